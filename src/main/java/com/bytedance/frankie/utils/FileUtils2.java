/*
 * Stream and file helpers. copyToFile does the byte copy, and copyStream and copyFile wrap it so
 * that failures become false and the input gets closed. readStreamToString collects a stream as
 * text, and deleteFile removes a file tree depth-first.
 */
package com.bytedance.frankie.utils;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public class FileUtils2 {

    /** Writes the stream to file (making its directory) and closes the output; throws on failure. */
    public static void copyToFile(InputStream in, File file) throws IOException {
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            // The mkdirs result is not checked; if the folder cannot be made, the FileOutputStream
            // below throws and the caller gets the IOException.
            parent.mkdirs();
        }
        OutputStream out = new FileOutputStream(file);
        try {
            // Copies in 8 KB chunks, writing only the len bytes that each read filled.
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            out.flush();
        } finally {
            // Only the output is closed here. The input stays open for the caller, and copyStream
            // is the one that closes it.
            CommonUtils.closeQuietly(out);
        }
    }

    /** Like copyToFile, but closes the input too and answers whether the copy worked. */
    public static boolean copyStream(InputStream in, File file) {
        if (in == null || file == null) {
            return false;
        }
        try {
            copyToFile(in, file);
            return true;
        } catch (IOException e) {
            Log.e("Frankie", "copyStream to " + file + " failed", e);
            return false;
        } finally {
            // The input is closed after success and failure alike, so callers must not reuse it.
            CommonUtils.closeQuietly(in);
        }
    }

    /** Reads the whole stream as UTF-8 text and closes it. */
    public static String readStreamToString(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            // Bytes are decoded only once all of them are read, so a multi-byte UTF-8 character
            // split across two reads stays whole.
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            CommonUtils.closeQuietly(in);
        }
    }

    public static boolean copyFile(File src, File dest) {
        try {
            // A missing or unreadable source makes FileInputStream throw FileNotFoundException,
            // which is an IOException, so it ends as false instead of propagating.
            return copyStream(new FileInputStream(src), dest);
        } catch (IOException e) {
            Log.e("Frankie", "copyFile " + src + " failed", e);
            return false;
        }
    }

    /** Deletes a file, or a directory with everything in it. */
    public static boolean deleteFile(File file) {
        // A null or absent file counts as deleted, so repeated calls answer true.
        if (file == null || !file.exists()) {
            return true;
        }
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    // Children go first because File.delete fails on a non-empty directory. Their
                    // results are ignored, so one child that can't be deleted makes the final
                    // delete below answer false.
                    deleteFile(child);
                }
            }
        }
        return file.delete();
    }
}
