package com.bytedance.ttgame.rocketapi

/**
 * Package-level constant, so any other top-level TAG in this package clashes.
 */
const val TAG = "RocketApplication"
