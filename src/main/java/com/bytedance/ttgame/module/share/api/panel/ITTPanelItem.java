package com.bytedance.ttgame.module.share.api.panel;

import com.bytedance.ttgame.module.share.api.TTPanelItemType;

/**
 * One item of the share panel: what it stands for and its label (text, or a string resource).
 */
public interface ITTPanelItem {
    TTPanelItemType getItemType();

    String getTextStr();

    int getTextId();
}
