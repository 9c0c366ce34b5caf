package com.bytedance.ttgame.main.internal;

/**
 * What the emulator check found: whether this device is an emulator, and its brand when known.
 */
public class EmulatorResult {
    public boolean isEmulator;
    public String emulatorBrand;

    public EmulatorResult(boolean isEmulator, String emulatorBrand) {
        this.isEmulator = isEmulator;
        this.emulatorBrand = emulatorBrand;
    }
}
