package com.bytedance.ttgame.main.internal;

/**
 * What the splash needs to know: the main and launch activities, and whether and how long the
 * splash shows (milliseconds).
 */
public class CoreDataModel {
    public String mainActivityName;
    public String launchActivityName;
    public boolean hasSplash;
    public int splashLength;
}
