package com.lorbedor.presentation.util.view.span;

import android.text.SpannableString;
import android.text.Spanned;

/**
 * "@name " for an input, the name covered by a {@link UserColorSpan}.
 */
public class AtUserSpannable extends SpannableString {

    public AtUserSpannable(String accountId, String name) {
        super("@" + name + " ");
        setSpan(new UserColorSpan(accountId, "@" + name), 0, name.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
