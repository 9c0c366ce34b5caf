/*
 * Static helpers for media files: guessing an image extension from the file's first bytes, reading
 * size in kilobytes, checking existence, measuring aspect ratio without decoding pixels, and
 * resolving a MIME type or extension from a Uri. getFileExtension reads the header through
 * getFileHeaderHex and bytesToHex. It then matches the header against the signature table that
 * getFileSignByHeader builds once.
 */
package gsdk.impl.mediaupload.DEFAULT;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import androidx.annotation.Nullable;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Collection;
import java.util.HashMap;

public class MediaFileUtils {

    /**
     * Keys are lowercase hex signatures of different lengths, and several keys map to the same
     * extension.
     */
    private static HashMap getFileSignByHeader() {
        HashMap<String, String> map = new HashMap<String, String>();
        /*
         * JPEG.
         */
        map.put("ffd8ffe000104a464946", "jpg");
        /*
         * PNG.
         */
        map.put("89504e470d0a1a0a0000", "png");
        /*
         * WebP.
         */
        map.put("52494646", "webp");
        /*
         * TIFF.
         */
        map.put("49492a00227105008037", "tif");
        map.put("424d228c010000000000", "bmp");
        map.put("424d8240090000000000", "bmp");
        map.put("424d8e1b030000000000", "bmp");
        map.put("424d", "bmp");
        return map;
    }

    private final static HashMap<String, String> extensionBySignature = getFileSignByHeader();

    /**
     * The header is three bytes, six hex digits, so a match usually means the header is a prefix
     * of a longer key; the reverse test covers keys no longer than the header. Case is ignored
     * because bytesToHex emits uppercase. The first match in HashMap iteration order wins, and an
     * unreadable file or no match gives an empty string.
     */
    public static String getFileExtension(String filePath) {
        String fileHeaderHex = getFileHeaderHex(filePath);
        if (TextUtils.isEmpty(fileHeaderHex)) {
            return "";
        }
        Collection<String> keyCollection = extensionBySignature.keySet();
        for (String byteString : keyCollection) {
            if (byteString.toLowerCase().startsWith(fileHeaderHex.toLowerCase())
                    || fileHeaderHex.toLowerCase().startsWith(byteString.toLowerCase())) {
                String extensionName = extensionBySignature.get(byteString);
                return TextUtils.isEmpty(extensionName) ? "" : extensionName;
            }
        }
        return "";
    }

    public static String getFileHeaderHex(String filePath) {
        FileInputStream fileInputStream = null;
        try {
            fileInputStream = new FileInputStream(filePath);
            // 读取文件头的前3个字节
            byte[] buffer = new byte[3];
            // For a file shorter than three bytes, the buffer slots this read does not fill stay
            // zero.
            fileInputStream.read(buffer, 0, buffer.length);
            return bytesToHex(buffer);
        } catch (Exception e) {
            return "";
        } finally {
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException e) {
                }
            }
        }
    }

    /**
     * Each byte is masked to 0..255 and written as two uppercase hex digits, with a leading zero
     * where needed; for example 0x0A becomes "0A". A null or empty array returns null.
     */
    private static String bytesToHex(byte[] bytes) {
        StringBuilder builder = new StringBuilder();
        if (bytes != null && bytes.length > 0) {
            for (int i = 0; i < bytes.length; i++) {
                int v = bytes[i] & 0xFF;
                String hex = Integer.toHexString(v).toUpperCase();
                if (hex.length() < 2) {
                    builder.append(0);
                }
                builder.append(hex);
            }
            return builder.toString();

        } else {
            return null;
        }
    }


    //返回的kb  先/1024 变kb
    public static long getFileSizeKb(File file) {
        try (FileInputStream fis = new FileInputStream(file)) {
            // Integer division truncates: 1500 bytes give 1 and 1023 bytes give 0.
            return fis.getChannel().size() / 1024L;
        } catch (IOException e) {
            // The IOException is rethrown unchanged even though the method declares no checked
            // exception.
            throw sneakyThrow(e);
        }
    }

    // 不声明受检异常, 原样抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T lets a checked Throwable be thrown without callers having to
        // declare it.
        throw (T) thrown;
    }

    public static boolean fileExists(String strFile) {
        try {
            File f = new File(strFile);
            if (!f.exists()) {
                return false;
            }

        } catch (Exception e) {
            // A failure while building the File, such as a null path, counts as missing.
            return false;
        }

        return true;
    }

    public static double getImageAspectRatio(String filePath) {
        final BitmapFactory.Options opt = new BitmapFactory.Options();
        // Only the bounds are decoded, so outWidth and outHeight are filled without allocating the
        // bitmap.
        opt.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, opt);
        int rawWidth = opt.outWidth;
        int rawHeight = opt.outHeight;
        if (rawHeight == 0 || rawWidth == 0) {
            return Double.MAX_VALUE;
        }

        // The ratio is always the long side over the short side, so it is at least 1. For example,
        // 1080 by 1920 gives 1920 / 1080, about 1.78; a zero side returns Double.MAX_VALUE above.
        if (rawHeight >= rawWidth) {
            return rawHeight * 1.0 / rawWidth;
        } else {
            return rawWidth * 1.0 / rawHeight;
        }
    }

    public static String getMimeType(Context context, @Nullable Uri uri) {
        String mimeType;
        if (uri == null) {
            return "image/*";
        } else if (ContentResolver.SCHEME_CONTENT.equals(uri.getScheme())) {
            ContentResolver cr = context.getContentResolver();
            mimeType = cr.getType(uri);
        } else {
            String extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
        }
        return mimeType;
    }

    public static String getExtensionFromUri(Context context, Uri uri) {
        // Converts the MIME type from getMimeType back to an extension through MimeTypeMap.
        return MimeTypeMap.getSingleton().getExtensionFromMimeType(getMimeType(context, uri));
    }
}
