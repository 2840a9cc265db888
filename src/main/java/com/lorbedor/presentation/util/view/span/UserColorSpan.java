package com.lorbedor.presentation.util.view.span;

import android.text.style.ForegroundColorSpan;

/**
 * Marks a mentioned user ("@name") in an input: it keeps the account id and the text it covers,
 * and is sent as {@code [aid]accountId[/aid]}.
 */
public class UserColorSpan extends ForegroundColorSpan {
    public static final int COLOR = 0xFF1F8EE7;

    public final String accountId;
    public final String mText;

    public UserColorSpan(String accountId, String text) {
        super(COLOR);
        this.accountId = accountId;
        this.mText = text;
    }
}
