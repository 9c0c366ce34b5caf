/*
 * Holds one optional authorization scope name with its default-checked flag; both are set only by
 * the constructor and read through getters.
 */
package com.bytedance.ttgame.rocketapi;

public class DouYinAuthOptionalScope {
    private boolean defaultChecked;
    private String  optionalScope;

    public boolean isDefaultChecked() {
        return defaultChecked;
    }

    public String getOptionalScope() {
        return optionalScope;
    }

    public DouYinAuthOptionalScope(String optionalScope,  boolean defaultChecked) {
        this.optionalScope = optionalScope;
        this.defaultChecked = defaultChecked;
    }
}
