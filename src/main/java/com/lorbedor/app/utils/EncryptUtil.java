/*
 * Hashes a value with MD5, hex-encodes it and keeps characters 8 through 23, a 16-character
 * string.
 */
package com.lorbedor.app.utils;

import com.dalteza.utils.HexUtil;
import com.dalteza.utils.MD5Util;

public class EncryptUtil {

    public static String encrypt(String value) {
        return HexUtil.encodeHexStr(MD5Util.md5(value.getBytes())).substring(8, 24);
    }
}
