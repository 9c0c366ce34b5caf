/*
 * Declares the operations for a floating magnet view. These place it in a Window or a FrameLayout
 * container, set its icon, layout, layout params and listener, add or remove it, and return the
 * underlying view.
 */
package com.bytedance.react.framework.floatingview;

import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;

public interface IFloatingView {

    /**
     * Attach and detach each come in two overloads, one naming the host by Window and one by
     * FrameLayout.
     */
    FloatingView attach(Window window);

    FloatingView detach(Window window);

    FloatingView attach(FrameLayout container);

    FloatingView detach(FrameLayout container);

    FloatingView icon(@DrawableRes int res);

    /**
     * A custom view can be given either as a layout resource or as a FloatingMagnetView that has
     * already been built.
     */
    FloatingView customView(@LayoutRes int res);

    FloatingView customView(FloatingMagnetView floatingMagnetView);

    FloatingView layoutParams(ViewGroup.LayoutParams params);

    FloatingView listener(MagnetViewListener magnetViewListener);

    FloatingView add();

    FloatingView remove();

    FloatingMagnetView getView();
}
