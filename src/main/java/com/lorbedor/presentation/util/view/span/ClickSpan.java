package com.lorbedor.presentation.util.view.span;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * A clickable range that calls the listener and keeps the text's own look (no underline).
 */
public class ClickSpan extends ClickableSpan {

    private final View.OnClickListener mListener;

    public ClickSpan(View.OnClickListener listener) {
        mListener = listener;
    }

    @Override
    public void onClick(View widget) {
        if (mListener != null) {
            mListener.onClick(widget);
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setUnderlineText(false);
    }
}
