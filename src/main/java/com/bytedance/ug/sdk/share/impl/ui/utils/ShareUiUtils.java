/*
 * Static helpers for the share UI: visibility and background changes that accept a null view,
 * toasts forced onto the main thread, dp-to-pixel conversion, and readers for ShareConfig keys.
 * The toast path runs from showToastRes through showToastText into showToastInternal, which posts
 * itself to the main looper when it is called on another thread. Each config reader passes its own
 * default value to ShareConfig.getValue. The readers cover the token button colors, a long-image
 * offset and the cancel behavior of the download dialog.
 */
package com.bytedance.ug.sdk.share.impl.ui.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.bytedance.ug.sdk.share.impl.config.ShareConfig;
import com.bytedance.ug.sdk.share.impl.manager.ShareManager;
import com.bytedance.ug.sdk.share.impl.utils.ShareLog;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class ShareUiUtils {
    public static ChangeQuickRedirect patchRedirect;

    public static final void setViewVisibility(View view, int vis) {
        if (PatchProxy.proxy(new Object[]{view, new Integer(vis)}, null, patchRedirect, true, "b58c18a03d7bcab09f2e431dc0a2bb36") != null) {
            return;
        }
        // Nothing happens for a null view, for an unchanged visibility, or for any int other than
        // VISIBLE, INVISIBLE or GONE. Callers can pass any value without an exception.
        if (view != null && view.getVisibility() != vis) {
            if (isValidVisibility(vis)) {
                view.setVisibility(vis);
            }
        }
    }

    public static void setBackgroundKeepPadding(View view, Drawable d) {
        if (PatchProxy.proxy(new Object[]{view, d}, null, patchRedirect, true, "cdfcaded66247edb3a6c656ac33eb706") != null) {
            return;
        }
        if (view == null) {
            return;
        }

        // The padding is saved first because setting a background drawable can replace the view's
        // padding with the drawable's own padding. Restoring it afterwards keeps the content from
        // shifting.
        int paddingLeft = view.getPaddingLeft();
        int paddingRight = view.getPaddingRight();
        int paddingTop = view.getPaddingTop();
        int paddingBottom = view.getPaddingBottom();

        view.setBackgroundDrawable(d);

        view.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
    }

    public static void showToastRes(Context context, int gravity, int resId) {
        if (PatchProxy.proxy(new Object[]{context, new Integer(gravity), new Integer(resId)}, null, patchRedirect, true, "4d5c6ef4e6c738a0348b2f1b84870f47") != null) {
            return;
        }
        // The context is dereferenced here by getString before showToastInternal checks it for
        // null, so this entry point needs a non-null context and a valid string resource id.
        showToastText(context, gravity, context.getString(resId));
    }

    private static void showToastText(Context context, int gravity, String text) {
        if (PatchProxy.proxy(new Object[]{context, new Integer(gravity), text}, null, patchRedirect, true, "91904f8d6e4e01d17217392b58a149cb") != null) {
            return;
        }
        // Toasts from this path always use the short duration, with CENTER as the fallback when
        // the caller passes gravity 0.
        showToastInternal(context, gravity, text, Toast.LENGTH_SHORT, Gravity.CENTER);
    }

    private static void showToastInternal(final Context context, final int gravity, final String text, final int duration, final int defaultGravity) {
        if (PatchProxy.proxy(new Object[]{context, new Integer(gravity), text, new Integer(duration), new Integer(defaultGravity)}, null, patchRedirect, true, "fb8ac07a54aac9bac84e5babfbdbf330") != null) {
            return;
        }
        // A null context or empty text drops the toast silently, both on the first call and on the
        // reposted call.
        if (context == null || TextUtils.isEmpty(text)) {
            return;
        }
        // Toasts are only shown from the main thread
        if (!isMainThread()) {
            // The posted runnable calls this same method again on the main thread. There
            // isMainThread is true, so the toast is shown without a second repost.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                public static ChangeQuickRedirect patchRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, "c230f2c6dfeca0e0b4151bddd93363f3") != null) {
                        return;
                    }
                    showToastInternal(context, gravity, text, duration, defaultGravity);
                }
            });
            return;
        }

        try {
            Toast toast = Toast.makeText(context, text, duration);
            if (toast != null) {
                // Gravity 0 means no gravity was chosen. For example, showToastRes(ctx, 0, id)
                // shows the toast centered; the x and y offsets are always 0.
                toast.setGravity(gravity != 0 ? gravity : defaultGravity, 0, 0);
                toast.show();
            }
        } catch (Exception e) {
            // Any failure while building or showing the toast is logged and not rethrown, so
            // callers never see it.
            ShareLog.e(e.toString());
        }
    }

    private static boolean isValidVisibility(int vis) {
        return vis == View.VISIBLE || vis == View.GONE || vis == View.INVISIBLE;
    }

    private static boolean isMainThread() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, patchRedirect, true, "4c4a2825dce0aa94cbf991900bf48ee6");
        if (result != null) {
            return (Boolean) result.result;
        }
        // A thread with no looper gets null from myLooper, which never equals the main looper, so
        // it counts as a background thread.
        return Looper.myLooper() == Looper.getMainLooper();
    }

    public static float dipToPx(Context context, float dipValue) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, new Float(dipValue)}, null, patchRedirect, true, "76d75e59024af5d1dacc3e68ceb63f12");
        if (result != null) {
            return (Float) result.result;
        }
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // The 0.5 added here makes a later int cast round to the nearest pixel. For example, 1 dp
        // at density 1.5 gives 1.5 + 0.5 = 2.0, which casts to 2. The float itself is returned
        // unrounded.
        return dipValue * metrics.density + 0.5f;
    }

    public static int getButtonBgColor() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, patchRedirect, true, "3ba826a9016916789a047d230dcb5f61");
        if (result != null) {
            return (Integer) result.result;
        }
        // The config value must be a color string that Color.parseColor accepts. An unparseable
        // value throws IllegalArgumentException out of this method.
        String bgColor = (String) ShareConfig.getInstance().getValue("token_button_bg_color", "#f85959");
        return Color.parseColor(bgColor);
    }

    public static int getButtonTextColor() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, patchRedirect, true, "51d0e4217e7e05802390cd152c9657e7");
        if (result != null) {
            return (Integer) result.result;
        }
        String textColor = (String) ShareConfig.getInstance().getValue("token_button_text_color", "#ffffff");
        return Color.parseColor(textColor);
    }

    @Deprecated
    public static float getLongImageOffsetY() {
        // The config value is in dp, and 0 skips the conversion and returns 0. Any other value is
        // converted with the ShareManager context's display metrics, so 10 dp at density 2 gives
        // 20f. That context must be available whenever a nonzero value is configured.
        int yDpValue = (int) ShareConfig.getInstance().getValue("image_token_long_image_offset_y", 0);
        if (yDpValue != 0) {
            DisplayMetrics metrics = ShareManager.getInstance().getContext().getResources()
                    .getDisplayMetrics();
            return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, yDpValue, metrics);
        }
        return 0;
    }

    /**
     * 控制下载loading弹窗是否可以手动关闭
     */
    public static boolean isDownloadDialogCancelable() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, patchRedirect, true, "9ea3be4c9fb6fc3040df243edae28c69");
        if (result != null) {
            return (Boolean) result.result;
        }
        // Defaults to true when no value is configured. The cast unboxes the result, so a stored
        // value must be a Boolean.
        return (boolean) ShareConfig.getInstance().getValue("enable_download_dialog_cancel", true);
    }

    /**
     * 控制下载loading弹窗点击外部时是否可以手动关闭
     */
    public static boolean isDownloadDialogCancelOnTouchOutside() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, patchRedirect, true, "0b2ef7fa28febda8540d2beb519e0a6f");
        if (result != null) {
            return (Boolean) result.result;
        }
        // Defaults to false, so by default a touch outside the download dialog does not close it.
        return (boolean) ShareConfig.getInstance().getValue("enable_download_dialog_cancel_touch_outside", false);
    }
}
