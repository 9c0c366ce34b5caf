/*
 * Loads two bold fonts from the app's assets on first request and caches each in a static field,
 * so later calls return the same Typeface without reading the asset again.
 */
package com.android.ttcjpaysdk.base.utils;

import android.content.Context;
import android.graphics.Typeface;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class TypefaceUtils {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String dinBoldFontPath = "font/cj_pay_din_bold.ttf";
    private static final String byteNumberBoldFontPath = "font/cj_pay_bytenumber_bold.ttf";

    private static Typeface dinBoldTypeface;
    private static Typeface byteNumberBoldTypeface;


    public static Typeface getDinBoldTypeface(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, "1ada8626c7681b2aacdd7b68a4f723f0");
        if (proxyResult != null) {
            return (Typeface) proxyResult.result;
        }
        // Any failure, including a missing asset or a null context while nothing is cached, is
        // swallowed and null is returned; because the field stays null, the next call tries the
        // load again.
        try {
            if (dinBoldTypeface == null) {
                dinBoldTypeface = Typeface.createFromAsset(context.getAssets(), dinBoldFontPath);
            }
        } catch (Throwable e) {
        }
        return dinBoldTypeface;
    }

    public static Typeface getByteNumberBoldTypeface(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, "771e39f121e59b2f9e99a20ff0540b91");
        if (proxyResult != null) {
            return (Typeface) proxyResult.result;
        }
        try {
            // Same lazy pattern as the DIN font; once the typeface is cached, the context argument
            // is not used at all.
            if (byteNumberBoldTypeface == null) {
                byteNumberBoldTypeface = Typeface.createFromAsset(context.getAssets(), byteNumberBoldFontPath);
            }
        } catch (Throwable e) {
        }
        return byteNumberBoldTypeface;
    }
}
