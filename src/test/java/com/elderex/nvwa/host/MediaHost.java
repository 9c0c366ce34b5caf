package com.elderex.nvwa.host;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Rect;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import com.bytedance.ttgame.module.mediaupload.MediaAccessActivity;
import com.bytedance.ttgame.module.mediaupload.ProxyPermissionActivity;
import com.canhub.cropper.CropImage;
import com.canhub.cropper.CropImageActivity;
import com.canhub.cropper.CropImageOptions;
import com.elderex.nvwa.AppStart;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * The device around the app for the media upload (-Dhost=Media, after media-calls.txt): answers each
 * screen the calls opened, as Android and the player would. A permission request is allowed; the
 * album (ACTION_OPEN_DOCUMENT) gives a 480x270 PNG of the gallery, a document of
 * com.android.providers.media.documents served by {@link Gallery}; the camera (ACTION_IMAGE_CAPTURE)
 * writes a 400x300 JPEG into the Uri it is given; the crop screen (CropImageActivity, not run here)
 * answers as it does when the player accepts the crop frame: the centered region of the asked aspect
 * ratio, written in the asked format, returned as CropImage.ActivityResult.
 */
public class MediaHost implements AppStart.Host {
    static final String GALLERY = "com.android.providers.media.documents";
    static final Uri GALLERY_IMAGE = Uri.parse("content://" + GALLERY + "/document/image%3A1001");

    private static File galleryFile;
    private int crops;

    @Override
    public void play(Activity main) throws Exception {
        galleryFile = new File(main.getCacheDir(), "gallery-1001.png");
        ImageIO.write(picture(480, 270), "png", galleryFile);
        Robolectric.setupContentProvider(Gallery.class, GALLERY);

        List<Intent> started;
        while (!(started = started(main)).isEmpty()) {
          for (Intent next : started) {
            String screen = next.getComponent() == null ? String.valueOf(next) : next.getComponent().getClassName();
            if (screen.equals(ProxyPermissionActivity.class.getName())) {
                allowPermissions(Robolectric.buildActivity(ProxyPermissionActivity.class, next).setup().get());
            } else if (screen.equals(MediaAccessActivity.class.getName())) {
                answerMediaScreen(Robolectric.buildActivity(MediaAccessActivity.class, next).setup().get());
            }
            // any other intent (a screen's own request, the game's activity) is answered where it is made
          }
        }
        // the last pick goes on to an upload: its events come from the server's answers
        AppStart.idleUntil(() -> false, 3);
    }

    /** The screens the main activity opened since the last look, oldest first. */
    private static List<Intent> started(Activity main) throws InterruptedException {
        AppStart.idleUntil(() -> Shadows.shadowOf(main).peekNextStartedActivity() != null, 2);
        List<Intent> intents = new ArrayList<>();
        Intent next;
        while ((next = Shadows.shadowOf(main).getNextStartedActivity()) != null) {
            intents.add(0, next);
        }
        return intents;
    }

