/*
 * Stand-in for the UG share SDK's dialog base (com.bytedance.ug.sdk.share.impl.ui.panel): a dialog
 * over an activity.
 */
package com.bytedance.ug.sdk.share.impl.ui.panel;

import android.app.Activity;
import android.app.Dialog;

public class SSDialog extends Dialog {
    protected Activity mContext;

    public SSDialog(Activity activity, int themeResId) {
        super(activity, themeResId);
        mContext = activity;
    }
}
