package com.lorbedor.presentation.util.view.span;

import android.text.SpannableString;
import android.text.Spanned;

/**
 * "#tag# " for an input, the tag covered by a {@link TagColorSpan}.
 */
public class TagSpannable extends SpannableString {

    public TagSpannable(String tagName) {
        super("#" + tagName + "# ");
        setSpan(new TagColorSpan(tagName), 0, tagName.length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
