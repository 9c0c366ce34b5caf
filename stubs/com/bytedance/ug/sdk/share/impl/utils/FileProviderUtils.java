/*
 * Stand-in for the UG share SDK's file provider helper (com.bytedance.ug.sdk.share.impl.utils): a
 * content URI for a file, granted to the package that gets it, through the app's FileProvider
 * (authority <app package>.mediafileprovider).
 */
package com.bytedance.ug.sdk.share.impl.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

public final class FileProviderUtils {
    private FileProviderUtils() {
    }

    public static boolean canUseFileProvider() {
        return true;
    }

    public static String getFileProviderUri(Context context, String packageName, String path) {
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".mediafileprovider", new File(path));
        context.grantUriPermission(packageName, uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return uri.toString();
    }
}
