package com.lorbedor.presentation.util.view.span;

import android.text.style.ForegroundColorSpan;

/**
 * Marks a mentioned group in an input: it keeps the group id and the text it covers, and is sent
 * as {@code [gid]groupId[/gid]}.
 */
public class GroupColorSpan extends ForegroundColorSpan {
    public final String mGroupId;
    public final String mText;

    public GroupColorSpan(String groupId, String text) {
        super(UserColorSpan.COLOR);
        this.mGroupId = groupId;
        this.mText = text;
    }
}
