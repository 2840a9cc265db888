package com.lorbedor.app.views.gifview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.lorbedor.app.utils.emoji.SmileyParser;

/**
 * A TextView that shows smiley texts ("[smile]") as their pictures.
 */
public class MyTextViewEx extends AppCompatTextView {

    public MyTextViewEx(Context context) {
        super(context);
    }

    public MyTextViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyTextViewEx(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Shows the text (its spans kept) with its smileys as pictures of the text's height. */
    public void insertGif(CharSequence text) {
        setText(SmileyParser.getInstance().addSmileySpans(getContext(), text, (int) (getTextSize() * 1.3f)));
    }
}
