package com.lorbedor.app.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA encryption of secrets (passwords, identities) with the server's public key before they are
 * sent, the result in Base64 without line breaks. The transformation is RSA/ECB/NoPadding, what
 * Android's default {@code Cipher.getInstance("RSA")} is: the text is taken as one number below the
 * key's modulus, so the same text always gives the same result (the server can compare it).
 */
public class RSA {

    private static final String TRANSFORMATION = "RSA/ECB/NoPadding";

    private RSA() {
    }

    /**
     * Encrypts the UTF-8 text with the public key given as Base64 X.509 (SubjectPublicKeyInfo).
     *
     * @throws Exception when the key cannot be read or the text is too long for it
     */
    public static String encryptWithKey(String base64PublicKey, String plainText) throws Exception {
        byte[] keyBytes = Base64.decode(base64PublicKey, Base64.DEFAULT);
        PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(keyBytes));
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, key);
        byte[] encrypted = cipher.doFinal(plainText.getBytes(StandardCharsets.UTF_8));
        return Base64.encodeToString(encrypted, Base64.NO_WRAP);
    }

    /** The bytes as UTF-8 text. */
    public static String stringify(byte[] bytes) {
        return bytes == null ? null : new String(bytes, StandardCharsets.UTF_8);
    }
}
