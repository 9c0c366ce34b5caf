package com.bytedance.ttgame.module.share.api.panel;

import com.bytedance.ttgame.module.share.api.entity.TTShareResult;

/**
 * Hears the share panel: shown, an item picked, dismissed (isShareCanceled when no item was
 * picked).
 */
public interface OnTTPanelActionCallback {
    void onPanelShow();

    void onPanelClick(ITTPanelItem item);

    void onPanelDismiss(boolean isShareCanceled);

    /** Hears nothing; also told when the panel closes without a pick, with that cancel's result. */
    class EmptyPanelActionCallback implements OnTTPanelActionCallback {
        @Override
        public void onPanelShow() {
        }

        @Override
        public void onPanelClick(ITTPanelItem item) {
        }

        @Override
        public void onPanelDismiss(boolean isShareCanceled) {
        }

        public void onPanelDismissByShareCanel(TTShareResult shareResult) {
        }
    }
}
