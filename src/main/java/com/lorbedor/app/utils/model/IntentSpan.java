package com.lorbedor.app.utils.model;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * A clickable stretch of text that hands the tap to a listener. It draws no underline; callers
 * colour it with their own ForegroundColorSpan.
 */
public class IntentSpan extends ClickableSpan {
    private final View.OnClickListener mListener;

    public IntentSpan(View.OnClickListener listener) {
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
