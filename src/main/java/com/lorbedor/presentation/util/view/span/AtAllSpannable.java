/*
 * Builds the "@all members" mention for an input. The type number picks the label string and the
 * markup that is sent in place of the label. Types other than 2 to 5, 1 among them, give the post
 * members.
 */
package com.lorbedor.presentation.util.view.span;

import android.text.SpannableString;
import android.text.Spanned;

import com.lorbedor.R;
import com.lorbedor.app.common.LorbedorApp;

/**
 * "@all …" for an input, covered by an {@link AtAllColorSpan} whose markup names the member set:
 * 1 post, 2 task, 3 project, 4 schedule, 5 record members.
 */
public class AtAllSpannable extends SpannableString {

    private AtAllSpannable(String text, String cipherText) {
        // The trailing space stays outside the span, so the cursor after the mention is in plain
        // text. EXCLUSIVE_EXCLUSIVE keeps typing at either edge from widening the span.
        super(text + " ");
        setSpan(new AtAllColorSpan(text, cipherText), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public static AtAllSpannable newInstance(int atAllType) {
        int label;
        String cipher;
        switch (atAllType) {
            case 2:
                label = R.string.at_task_all_member;
                cipher = "[aid]atAllTaskMembers[/aid]";
                break;
            case 3:
                label = R.string.at_project_all_member;
                cipher = "[aid]atAllProjectMembers[/aid]";
                break;
            case 4:
                label = R.string.at_schedule_all_member;
                cipher = "[aid]atAllScheduleMembers[/aid]";
                break;
            case 5:
                label = R.string.at_worksheet_all_member;
                cipher = "[aid]atAllWorksheetMembers[/aid]";
                break;
            default:
                label = R.string.at_post_participate_member;
                cipher = "[aid]atAllPostMembers[/aid]";
                break;
        }
        String text = LorbedorApp.getContext().getString(label);
        // "@" is added only when the label lacks it, so there is never "@@": a label "all task
        // members" becomes "@all task members ".
        return new AtAllSpannable(text.startsWith("@") ? text : "@" + text, cipher);
    }
}
