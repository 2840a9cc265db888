package com.lorbedor.presentation.util.view.span;

import android.text.Editable;
import android.text.style.CharacterStyle;
import android.widget.EditText;

/**
 * Keeps the mention spans of an input whole: one delete removes a whole mention, and a mention
 * whose text was edited stops being one.
 */
public class SpanUtil {

    private SpanUtil() {
    }

    private static String textOf(Object span) {
        if (span instanceof UserColorSpan) return ((UserColorSpan) span).mText;
        if (span instanceof GroupColorSpan) return ((GroupColorSpan) span).mText;
        if (span instanceof AtAllColorSpan) return ((AtAllColorSpan) span).mText;
        return null;
    }

    /**
     * Deletes the whole span of the type that ends at the cursor; true when one was deleted.
     */
    public static <T extends CharacterStyle> boolean deleteWholeColorSpan(EditText editText, Class<T> type) {
        Editable editable = editText.getText();
        int cursor = editText.getSelectionStart();
        T[] spans = editable.getSpans(0, cursor, type);
        for (T span : spans) {
            if (editable.getSpanEnd(span) == cursor) {
                int start = editable.getSpanStart(span);
                editable.removeSpan(span);
                editable.delete(start, cursor);
                return true;
            }
        }
        return false;
    }

    /**
     * Drops the spans of the type whose text is no longer the text they were made for (the user
     * typed inside or deleted part of a mention); the text itself stays.
     */
    public static <T extends CharacterStyle> void removeColorSpan(EditText editText, Class<T> type) {
        Editable editable = editText.getText();
        T[] spans = editable.getSpans(0, editable.length(), type);
        for (T span : spans) {
            int start = editable.getSpanStart(span);
            int end = editable.getSpanEnd(span);
            String text = textOf(span);
            if (start < 0 || end <= start || (text != null && !text.contentEquals(editable.subSequence(start, end)))) {
                editable.removeSpan(span);
            }
        }
    }
}
