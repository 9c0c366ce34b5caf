package com.bytedance.ttgame.module.share.api.entity;

/**
 * Content kinds beside the plain ones: an image with text, and a Weibo super group post.
 */
public enum TTShareContentType {
    TEXT_IMAGE,
    SUPER_GROUP,
    H5
}
