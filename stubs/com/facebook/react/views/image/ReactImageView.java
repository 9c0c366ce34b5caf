/*
 * Stand-in for the fork's ReactImageView hook (com.facebook.react.views.image): the app tells the
 * image views whether to resize their images.
 */
package com.facebook.react.views.image;

public class ReactImageView {
    public interface ImageResizeInterface {
        boolean shouldResize();
    }

    private static ImageResizeInterface sImageResizeInterface;

    public static void setImageResizeInterface(ImageResizeInterface resizeInterface) {
        sImageResizeInterface = resizeInterface;
    }

    public static boolean shouldResize() {
        return sImageResizeInterface != null && sImageResizeInterface.shouldResize();
    }
}
