package com.lorbedor.data.util;

import android.icu.text.Transliterator;
import android.text.TextUtils;

import java.util.Locale;

/**
 * Latin spelling (pinyin) of Chinese names, for sorting and searching.
 */
public class PinYinUtil {

    private static Transliterator sTransliterator;

    private PinYinUtil() {
    }

    private static synchronized Transliterator transliterator() {
        if (sTransliterator == null) {
            sTransliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");
        }
        return sTransliterator;
    }

    /** The text with Chinese characters spelled in pinyin, lower case, without spaces. */
    public static String getPingYin(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        String latin;
        try {
            latin = transliterator().transliterate(text);
        } catch (RuntimeException e) {
            latin = text;
        }
        return latin.replace(" ", "").toLowerCase(Locale.ROOT);
    }

    /** The upper-case first letter of the name's spelling, "#" when it does not start with a letter. */
    public static String getInitial(String name) {
        String spelled = getPingYin(name);
        if (spelled.isEmpty()) {
            return "#";
        }
        char first = Character.toUpperCase(spelled.charAt(0));
        return first >= 'A' && first <= 'Z' ? String.valueOf(first) : "#";
    }
}
