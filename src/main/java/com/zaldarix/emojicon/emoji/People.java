package com.zaldarix.emojicon.emoji;

import com.cyvelix.utils.ResourceIDFinder;

/**
 * The face emoji of the picker: the 80 faces U+1F600 to U+1F64F and ten more from U+1F910,
 * each with the drawable "kf5_emoji_N" (N from 1) as picture.
 */
public class People {
    public static final Emojicon[] DATA = build();

    private static Emojicon[] build() {
        Emojicon[] data = new Emojicon[90];
        for (int i = 0; i < data.length; i++) {
            int codePoint = i < 80 ? 0x1F600 + i : 0x1F910 + (i - 80);
            String text = new String(Character.toChars(codePoint));
            data[i] = new Emojicon(ResourceIDFinder.getResDrawableID("kf5_emoji_" + (i + 1)), text.charAt(0), text);
        }
        return data;
    }
}
