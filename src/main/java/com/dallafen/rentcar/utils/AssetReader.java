/*
 * Loads a whole asset into memory and decodes it as UTF-8 text.
 */
package com.dallafen.rentcar.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads a text file from assets.
 */
public class AssetReader {

    /**
     * The whole file as UTF-8 text.
     */
    public static String readAsset(Context context, String fileName) {
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            // Decoding once at the end keeps multi-byte characters intact even when they straddle
            // two 4096-byte reads.
            return out.toString("UTF-8");
        } catch (IOException e) {
            // A missing or unreadable asset surfaces as an unchecked exception, so callers need no
            // IOException handling.
            throw new IllegalStateException("asset " + fileName + " unreadable", e);
        }
    }
}
