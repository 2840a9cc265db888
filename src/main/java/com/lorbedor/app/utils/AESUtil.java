package com.lorbedor.app.utils;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES (ECB, PKCS5 padding) of text with a 16-character key, written as hex; used for the
 * passwords the login history keeps on the device.
 */
public class AESUtil {

    private static final String TRANSFORMATION = "AES/ECB/PKCS5Padding";
    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    private AESUtil() {
    }

    /** The UTF-8 text encrypted with the key, as upper-case hex; null when it fails. */
    public static String encryptHexStr(String content, String key) {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
            byte[] encrypted = cipher.doFinal(content.getBytes(StandardCharsets.UTF_8));
            char[] out = new char[encrypted.length * 2];
            for (int i = 0; i < encrypted.length; i++) {
                out[i * 2] = HEX[(encrypted[i] >> 4) & 0x0F];
                out[i * 2 + 1] = HEX[encrypted[i] & 0x0F];
            }
            return new String(out);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** The text back from {@link #encryptHexStr}'s hex with the same key; null when it fails. */
    public static String decryptHexStr(String hex, String key) {
        try {
            int length = hex.length() / 2;
            byte[] data = new byte[length];
            for (int i = 0; i < length; i++) {
                data[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
            }
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
            return new String(cipher.doFinal(data), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
