package com.bytedance.sdk.account.special;

public final class R {
    private R() {
    }

    public static final class layout {
        public static final int activity_show_dialog = 0x7f0c0022;

        private layout() {
        }
    }

    public static final class drawable {

        public static final int close_popup_textpage = 0x7f08011d;

        private drawable() {
        }
    }

    public static final class string {

        public static final int app_name = 0x7f110035;

        public static final int just_now = 0x7f110320;
        public static final int minutes_ago = 0x7f110336;
        public static final int hours_ago = 0x7f110315;

        public static final int sdk_version_params_error = 0x7f110373;
        public static final int config_api_error = 0x7f11014c;
        public static final int token_host_list_is_not_added = 0x7f1103ad;
        public static final int invoke_api_error = 0x7f11031e;

        private string() {
        }
    }

}
