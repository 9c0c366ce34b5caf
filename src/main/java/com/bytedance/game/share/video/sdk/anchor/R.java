package com.bytedance.game.share.video.sdk.anchor;

public final class R {

    private R() {}

    public static final class color {
        private color() {}

        public static final int anchor_colorAccent = 2131099682;
        public static final int anchor_colorBlue = 2131099683;
        public static final int anchor_colorPrimary = 2131099684;
        public static final int anchor_colorPrimaryDark = 2131099685;
        public static final int anchor_colorWhite = 2131099686;
        public static final int anchor_colorYellow = 2131099687;
        public static final int anchor_color_transparent_70 = 2131099688;
    }


    public static final class drawable {
        private drawable() {}
        public static final int anchor_iv_close = 2131230813;

        public static final int anchor_shape_debug_float_ball = 2131230814;
        public static final int anchor_share_debug_info = 2131230815;
    }

    public static final class id {
        private id() {}

        public static final int debug_activityId_tv = 2131296714;
        public static final int debug_clientId_tv = 2131296715;
        public static final int debug_close_iv = 2131296716;
        public static final int debug_info_copy_btn = 2131296721;
        public static final int debug_info_root_view = 2131296722;
        public static final int debug_info_title_tv = 2131296723;
        public static final int debug_entranceId_tv = 2131296717;
        public static final int debug_gameExtra_tv = 2131296718;
        public static final int debug_gameId_tv = 2131296719;
        public static final int debug_gameName_tv = 2131296720;
        public static final int iv_debug = 2131296892;
        public static final int suspend_root_frameLayout = 2131297265;
    }

    public static final class layout {
        private layout() {}

        public static final int anchor_dialog_debug_info_layout = 2131492902;
        public static final int anchor_suspend_ball_layout = 2131492903;
    }

    public static final class string {
        private string() {}

        public static final int anchor_debug_app_name = 2131820595;
        public static final int anchor_debug_ball = 2131820596;
    }

    public static final class style {
        private style() {}

        public static final int Anchor_FullScreenDialog = 2131886083;
        public static final int Anchor_FullScreenTransparentDialog = 2131886084;
    }
}
