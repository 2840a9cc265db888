/*
 * Static helpers that validate email addresses and phone numbers, detect characters in a fixed
 * code range, and join a string map into key=value pairs. The methods are independent and keep no
 * state.
 */
package com.lorbedor.app.utils;

import android.text.TextUtils;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber.PhoneNumber;

import java.util.Map;
import java.util.regex.Pattern;

public class StringUtil {

    public static boolean isEmail(String email) {
        String str = "\\w+([-+.]\\w+)*@\\w+([-.]\\w+)*\\.\\w+([-.]\\w+)*";
        Pattern p = Pattern.compile(str);
        // A null or empty input returns false without matching, and the address is lowercased
        // first, so letter case never changes the result.
        return TextUtils.isEmpty(email) ? false : p.matcher(email.toLowerCase()).matches();
    }

    public static boolean isPhoneNumber(String phone) {
        PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();

        boolean isPhoneNumber = false;
        try {
            // Numbers without a leading + country code are parsed with region "CH". A parse
            // failure is logged and leaves the result false, so malformed input returns false
            // instead of throwing.
            PhoneNumber phoneNumber = phoneUtil.parse(phone, "CH");
            isPhoneNumber = phoneUtil.isValidNumber(phoneNumber );
        } catch (NumberParseException e) {
            e.printStackTrace();
        }
        return isPhoneNumber;
    }

    public static boolean hasChinese(String strName) {
        boolean hasChinese = false;
        for (int i = 0; i < strName.length(); i++) {
            char charAt = strName.charAt(i);
            // Checks each char against the inclusive range 0x4E00 to 0x9FA5 and stops at the first
            // match.
            if (charAt >= 0x4E00 && charAt <= 0x9FA5) {
                hasChinese = true;
                break;
            }
        }
        return hasChinese;
    }

    public static String map2string(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        if (params != null) {
            String key;
            String value;
            for (Object o : params.keySet()) {
                key = o.toString();
                value = params.get(key);
                // Every pair gets a leading '&', the first one included. For example {a=1, b=2}
                // becomes "&a=1&b=2" in key-set order, and a null or empty map gives "".
                sb.append("&");
                sb.append(key);
                sb.append("=");
                sb.append(value);
            }
        }
        return sb.toString();
    }
}
