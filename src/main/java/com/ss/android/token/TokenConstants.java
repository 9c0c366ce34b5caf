/*
 * Holds the header names, preference keys, request path and time intervals used by the token code;
 * the protected ones are visible only to the package and subclasses, the public ones to any
 * caller.
 */
package com.ss.android.token;

public class TokenConstants {
    protected static final String SDK_VERSION_HEADER = "sdk-version";
    public static final String PASSPORT_SDK_VERSION_HEADER = "passport-sdk-version";
    protected static final String CHANGE_TOKEN_ACTION = "change.token";
    protected static final String TOKEN_HEADER = "X-Tt-Token";
    protected static final String FIRST_LAUNCH_KEY = "first-launch";
    protected static final String FIRST_BEAT_KEY = "first_beat";
    protected static final String TOKEN_SIGN_HEADER = "X-Tt-Token-Sign";

    /**
     * 10 * 60 * 1000 = 600000 ms, ten minutes; the short interval below is 300000 ms and the poll
     * interval 60000 ms.
     */
    protected static final long BEAT_INTERVAL_MILLIS = 10 * 60 * 1000L;
    protected static final long SHORT_BEAT_INTERVAL_MILLIS = 5 * 60 * 1000L;
    protected static final String TOKEN_API_VERSION = "2";
    protected static final String BEAT_PATH = "/passport/token/beat/v2/";
    protected static final String TOKEN_PREFS_NAME = "token_shared_preference";
    protected static final long POLL_INTERVAL_MILLIS = 60 * 1000L;
    protected static final String BEAT_NOT_POLL_KEY = "token_beat_not_poll";
    protected static final String BEAT_NOT_CONFIG_KEY = "token_beat_not_config";
    protected static final String SDK_VERSION_NOT_ADD_KEY = "sdk-version-not-add";
    public static final String MESSAGE_KEY = "message";
    public static final String DATA_KEY = "data";
    public static final String SUCCESS_KEY = "success";
    public static final String ERROR_KEY = "error";
    public static final String ERROR_CODE_KEY = "error_code";
    public static final String DESCRIPTION_KEY = "description";
}
