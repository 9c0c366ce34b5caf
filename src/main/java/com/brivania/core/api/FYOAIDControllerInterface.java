package com.brivania.core.api;

/**
 * Told the device's OAID once known, or why there is none.
 */
public interface FYOAIDControllerInterface {
    void onOAIDGetComplete(String oaid);

    void onOAIDGetError(String message);
}
