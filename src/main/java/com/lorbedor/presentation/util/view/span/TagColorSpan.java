/*
 * Colors a tag in an input with the mention color and keeps the bare tag name.
 */
package com.lorbedor.presentation.util.view.span;

import android.text.style.ForegroundColorSpan;

/**
 * Marks a "#tag#" in an input.
 */
public class TagColorSpan extends ForegroundColorSpan {
    public final String mTagName;

    public TagColorSpan(String tagName) {
        super(UserColorSpan.COLOR);
        this.mTagName = tagName;
    }
}
