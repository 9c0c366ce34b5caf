/*
 * Links a ShareDialog to one share entity as a video share guide, tracked under "lead_share" with
 * GuideType.TOKEN_GUIDE. Unlike the normal guide, submit does not start a share itself. It checks
 * the entity with ShareHelper, reports 10014 when the entity is invalid, notifies the listener
 * with CLICK and tracks "submit". A dismiss before any submit tracks "cancel", notifies DISMISS
 * and records the elapsed time. The weakly held activity has to be alive and not finishing for
 * show or dismiss to act.
 */
package com.bytedance.ug.sdk.share.impl.ui.video;

import android.app.Activity;

import com.bytedance.ug.sdk.share.api.entity.ActionType;
import com.bytedance.ug.sdk.share.api.entity.GuideType;
import com.bytedance.ug.sdk.share.api.entity.ShareEntity;
import com.bytedance.ug.sdk.share.api.entity.ShareLogger;
import com.bytedance.ug.sdk.share.api.ui.ShareDialog;
import com.bytedance.ug.sdk.share.impl.event.ShareEventTracker;
import com.bytedance.ug.sdk.share.impl.event.ShareTimeTracker;
import com.bytedance.ug.sdk.share.impl.helper.ShareHelper;
import com.bytedance.ug.sdk.share.impl.model.ShareSource;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.ref.WeakReference;

public class VideoShareGuide {
    public static ChangeQuickRedirect patchRedirect;

    private WeakReference<Activity> activityRef;

    private ShareDialog dialog;

    private ShareEntity shareContent;

    /**
     * Set on submit and never reset. With TokenShareDialog, the continue button calls
     * onSubmit(true), dismissDialog runs, and the resulting onDismiss sees true and skips the
     * cancel tracking.
     */
    private boolean submitted;

    private ShareDialog.Callback dialogCallback;

    public VideoShareGuide(Activity activity, ShareEntity shareEntity, ShareDialog shareDialog) {
        this.dialog = shareDialog;
        this.shareContent = shareEntity;
        this.activityRef = new WeakReference<>(activity);

        this.dialogCallback = new ShareDialog.Callback() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onSubmit(boolean showShareDialog) {
                if (PatchProxy.proxy(new Object[]{new Byte(showShareDialog ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "c77cd513ed418932b76ab35d164add4f") != null) {
                    return;
                }
                VideoShareGuide.this.submitted = true;

                // A failed validation is only reported. The listener and the submit tracking still
                // run afterwards.
                boolean isValidContent = new ShareHelper().validate(shareContent);
                if (!isValidContent) {
                    ShareLogger.report(10014, shareContent);
                }

                if (shareContent.getEventListener() != null) {
                    shareContent.getEventListener().onShareEvent(GuideType.TOKEN_GUIDE, ActionType.CLICK, ShareSource.VIDEO, shareContent);
                }

                ShareEventTracker.trackEvent(shareContent, "lead_share", "submit");

                // When showShareDialog is true, this guide closes its own dialog. When it is
                // false, the dialog stays open.
                if (showShareDialog) {
                    VideoShareGuide.this.dismissDialog();
                }
            }

            @Override
            public void onDismiss() {
                if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, "7314b9fc1afa28a971e711961905d0b2") != null) {
                    return;
                }
                // Only a dismiss with no earlier submit counts as a cancel. The elapsed time is
                // measured from ShareTimeTracker.startTime.
                if (!submitted) {
                    ShareEventTracker.trackEvent(shareContent, "lead_share", "cancel");

                    if (shareContent != null && shareContent.getEventListener() != null) {
                        shareContent.getEventListener().onShareEvent(GuideType.TOKEN_GUIDE, ActionType.DISMISS, ShareSource.VIDEO, shareContent);
                    }

                    ShareTimeTracker.record(2, System.currentTimeMillis() - ShareTimeTracker.startTime);
                }
            }
        };

        if (this.dialog != null) {
            // Without a dialog, the callback is never registered, so no submit or dismiss is
            // tracked.
            this.dialog.setShareData(shareContent, dialogCallback);
        }
    }

    public void dismissDialog() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, "e5ed0b896d82320e7193d09343fd3799") != null) {
            return;
        }
        Activity activity = activityRef.get();
        // A cleared reference or a finishing activity skips the dismiss, because the dialog's
        // window belongs to that activity.
        if (activity == null || activity.isFinishing()) {
            return;
        }

        if (dialog != null && dialog.isShowing()) {
            try {
                // Any Throwable from dismiss is discarded, so callers never see one.
                dialog.dismiss();
            } catch (Throwable e) {

            }
        }
    }

    public void showDialog() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, "f704ae3b29263a4c64d7b9029fc8b6e3") != null) {
            return;
        }
        Activity activity = activityRef.get();
        if (activity == null || activity.isFinishing()) {
            return;
        }

        if (dialog != null) {
            dialog.show();
        }

        // The show event is tracked even when there is no dialog to show.
        ShareEventTracker.trackEvent(shareContent, "lead_share");
        if (shareContent.getEventListener() != null) {
            shareContent.getEventListener().onShareEvent(GuideType.TOKEN_GUIDE, ActionType.SHOW,
                    ShareSource.VIDEO, shareContent);
        }
    }
}
