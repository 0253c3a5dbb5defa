/*
 * Helpers around image files: createImageFile names a fresh jpg in the app's external pictures
 * folder, and getUriForFile turns it into a content Uri through the FileProvider for a camera
 * intent. fileToBase64, and its aliases, reads a file into Base64 text for upload. saveImage
 * downloads a URL into the same folder, and getBitmap renders any drawable resource into a bitmap.
 */
package com.dallafen.rentcar.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Camera files, their content Uris, Base64 of images for upload, and saving images.
 */
public class FileUtils {

    /**
     * Authority of the app's FileProvider (manifest provider with @xml/file_paths).
     */
    private static final String AUTHORITY_SUFFIX = ".fileprovider";

    /**
     * A new, not yet written jpg file in the app's pictures folder, for the camera to fill.
     */
    public static File createImageFile(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        // The timestamp goes down to milliseconds, so two photos in the same second get different
        // names; the file itself is not created here.
        String name = "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.CHINA).format(new Date()) + ".jpg";
        return new File(dir, name);
    }

    public static File createCameraFile(Context context) {
        return createImageFile(context);
    }

    /**
     * content:// Uri of the file that the camera app may write to.
     */
    public static Uri getUriForFile(Context context, File file) {
        // The authority is the package name plus ".fileprovider" and must match the manifest's
        // provider; FileProvider rejects files outside its declared paths with
        // IllegalArgumentException.
        return FileProvider.getUriForFile(context, context.getPackageName() + AUTHORITY_SUFFIX, file);
    }

    /**
     * The file's bytes as Base64 text (no line breaks), as the upload calls send images.
     */
    public static String fileToBase64(File file) {
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            // NO_WRAP leaves out the line breaks the default flag adds every 76 characters; the
            // whole file is held in memory twice, as bytes and as text.
            return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + file, e);
        }
    }

    /**
     * This and the aliases below return fileToBase64's result unchanged.
     */
    public static String encodeFile(File file) {
        return fileToBase64(file);
    }

    public static String encodeImage(File file) {
        return fileToBase64(file);
    }

    public static String toBase64(File file) {
        return fileToBase64(file);
    }

    public static String encodeToBase64(File file) {
        return fileToBase64(file);
    }

    public static String fileToString(File file) {
        return fileToBase64(file);
    }

    /**
     * Downloads the image into the app's pictures folder and announces it to the media scanner.
     * Returns the saved path, "已存在" when a file of that name is there already, or "失败".
     * Runs network I/O: call it off the main thread.
     */
    public static String saveImage(String url, String fileName, Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        dir.mkdirs();
        File file = new File(dir, fileName);
        // Checked before any network access, so an existing name is never downloaded again or
        // overwritten.
        if (file.exists()) {
            return "已存在";
        }
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            } finally {
                connection.disconnect();
            }
        } catch (IOException e) {
            // A failed or partial download is deleted, so a retry is not stopped by the existence
            // check above.
            file.delete();
            return "失败";
        }
        // Reached only after a full download, so the scanner is told only about complete files.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        return file.getPath();
    }

    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
        // The true flag turns on filtering for a smoother result; the aspect ratio is kept only if
        // the caller passes matching sizes.
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /**
     * The drawable as a bitmap, also for drawables that are not bitmaps (shapes, vectors).
     */
    public static Bitmap getBitmap(@DrawableRes int resId, Context context) {
        Drawable drawable = ContextCompat.getDrawable(context, resId);
        if (drawable instanceof BitmapDrawable) {
            // A bitmap drawable hands back its own bitmap, not a copy.
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Drawables without an intrinsic size, such as colours, report -1, so at least 1 × 1 pixel
        // is used.
        int width = Math.max(drawable.getIntrinsicWidth(), 1);
        int height = Math.max(drawable.getIntrinsicHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }
}
