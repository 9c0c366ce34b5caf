package com.elderex.nvwa.resources;

public final class R {
        private R() {}

    public static final class id {
        public static final int unitySurfaceView = 0x7f09049b;

        private id() {}
    }
    public static final class drawable {
        public static final int mz_push_notification_small_icon = 0x7f080187;
        public static final int ttgame_gpush_status= 0x7f08022e;
        public static final int ttgame_gpush_status_l = 0x7f08022f;

        private drawable() {}
    }
    public static final class style {

        public static final int BaseUnityTheme = 0x7f1200eb;
        public static final int ReactNativeUnityThemeSelector = 0x7f120128;
        public static final int UnityThemeSelector = 0x7f120242;
        public static final int UnityThemeSelector_Translucent = 0x7f120243;

        private style() {}
    }

}
