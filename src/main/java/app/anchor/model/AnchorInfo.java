/*
 * Mutable holder for identifiers of the current game and user session, read field by field by
 * DebugInfoDialog. Strings start empty and the two ids start at -1, so a fresh instance has no
 * null fields and an unset id reads as -1.
 */
package app.anchor.model;

public class AnchorInfo {
    public String mClientId = "";
    public String mGameId = "";
    public String mGameName = "";
    public long mActivityId = -1L;
    public int mEntranceId = -1;
    public String mAid = "";
    public String mAppId = "";
    public String mServerId = "";
    public String mRoleId = "";
    public String mUserId = "";
    public String mGameExtra = "";

    public long getActivityId() {
        return mActivityId;
    }

    public int getEntranceId() {
        return mEntranceId;
    }

    /**
     * Includes all eleven fields, with strings quoted and ids unquoted.
     */
    @Override
    public String toString() {
        return "AnchorInfo{" +
                "mClientId='" + mClientId + '\'' +
                ", mGameId='" + mGameId + '\'' +
                ", mGameName='" + mGameName + '\'' +
                ", mActivityId=" + mActivityId +
                ", mEntranceId=" + mEntranceId +
                ", mAid='" + mAid + '\'' +
                ", mAppId='" + mAppId + '\'' +
                ", mServerId='" + mServerId + '\'' +
                ", mRoleId='" + mRoleId + '\'' +
                ", mUserId='" + mUserId + '\'' +
                ", mGameExtra='" + mGameExtra + '\'' +
                '}';
    }
}
