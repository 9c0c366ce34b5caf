/*
 * Holds integer login error codes and a check for which of them need a dialog.
 */
package com.bytedance.ttgame.channel.account;

public class ChannelLoginErrorCode {

    public final static int ACTIVATE_ERROR_CODE = -3001;
    public final static int SECURITY_ERROR_CODE = -4001;
    public final static int NETWORK_ERROR_CODE = -3000;
    public final static int BANNED = -1011;
    public final static int CAN_NOT_AUTO_LOGIN_CODE = -16000;
    public static final int REGISTRATION_RESTRICTIONS = -1016;
    public static final int NOT_LOGING = -109800;

    /**
     * Returns true only for -1016 and -1011; every other code, 0 included, gives false.
     */
    public static boolean isFailNeedDialog(int errorCode) {
        if(errorCode == REGISTRATION_RESTRICTIONS || errorCode == BANNED) {
            return true;
        }
        return false;
    }
}
