package com.bytedance.ttgame.module.mediaupload;

import androidx.core.content.FileProvider;

/**
 * The media upload's FileProvider (authority {@code <package>.mediafileprovider}). A manifest
 * declares each provider class once, and the upgrade's package sharing already uses FileProvider
 * itself, so the media files get this subclass.
 */
public class MediaFileProvider extends FileProvider {
}
