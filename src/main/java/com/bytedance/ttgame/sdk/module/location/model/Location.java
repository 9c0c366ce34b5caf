package com.bytedance.ttgame.sdk.module.location.model;

/**
 * A stored location: the country's code.
 */
public class Location {
    private String countryCode;

    public String getCountryCode() {
        return countryCode;
    }
}