    /** The player allows every permission asked. */
    private static void allowPermissions(Activity activity) {
        ShadowActivity.PermissionsRequest request = Shadows.shadowOf(activity).getLastRequestedPermission();
        Shadows.shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
        int[] results = new int[request.requestedPermissions.length];
        AppStart.say("device: permissions " + String.join(", ", request.requestedPermissions) + " allowed");
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    /** Answers the album or the camera, then the crop screen when one follows. */
    private void answerMediaScreen(Activity activity) throws Exception {
        ShadowActivity shadow = Shadows.shadowOf(activity);
        ShadowActivity.IntentForResult asked;
        // the most recent request comes first: the album or camera, then the crop it leads to
        while ((asked = shadow.getNextStartedActivityForResult()) != null) {
            Intent intent = asked.intent;
            if (Intent.ACTION_OPEN_DOCUMENT.equals(intent.getAction()) || Intent.ACTION_GET_CONTENT.equals(intent.getAction())) {
                AppStart.say("device: album picks " + GALLERY_IMAGE);
                shadow.receiveResult(intent, Activity.RESULT_OK, new Intent().setData(GALLERY_IMAGE));
            } else if (MediaStore.ACTION_IMAGE_CAPTURE.equals(intent.getAction())) {
                Uri output = intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
                try (OutputStream out = activity.getContentResolver().openOutputStream(output)) {
                    ImageIO.write(picture(400, 300), "jpg", out);
                }
                AppStart.say("device: camera shot a 400x300 photo into " + output);
                shadow.receiveResult(intent, Activity.RESULT_OK, new Intent());
            } else if (intent.getComponent() != null && CropImageActivity.class.getName().equals(intent.getComponent().getClassName())) {
                shadow.receiveResult(intent, Activity.RESULT_OK, crop(activity, intent));
            } else {
                // not asked by this screen (Robolectric keeps one list of started activities)
                continue;
            }
            AppStart.idleUntil(() -> false, 1);
        }
    }

    /** The crop screen's answer when the player accepts the centered frame of the options' ratio. */
    private Intent crop(Activity activity, Intent intent) throws Exception {
        android.os.Bundle bundle = intent.getBundleExtra(CropImage.CROP_IMAGE_EXTRA_BUNDLE);
        Uri source = bundle.getParcelable(CropImage.CROP_IMAGE_EXTRA_SOURCE);
        CropImageOptions options = bundle.getParcelable(CropImage.CROP_IMAGE_EXTRA_OPTIONS);
        BufferedImage image;
        try (InputStream in = activity.getContentResolver().openInputStream(source)) {
            image = ImageIO.read(in);
        }
        int w = image.getWidth();
        int h = image.getHeight();
        int cropW = w;
        int cropH = w * options.aspectRatioY / options.aspectRatioX;
        if (cropH > h) {
            cropH = h;
            cropW = h * options.aspectRatioX / options.aspectRatioY;
        }
        Rect rect = new Rect((w - cropW) / 2, (h - cropH) / 2, (w - cropW) / 2 + cropW, (h - cropH) / 2 + cropH);
        BufferedImage cropped = new BufferedImage(cropW, cropH, BufferedImage.TYPE_INT_ARGB);
        cropped.getGraphics().drawImage(image.getSubimage(rect.left, rect.top, cropW, cropH), 0, 0, null);
        String format = options.outputCompressFormat.name().toLowerCase();
        File out = new File(activity.getCacheDir(), "cropped-" + (++crops) + "." + ("jpeg".equals(format) ? "jpg" : format));
        ImageIO.write("png".equals(format) ? cropped : rgb(cropped), "jpeg".equals(format) ? "jpg" : format, out);
        AppStart.say("device: crop " + w + "x" + h + " to " + cropW + "x" + cropH + " (" + options.aspectRatioX + ":" + options.aspectRatioY + ", " + format + ")");
        float[] points = {rect.left, rect.top, rect.right, rect.top, rect.right, rect.bottom, rect.left, rect.bottom};
        CropImage.ActivityResult result = new CropImage.ActivityResult(source, Uri.fromFile(out), null, points, rect, 0,
                new Rect(0, 0, w, h), 1);
        return new Intent().putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT, result);
    }

    private static BufferedImage rgb(BufferedImage argb) {
        BufferedImage rgb = new BufferedImage(argb.getWidth(), argb.getHeight(), BufferedImage.TYPE_INT_RGB);
        rgb.getGraphics().drawImage(argb, 0, 0, null);
        return rgb;
    }

    /** A picture of the given size: a diagonal gradient. */
    static BufferedImage picture(int width, int height) {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setPaint(new GradientPaint(0, 0, new Color(30, 90, 200), width, height, new Color(240, 180, 40)));
        g.fillRect(0, 0, width, height);
        g.dispose();
        return image;
    }

    /** The gallery's documents provider: one PNG image, image:1001. */
    public static class Gallery extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[]{OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE});
            if (GALLERY_IMAGE.equals(uri)) {
                cursor.addRow(new Object[]{galleryFile.getName(), galleryFile.length()});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return GALLERY_IMAGE.equals(uri) ? "image/png" : null;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            if (!GALLERY_IMAGE.equals(uri)) {
                throw new FileNotFoundException(uri.toString());
            }
            return ParcelFileDescriptor.open(galleryFile, ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }
}
