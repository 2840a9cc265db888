package com.lorbedor.presentation.ui.post.event;

/**
 * The tag picked on SelectPostTagActivity.
 */
public class SelectTagResultEvent {
    public String mTagName;

    public SelectTagResultEvent(String tagName) {
        mTagName = tagName;
    }
}
