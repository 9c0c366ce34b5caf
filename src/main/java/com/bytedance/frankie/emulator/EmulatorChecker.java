package com.bytedance.frankie.emulator;

/**
 * Supplied by the host: tells whether the app runs in an emulator (SoDetector needs this to read
 * the loaded native libraries there).
 */
public interface EmulatorChecker {
    void checkEmulator(EmulatorCheckCallback callback);
}
