package com.brivania.combine.model;

/**
 * What the game passes to the user center; the Xiaomi container reads nothing from it.
 */
public class FYCombineUserCenterInfo {
}
