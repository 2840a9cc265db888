package com.lorbedor.presentation.util.other;

import android.content.Context;
import android.text.TextUtils;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.lorbedor.data.model.local.register.CountryCode;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Country calling codes and phone numbers written as "+code number".
 */
public class PhoneNumUtils {

    private static ArrayList<CountryCode> sCountryCodes;

    private PhoneNumUtils() {
    }

    /** Every country with its calling code and its Chinese and English names, by English name. */
    public static synchronized ArrayList<CountryCode> getCountryCodes(Context context) {
        if (sCountryCodes == null) {
            ArrayList<CountryCode> codes = new ArrayList<>();
            PhoneNumberUtil util = PhoneNumberUtil.getInstance();
            for (String region : util.getSupportedRegions()) {
                CountryCode country = new CountryCode();
                country.code = util.getCountryCodeForRegion(region);
                Locale locale = new Locale("", region);
                country.en = locale.getDisplayCountry(Locale.ENGLISH);
                country.zh = locale.getDisplayCountry(Locale.SIMPLIFIED_CHINESE);
                codes.add(country);
            }
            Collections.sort(codes);
            sCountryCodes = codes;
        }
        return new ArrayList<>(sCountryCodes);
    }

    /**
     * The country whose calling code starts the "+code number" text (the longest such code), or
     * null when none does.
     */
    public static CountryCode getCountryByPhone(List<CountryCode> countryCodes, String phone) {
        if (countryCodes == null || TextUtils.isEmpty(phone)) {
            return null;
        }
        String text = phone.trim();
        if (!text.startsWith("+")) {
            return null;
        }
        CountryCode best = null;
        for (CountryCode country : countryCodes) {
            String prefix = "+" + country.code;
            if (text.startsWith(prefix) && (best == null || String.valueOf(best.code).length() < prefix.length() - 1)) {
                best = country;
            }
        }
        return best;
    }

    /** The number without its "+code" prefix; the text unchanged when it has no known prefix. */
    public static String getPhoneFromCountryCodePhone(ArrayList<CountryCode> countryCodes, String phone) {
        CountryCode country = getCountryByPhone(countryCodes, phone);
        if (country == null) {
            return phone;
        }
        return phone.trim().substring(("+" + country.code).length());
    }

    /** Whether the number is a valid number of the country with that calling code. */
    public static boolean isCorrectPhoneNumber(String countryCode, String phone) {
        if (TextUtils.isEmpty(countryCode) || TextUtils.isEmpty(phone)) {
            return false;
        }
        try {
            PhoneNumberUtil util = PhoneNumberUtil.getInstance();
            Phonenumber.PhoneNumber number = util.parse("+" + countryCode.replace("+", "") + phone.trim(), null);
            return util.isValidNumber(number);
        } catch (NumberParseException | NumberFormatException e) {
            return false;
        }
    }
}
