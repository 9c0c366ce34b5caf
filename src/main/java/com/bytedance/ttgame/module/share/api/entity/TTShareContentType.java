package com.bytedance.ttgame.module.share.api.entity;

/** What a share carries. */
public enum TTShareContentType {
    H5,
    TEXT,
    IMAGE,
    VIDEO
}
