package com.lorbedor.presentation.util.view.span;

import android.text.SpannableString;
import android.text.Spanned;

/**
 * "@group " for an input, the group covered by a {@link GroupColorSpan}.
 */
public class GroupSpannable extends SpannableString {

    public GroupSpannable(String groupId, String groupName) {
        super("@" + groupName + " ");
        setSpan(new GroupColorSpan(groupId, "@" + groupName), 0, groupName.length() + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
