package com.bytedance.frankie.ttgame;

/**
 * Native helpers of the emulator variant of the util library (SoDetector loads
 * libfrankie_sh_util_emulator.so from the assets first): on an ARM-translating emulator, the
 * translated dynamic linker's lock.
 */
public class SoHotfixEmulatorUtils {

    public static native boolean initEmulator();

    public static native void lockEmulatorDlMutex();

    public static native void unLockEmulatorDlMutex();
}
