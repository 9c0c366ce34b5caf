package com.bytedance.ttgame.base;

/**
 * Base of the per-module error code holders (for example RecommendContactErrorCode), which keep
 * their codes as constants. It has no members of its own.
 */
public class ErrorCode {
}
