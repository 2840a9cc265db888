package com.dalteza.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 digests.
 */
public class MD5Util {

    private MD5Util() {
    }

    /** The MD5 digest (16 bytes) of the bytes. */
    public static byte[] md5(byte[] data) {
        try {
            return MessageDigest.getInstance("MD5").digest(data);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The MD5 digest of the text's UTF-8 bytes. */
    public static byte[] md5(String text) {
        return md5(text.getBytes(StandardCharsets.UTF_8));
    }
}
