package com.bytedance.ttgame.module.share.api;

/**
 * What a panel item stands for; the share channels (TTShareItemType) are panel item types.
 */
public interface TTPanelItemType {
}
