package com.lorbedor.app.utils.emoji;

import android.content.Context;

import com.lorbedor.R;

import java.util.HashMap;

/**
 * The bear stickers: each has a text ("[bear hello]"), a picture and a key (its path on the
 * sticker server, "_" for "/").
 */
public class BearEmoji {

    /** Sticker keys, in the order of {@link #getEmojiText}. */
    public static final String[] emojiKeys = {"bear_hello", "bear_thanks", "bear_ok", "bear_bye"};

    private static final String[] TEXTS = {"[bear hello]", "[bear thanks]", "[bear ok]", "[bear bye]"};
    private static final int[] RES = {R.drawable.utilities_bear_01, R.drawable.utilities_bear_02,
            R.drawable.utilities_bear_03, R.drawable.utilities_bear_04};

    private BearEmoji() {
    }

    /** The stickers' texts. */
    public static String[] getEmojiText(Context context) {
        return TEXTS.clone();
    }

    /** Each sticker text to its picture. */
    public static HashMap<String, Integer> getSignToRes(Context context) {
        HashMap<String, Integer> map = new HashMap<>();
        for (int i = 0; i < TEXTS.length; i++) {
            map.put(TEXTS[i], RES[i]);
        }
        return map;
    }
}
