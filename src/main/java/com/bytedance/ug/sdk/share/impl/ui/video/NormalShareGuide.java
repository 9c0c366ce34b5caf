/*
 * Links a ShareGuideDialog to one share entity. The constructor gives the dialog the entity and a
 * callback, and showDialog displays it and tracks a "go_share" show event. On submit, the callback
 * starts the share through ShareUtils with the entity's content, notifies the event listener with
 * CLICK and tracks "submit". On a dismiss that comes before any submit, it tracks "cancel",
 * notifies DISMISS and records the elapsed time. The activity is held weakly, and showing or
 * dismissing does nothing once the activity is gone or finishing.
 */
package com.bytedance.ug.sdk.share.impl.ui.video;

import android.app.Activity;

import com.bytedance.ug.sdk.share.api.entity.ActionType;
import com.bytedance.ug.sdk.share.api.entity.GuideType;
import com.bytedance.ug.sdk.share.api.entity.ShareEntity;
import com.bytedance.ug.sdk.share.api.entity.ShareLogger;
import com.bytedance.ug.sdk.share.api.ui.ShareGuideDialog;
import com.bytedance.ug.sdk.share.impl.event.ShareEventTracker;
import com.bytedance.ug.sdk.share.impl.event.ShareTimeTracker;
import com.bytedance.ug.sdk.share.impl.model.ShareSource;
import com.bytedance.ug.sdk.share.impl.utils.ShareUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.lang.ref.WeakReference;

public class NormalShareGuide {
    public static ChangeQuickRedirect patchRedirect;

    private WeakReference<Activity> activityRef;

    private ShareGuideDialog dialog;

    private ShareEntity shareContent;

    /**
     * Shared by both callback methods. It is set on submit and never reset, so no later dismiss of
     * this guide is tracked as a cancel.
     */
    private boolean submitted;

    private ShareGuideDialog.Callback dialogCallback;

    public NormalShareGuide(Activity activity, ShareEntity shareEntity, ShareGuideDialog shareDialog) {
        this.dialog = shareDialog;

        this.shareContent = shareEntity;
        this.activityRef = new WeakReference<>(activity);

        this.dialogCallback = new ShareGuideDialog.Callback() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onSubmit(boolean showShareDialog) {
                if (PatchProxy.proxy(new Object[]{new Byte(showShareDialog ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, "e52327a3c233cef1bcdc695b78ab404f") != null) {
                    return;
                }
                // The flag is set before dismissDialog below. If dismissing calls back into
                // onDismiss, that call then skips the cancel branch.
                submitted = true;

                Activity activity = activityRef.get();
                // The share and the 10000 report need a live activity. The listener notification
                // and the submit tracking still run when the activity is gone.
                if (activity != null) {
                    ShareUtils.startShare(activity, shareContent.getContent());
                    // This reads the constructor argument, which is the same object stored in
                    // shareContent.
                    ShareLogger.report(10000, shareEntity);
                }

                if (shareContent.getEventListener() != null) {
                    shareContent.getEventListener().onShareEvent(GuideType.TOKEN_NORMAL, ActionType.CLICK, ShareSource.VIDEO, shareContent);
                }

                ShareEventTracker.trackEvent(shareContent, "go_share", "submit");

                // When showShareDialog is false, the guide dialog stays open after the share
                // starts.
                if (showShareDialog) {
                    dismissDialog();
                }
            }

            @Override
            public void onDismiss() {
                if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, "15907cf69f7e5baa024f34a97b95a0aa") != null) {
                    return;
                }
                if (!submitted) {
                    ShareEventTracker.trackEvent(shareContent, "go_share", "cancel");

                    if (shareContent != null && shareContent.getEventListener() != null) {
                        shareContent.getEventListener().onShareEvent(GuideType.TOKEN_NORMAL, ActionType.DISMISS, ShareSource.VIDEO, shareContent);
                    }

                    // Records the milliseconds elapsed since ShareTimeTracker.startTime.
                    ShareTimeTracker.record(2, System.currentTimeMillis() - ShareTimeTracker.startTime);
                }
            }
        };

        if (this.dialog != null) {
            // Without a dialog, the callback is never registered, so neither submit nor dismiss is
            // ever tracked for this guide.
            this.dialog.setShareData(shareEntity, dialogCallback);
        }
    }

    public void dismissDialog() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, "f4345e548d0ca8ff43aa8340fb4afb1f") != null) {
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
                // Any Throwable from dismiss is discarded, so dismissDialog never throws.
                dialog.dismiss();
            } catch (Throwable e) {

            }
        }
    }

    public void showDialog() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, "0d000aadddefc64e3e9772a56d705aaa") != null) {
            return;
        }
        Activity activity = activityRef.get();
        if (activity == null || activity.isFinishing()) {
            return;
        }

        if (dialog != null) {
            dialog.show();
        }

        // The show event is tracked and the listener is notified even when there is no dialog to
        // show.
        ShareEventTracker.trackEvent(shareContent, "go_share");
        if (shareContent.getEventListener() != null) {
            shareContent.getEventListener().onShareEvent(GuideType.TOKEN_NORMAL, ActionType.SHOW,
                    ShareSource.VIDEO, shareContent);
        }
    }

}
