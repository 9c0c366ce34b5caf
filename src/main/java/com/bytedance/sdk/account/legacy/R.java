package com.bytedance.sdk.account.legacy;

public final class R {

    private R() {
    }

    public static final class string {

        public static final int app_name = 2131820597;

        public static final int config_api_error = 2131820876;

        public static final int hours_ago = 2131821333;

        public static final int invoke_api_error = 2131821342;

        public static final int just_now = 2131821344;

        public static final int minutes_ago = 2131821366;

        public static final int sdk_version_params_error = 2131821427;

        public static final int token_host_list_is_not_added = 2131821485;

        private string() {
        }
    }

    public static final class layout {

        public static final int activity_show_dialog = 2131492898;

        private layout() {
        }
    }

    public static final class drawable {

        public static final int close_popup_textpage = 2131231005;

        private drawable() {
        }
    }
}
