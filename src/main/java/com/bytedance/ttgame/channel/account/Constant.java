/*
 * Groups fixed string keys and names for the account code, plus two int constants.
 */
package com.bytedance.ttgame.channel.account;

public class Constant {

    public final static String LOGIN_ID = "login_id";
    public final static String LOGIN = "login";
    public final static String LOGIN_WAY = "login_way";
    public final static String QUIT = "quit";
    public final static String BACK = "back";
    public final static String LOGIN_CALL = "login_call";
    public final static String APP_LOG_LAUNCH_KEY = "launch_log";
    public final static String SHOW_ACTIVATION_CODE_VIEW = "activation_code_conversion_show";
    public final static String VERIFY_ACTIVATION_CODE_RESULT = "activation_code_convert_result";
    /**
     * Holds the same string as VERIFY_ACTIVATION_CODE_RESULT, so the two constants are
     * interchangeable wherever the value is compared.
     */
    public final static String ACTIVATION_CODE_RESULT = "activation_code_convert_result";
    public final static String ACTIVATION_CODE_STATUS = "activation_code_restricted";
    public final static String USERCENTER_ACCOUNT_SWITCH_RESULT = "usercenter_account_switch_result";
    public final static String USERCENTER_ACCOUNT_LOGOUT_RESULT = "usercenter_account_logout_result";
    public final static String ACTIVATION_CODE_PANEL = "activation_code";
    public final static String ANDROID_SYSTEM_BACK = "android_system_back";
    public static final String LOGIN_CHANNEL_FAIL = "login_channel_fail";
    public static final String LOGIN_CHANNEL_SUCCESS = "login_channel_success";
    public static final String ANTI_ADDICTION_KNOWN_CLICK = "anti_addiction_known_click";
    public static final String ANTI_ADDICTION_CHECKDETAILS_CLICK = "anti_addiction_checkdetails_click";
    public static final String ANTI_ADDICTION_ALERT = "anti_addiction_alert";
    public static final String CONTENT = "content";
    public static final String TYPE = "type";
    /**
     * Its value differs from LOGIN_CALL's, so the two keys never match each other.
     */
    public static final String BSDK_LOGIN_CALL = "bsdk_login_call";
    public static final String GSDK_INITIALZATION_START = "gsdk_initialization_start";
    public static final String GSDK_INITIALZATION_FAIL = "gsdk_initialization_fail";
    public static final String LOGIN_SUCCESS = "login_success";
    public static final String LOGIN_FAIL = "login_fail";
    public static final String LOGIN_TYPE = "login_type";
    /**
     * The three contact constants have values worded with phonebook and with acquire, allow and
     * forbid rather than the words in their names, so search by value when tracing where they are
     * used.
     */
    public static final String GET_CONTACT_SHOW_PERMISSION = "acquire_phonebook_show";
    public static final String GET_CONTACT_ALLOW_PERMISSION = "allow_phonebook";
    public static final String GET_CONTACT_FORBID_PERMISSION = "forbid_phonebook";
    public static final String UI_FLAG = "ui_flag";
    /**
     * These two are ints, 1 and 0, unlike the strings above, and a test against one never matches
     * the other.
     */
    public static final int EXIT_LOGOUT = 1;
    public static final int SWITCH_LOGOUT = 0;

}
