/*
 * Stand-in for React Native's ReactFontManager (com.facebook.react.views.text, with the fork's
 * channel path hook): finds a font family's typeface in the assets' fonts/ folder, else in the
 * folder the app's listener names, else the system's.
 */
package com.facebook.react.views.text;

import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.text.TextUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Resolves a typeface once per family and style and caches it under "name|style": first assets
 * fonts/ with the style's suffix (style 3 gives "_bold_italic"), then the listener's folder, then
 * the system font, which is cached as well.
 */
public class ReactFontManager {
    public interface GetChannelPathListener {
        String getChannelPath(String fontName);
    }

    private static final String[] EXTENSIONS = {".ttf", ".otf"};
    private static final String[] SUFFIXES = {"", "_bold", "_italic", "_bold_italic"};
    private static ReactFontManager sInstance;
    private static GetChannelPathListener sGetChannelPathListener;
    private final Map<String, Typeface> cache = new HashMap<>();

    public static ReactFontManager getInstance() {
        if (sInstance == null) {
            sInstance = new ReactFontManager();
        }
        return sInstance;
    }

    public static void setGetChannelPathListener(GetChannelPathListener listener) {
        sGetChannelPathListener = listener;
    }

    public Typeface getTypeface(String fontFamilyName, int style, AssetManager assetManager) {
        String key = fontFamilyName + "|" + style;
        Typeface cached = cache.get(key);
        if (cached != null) {
            return cached;
        }
        String suffix = SUFFIXES[style & 3];
        Typeface typeface = null;
        for (String extension : EXTENSIONS) {
            try {
                typeface = Typeface.createFromAsset(assetManager, "fonts/" + fontFamilyName + suffix + extension);
                break;
            } catch (RuntimeException notThere) {
                // next extension
            }
        }
        if (typeface == null && sGetChannelPathListener != null) {
            String dir = sGetChannelPathListener.getChannelPath(fontFamilyName);
            for (String extension : EXTENSIONS) {
                File file = TextUtils.isEmpty(dir) ? null : new File(dir, fontFamilyName + suffix + extension);
                if (file != null && file.isFile()) {
                    typeface = Typeface.createFromFile(file);
                    break;
                }
            }
        }
        if (typeface == null) {
            typeface = Typeface.create(fontFamilyName, style);
        }
        cache.put(key, typeface);
        return typeface;
    }
}
