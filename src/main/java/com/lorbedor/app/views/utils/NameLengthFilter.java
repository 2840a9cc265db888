package com.lorbedor.app.views.utils;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Caps text at a length in which a character outside ASCII (a Chinese character, say) counts
 * two and any other character one; input beyond the cap is cut.
 */
public class NameLengthFilter implements InputFilter {

    private final int mMaxLength;

    public NameLengthFilter(int maxLength) {
        mMaxLength = maxLength;
    }

    private static int weight(char c) {
        return c > 0x7F ? 2 : 1;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        int kept = 0;
        for (int i = 0; i < dest.length(); i++) {
            if (i < dstart || i >= dend) {
                kept += weight(dest.charAt(i));
            }
        }
        int room = mMaxLength - kept;
        if (room <= 0) {
            return "";
        }
        int used = 0;
        for (int i = start; i < end; i++) {
            used += weight(source.charAt(i));
            if (used > room) {
                return source.subSequence(start, i);
            }
        }
        // null keeps the whole input as it is.
        return null;
    }
}
