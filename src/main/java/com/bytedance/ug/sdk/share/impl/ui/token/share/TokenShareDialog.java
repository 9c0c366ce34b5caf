/*
 * Shows a centered dialog that asks the user to go ahead with a share. setShareData stores the
 * title, the tip text, the button label and the callback, and initViews applies them once onCreate
 * builds the views, so setShareData has to run before the dialog is first shown. The continue
 * button sends onSubmit(true) to the callback. The close icon calls the overridden dismiss, which
 * closes the window and then sends onDismiss to the same callback. The button's fill and text
 * colors come from ShareUiUtils config readers.
 */
package com.bytedance.ug.sdk.share.impl.ui.token.share;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.share_ui.R;
import com.bytedance.ug.sdk.share.api.entity.ShareEntity;
import com.bytedance.ug.sdk.share.api.panel.SharePanelUtils;
import com.bytedance.ug.sdk.share.api.ui.ShareDialog;
import com.bytedance.ug.sdk.share.impl.ui.panel.SSDialog;
import com.bytedance.ug.sdk.share.impl.ui.utils.ShareUiUtils;
import com.bytedance.ug.sdk.share.impl.ui.utils.SingleClickListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class TokenShareDialog extends SSDialog implements ShareDialog {
    /**
     * Checked by PatchProxy at the start of each method. When a proxy call returns non-null, the
     * method body below it is skipped.
     */
    public static ChangeQuickRedirect patchRedirect;

    private TextView titleView;
    private TextView contentView;

    private Button continueButton;
    private ImageView closeView;

    private String title, content, buttonText;

    private ShareDialog.Callback callback;

    public TokenShareDialog(Activity activity) {
        super(activity, R.style.share_sdk_token_dialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, patchRedirect, false, "b2be76881cc66c39fd80e09e2ba7e605") != null) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_sdk_video_share_dialog);

        Window window = getWindow();
        // The window is sized after setContentView. It spans the full screen width and takes its
        // height from the inflated layout, and it is centered vertically.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);

        // The views exist only after setContentView, so initViews must stay after it.
        initViews();
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, "5174655cad3eb8d24fd5fcdc3a2d3990") != null) {
            return;
        }
        closeView = findViewById(R.id.share_close_iv);
        closeView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, "47686a43d88ccf86808b241a57dac178") != null) {
                    return;
                }
                dismiss();
            }
        });

        continueButton = findViewById(R.id.continue_btn);
        // The button does not close the dialog itself. It passes true to the callback, and a guide
        // that receives true calls its own dismissDialog.
        continueButton.setOnClickListener(new SingleClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onSingleClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, "f49aeac001aed5739a181b67d17f6c19") != null) {
                    return;
                }
                if (callback != null) {
                    callback.onSubmit(true);
                }
            }
        });

        titleView = findViewById(R.id.share_title_tv);
        // An empty or null title keeps the layout's default text, for example when setShareData
        // was never called. The content and button label below follow the same rule.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }

        contentView = findViewById(R.id.share_content_tv);
        if (!TextUtils.isEmpty(content)) {
            contentView.setText(content);
        }

        if (!TextUtils.isEmpty(buttonText)) {
            continueButton.setText(buttonText);
        }

        int buttonBgColor = ShareUiUtils.getButtonBgColor();
        // The cast requires the button background in the layout to be a GradientDrawable; any
        // other drawable type throws ClassCastException here.
        GradientDrawable drawable = (GradientDrawable) continueButton.getBackground();
        drawable.setColor(buttonBgColor);

        int buttonTextColor = ShareUiUtils.getButtonTextColor();
        continueButton.setTextColor(buttonTextColor);
    }

    @Override
    public void setShareData(ShareEntity shareEntity, Callback callback) {
        if (PatchProxy.proxy(new Object[]{shareEntity, callback}, this, patchRedirect, false, "68a5a197502986e5df4bd2e0835b0fea") != null) {
            return;
        }
        // These strings are only read when initViews runs, so changes made after onCreate do not
        // reach views that are already built.
        title = mContext.getString(R.string.share_sdk_video_share_dialog_title);
        String shareText = SharePanelUtils.getDisplayName(shareEntity.getContent());
        // The display name of the entity's content fills both format arguments. If the name is
        // "A", both placeholders receive "A".
        content = String.format(mContext.getString(R.string.share_sdk_video_share_dialog_tips), shareText, shareText);
        buttonText = mContext.getString(R.string.share_sdk_save_and_share);

        this.callback = callback;
    }

    @Override
    public void dismiss() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, "c752cb9f392b1092e23308660a57b09c") != null) {
            return;
        }
        // The window closes first and onDismiss runs after it. Every dismiss call reports
        // onDismiss, including one made during a submit, so callers use their own flag to tell a
        // cancel from a submit.
        super.dismiss();

        if (callback != null) {
            callback.onDismiss();
        }
    }
}
