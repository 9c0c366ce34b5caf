package com.bytedance.boringssl.so;

public final class R {
    public static final class string {
        public static final int app_name = 0x7f110035;

        private string() {
        }
    }

    private R() {
    }
}
