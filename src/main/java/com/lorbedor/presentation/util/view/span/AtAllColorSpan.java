package com.lorbedor.presentation.util.view.span;

import android.text.style.ForegroundColorSpan;

/**
 * Marks an "@ all members" entry in an input: it keeps the text it covers and the markup that
 * is sent in its place ({@link #mCipherText}).
 */
public class AtAllColorSpan extends ForegroundColorSpan {
    public final String mText;
    public final String mCipherText;

    public AtAllColorSpan(String text, String cipherText) {
        super(UserColorSpan.COLOR);
        this.mText = text;
        this.mCipherText = cipherText;
    }
}
