package com.lorbedor.app.views.gifview;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.lorbedor.app.utils.emoji.SmileyParser;

/**
 * An input that shows smiley texts ("[smile]") as their pictures, and lets the screen take over
 * pasting (for pictures and files on the clipboard).
 */
public class MyEditTextEx extends AppCompatEditText {

    /** Gets the clipboard's content on paste; true when it was handled (no text is pasted). */
    public interface OnRichPasteListener {
        boolean onPasteClip(ClipData clipData);
    }

    private OnRichPasteListener mOnRichPasteListener;

    public MyEditTextEx(Context context) {
        super(context);
    }

    public MyEditTextEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyEditTextEx(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnRichPasteListener(OnRichPasteListener listener) {
        mOnRichPasteListener = listener;
    }

    /** Inserts the text at the cursor (replacing a selection), its smileys as pictures. */
    public void insertGif(CharSequence text) {
        Editable editable = getText();
        if (editable == null) {
            return;
        }
        int start = Math.max(getSelectionStart(), 0);
        int end = Math.max(getSelectionEnd(), 0);
        CharSequence spanned = SmileyParser.getInstance().addSmileySpans(getContext(), text, (int) (getTextSize() * 1.3f));
        editable.replace(Math.min(start, end), Math.max(start, end), spanned);
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        if ((id == android.R.id.paste || id == android.R.id.pasteAsPlainText) && mOnRichPasteListener != null) {
            ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = clipboard == null ? null : clipboard.getPrimaryClip();
            if (clip != null && mOnRichPasteListener.onPasteClip(clip)) {
                return true;
            }
        }
        return super.onTextContextMenuItem(id);
    }
}
