/*
 * Decrypts asset payloads made of a 12-byte IV followed by AES-GCM ciphertext and its 128-bit tag,
 * with a 256-bit key parsed from an embedded hex string. The stream readers drain the input to its
 * end and pass the bytes to decrypt, which splits off the IV and runs the cipher.
 */
package com.lorbedor.presentation.util.asset;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Decrypts encrypted local assets (AES-GCM, 12-byte IV prefix).
 */
public final class AssetDecryptor {

    private static final int IV_LEN = 12;
    private static final int GCM_TAG_BITS = 128;

    private AssetDecryptor() {
    }

    public static byte[] decrypt(byte[] payload) {
        // 28 bytes is the least a valid payload can hold: 12 for the IV plus 16 for the 128-bit
        // tag, so a 27-byte payload is rejected before any cipher work.
        if (payload == null || payload.length < IV_LEN + 16) {
            throw new IllegalArgumentException("encrypted payload too short");
        }
        byte[] iv = Arrays.copyOfRange(payload, 0, IV_LEN);
        byte[] cipherText = Arrays.copyOfRange(payload, IV_LEN, payload.length);
        try {
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(
                    Cipher.DECRYPT_MODE,
                    new SecretKeySpec(hexToKeyBytes(), "AES"),
                    new GCMParameterSpec(GCM_TAG_BITS, iv)
            );
            // doFinal checks the GCM tag; wrong key or altered bytes throw AEADBadTagException,
            // which, with any other cipher error, is rethrown as IllegalStateException.
            return cipher.doFinal(cipherText);
        } catch (Exception e) {
            throw new IllegalStateException("JSDemo asset decrypt failed", e);
        }
    }

    public static byte[] readEncryptedAsset(InputStream in) throws IOException {
        return decrypt(readFully(in));
    }

    public static String readEncryptedAssetUtf8(InputStream in) throws IOException {
        return new String(readEncryptedAsset(in), StandardCharsets.UTF_8);
    }

    /**
     * Turns each pair of hex characters at positions 2i and 2i+1 into one byte, high digit first;
     * digits 3 and 12 give (3 << 4) + 12 = 60. A non-hex character gives -1 from Character.digit
     * and triggers the exception, and the string must hold 64 characters.
     */
    private static byte[] hexToKeyBytes() {
        String hex = "0123456789abcdef0123456789abcdef0123456789abcdef0123456789abcdef";
        byte[] out = new byte[32];
        for (int i = 0; i < 32; i++) {
            int hi = Character.digit(hex.charAt(i * 2), 16);
            int lo = Character.digit(hex.charAt(i * 2 + 1), 16);
            if (hi < 0 || lo < 0) {
                throw new IllegalStateException("invalid JSDEMO_ENCRYPT_KEY_HEX");
            }
            out[i] = (byte) ((hi << 4) + lo);
        }
        return out;
    }

    /**
     * Reads in 8 KB chunks until read returns -1 and leaves the stream open; closing it is the
     * caller's job.
     */
    private static byte[] readFully(InputStream in) throws IOException {
        ByteArrayOutputStream bo = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        int n;
        while ((n = in.read(chunk)) != -1) {
            bo.write(chunk, 0, n);
        }
        return bo.toByteArray();
    }
}
