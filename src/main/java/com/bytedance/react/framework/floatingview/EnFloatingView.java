/*
 * A floating magnet view that inflates a layout into itself and keeps that layout's view with id
 * icon so its drawable can be changed later. The one-argument constructor uses the
 * en_floating_view layout. The other accepts any layout, and setIconImage relies on that layout
 * containing a view with the icon id.
 */
package com.bytedance.react.framework.floatingview;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

import com.bytedance.gumiho.sdk.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class EnFloatingView extends FloatingMagnetView {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final ImageView mIcon;

    public EnFloatingView(@NonNull Context context) {
        this(context, R.layout.en_floating_view);
    }

    public EnFloatingView(@NonNull Context context, @LayoutRes int customView) {
        super(context, null);
        // Inflation has to come before findViewById, because the lookup searches only this view's
        // children.
        inflate(context, customView, this);
        mIcon = findViewById(R.id.icon);
    }

    public void setIconImage(@DrawableRes int res) {
        // A non-null result from PatchProxy means the call was handled elsewhere, so the normal
        // body is skipped.
        if (PatchProxy.proxy(new Object[]{new Integer(res)}, this, changeQuickRedirect, false, "f88db6ce3679e60094340af02bff36cd") != null) {
            return;
        }
        mIcon.setImageResource(res);
    }
}
