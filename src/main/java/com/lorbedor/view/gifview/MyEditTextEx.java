package com.lorbedor.view.gifview;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.lorbedor.app.utils.emoji.SmileyParser;

/**
 * The first-generation input that shows face texts ("[smile]") as their pictures.
 */
public class MyEditTextEx extends AppCompatEditText {

    public MyEditTextEx(Context context) {
        super(context);
    }

    public MyEditTextEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyEditTextEx(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Inserts the face (its text, e.g. "[smile]") at the cursor, drawn as its picture. */
    public void insertFace(String faceText) {
        insertFaceText(faceText);
    }

    /** Inserts the text at the cursor with its face texts drawn as pictures. */
    public void insertFaceText(String text) {
        Editable editable = getText();
        if (editable == null || text == null) {
            return;
        }
        int start = Math.max(getSelectionStart(), 0);
        int end = Math.max(getSelectionEnd(), 0);
        editable.replace(Math.min(start, end), Math.max(start, end),
                SmileyParser.getInstance().addSmileySpans(getContext(), text, (int) (getTextSize() * 1.3f)));
    }
}
