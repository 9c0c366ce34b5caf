/*
 * Holds four strings that have getters only. The nested Builder is the only way to set them, and
 * it writes straight into the one instance it creates when it is constructed.
 */
package com.bytedance.ttgame.module.rn.api.model;

/** The game's role and server, as the game reports them to the activity platform. */
public class GmUploadInfo {
    private String roleid;
    private String serverId;
    private String rolename;
    private String servername;

    public String getRoleid() {
        return roleid;
    }

    public String getServerId() {
        return serverId;
    }

    public String getRolename() {
        return rolename;
    }

    public String getServername() {
        return servername;
    }

    public static class Builder {
        /**
         * Any field that is never set stays null.
         */
        private final GmUploadInfo info = new GmUploadInfo();

        public Builder setRoleid(String roleid) {
            info.roleid = roleid;
            return this;
        }

        public Builder setServerId(String serverId) {
            info.serverId = serverId;
            return this;
        }

        public Builder setRolename(String rolename) {
            info.rolename = rolename;
            return this;
        }

        public Builder setServername(String servername) {
            info.servername = servername;
            return this;
        }

        /**
         * Returns that same instance, not a copy, so a setter called after build changes the
         * object already handed out. Calling build twice gives the same object.
         */
        public GmUploadInfo build() {
            return info;
        }
    }
}
