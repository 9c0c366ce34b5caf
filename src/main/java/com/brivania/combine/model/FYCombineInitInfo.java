package com.brivania.combine.model;

/**
 * What the game passes to init; the Xiaomi container reads nothing from it.
 */
public class FYCombineInitInfo {
}
