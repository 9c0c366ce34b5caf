/*
 * Plain holder for the current server's id and name and the role's id and name; its public fields
 * can be set directly and the getters return them unchanged.
 */
package com.bytedance.ttgame.module.rn.listener;

public class GameInfo {

    public String serverId;

    public String serverName;

    public String roleId;

    public String roleName;

    public GameInfo() {
    }


    public String getServerId() {
        return serverId;
    }

    public String getServername() {
        return serverName;
    }


    public String getRoleid() {
        return roleId;
    }

    public String getRolename() {
        return roleName;
    }

}
