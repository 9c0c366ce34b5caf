/*
 * Makes TextView glyphs look heavier by painting them with both fill and an outline stroke, either
 * 0.5 pixels wide or a width the caller chooses; a null view is ignored.
 */
package com.android.ttcjpaysdk.base.utils;

import android.graphics.Paint;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class TextStrokeUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static void applyDefaultTextStroke(TextView textView) {
        if (PatchProxy.proxy(new Object[]{textView}, null, changeQuickRedirect, true, "fb9a9a23fb027a07d1b763cbc93abf08") != null) {
            return;
        }
        if (textView == null) {
            return;
        }
        // FILL_AND_STROKE widens each glyph by the stroke, so 0.5 adds about a quarter pixel on
        // each side; this changes the view's own Paint, not a copy.
        textView.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
        textView.getPaint().setStrokeWidth(0.5f);
    }

    public static void applyTextStroke(TextView textView, float strokeWidth) {
        if (PatchProxy.proxy(new Object[]{textView, new Float(strokeWidth)}, null, changeQuickRedirect, true, "7a9d7d65a92cce7a51101de47c0897af") != null) {
            return;
        }
        if (textView == null) {
            return;
        }
        textView.getPaint().setStyle(Paint.Style.FILL_AND_STROKE);
        textView.getPaint().setStrokeWidth(strokeWidth);
    }
}
