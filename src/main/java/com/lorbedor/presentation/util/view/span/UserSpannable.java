package com.lorbedor.presentation.util.view.span;

import android.text.SpannableString;
import android.text.Spanned;

/**
 * "@name" for an input, covered by a {@link UserColorSpan} (no trailing space).
 */
public class UserSpannable extends SpannableString {

    public UserSpannable(String accountId, String name) {
        super("@" + name);
        setSpan(new UserColorSpan(accountId, "@" + name), 0, length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
