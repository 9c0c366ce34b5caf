package com.brivania.core.api;

/**
 * Told the OAID read by reflection from the device's identifier SDK, or why it could not be read.
 */
public interface FYOAIDReflectInterface {
    void onOAIDReflect(String oaid);

    void onOAIDReflectError(String message);
}
