/*
 * Turns bytes into their MD5 digest, written as 32 lower-case hex characters: two per digest byte,
 * high nibble first.
 */
package com.dallafen.rentcar.utils.wechatpay;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digests for the WeChat pay signature and nonce.
 */
public class MD5Utils {

    private static final char[] HEX = "0123456789abcdef".toCharArray();

    /**
     * The MD5 digest of the bytes as 32 lower-case hex digits (callers upper-case it for the sign).
     */
    public static String md5(byte[] data) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(data);
            char[] hex = new char[digest.length * 2];
            for (int i = 0; i < digest.length; i++) {
                // The shift sign-extends negative bytes, so the mask keeps the value between 0 and
                // 15; e.g. byte 0xA3 (-93) gives 'a' then '3'.
                hex[i * 2] = HEX[(digest[i] >> 4) & 0x0f];
                hex[i * 2 + 1] = HEX[digest[i] & 0x0f];
            }
            return new String(hex);
        } catch (NoSuchAlgorithmException e) {
            // every Java platform has MD5
            throw new IllegalStateException(e);
        }
    }
}
