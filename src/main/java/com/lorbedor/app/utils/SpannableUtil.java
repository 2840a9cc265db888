package com.lorbedor.app.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import androidx.core.content.ContextCompat;

import com.lorbedor.R;
import com.lorbedor.data.model.local.Contact;

/**
 * Display text of comments and replies.
 */
public class SpannableUtil {

    private SpannableUtil() {
    }

    /**
     * A reply's text for display without tap targets: "Reply name: " (the name coloured) when it
     * answers someone, then the content with its mentions, schedules and addresses turned into
     * coloured text (see {@link MDStringFormatter}).
     */
    public static CharSequence getTrendsReplyTextNoEvent(String content, Contact replyTo, Context context) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (replyTo != null && replyTo.fullName != null && replyTo.fullName.length() > 0) {
            String prefix = context.getString(R.string.utilities_reply_to, replyTo.fullName);
            builder.append(prefix);
            int start = prefix.indexOf(replyTo.fullName);
            builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.blue_lorbedor)), start, start + replyTo.fullName.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        builder.append(new MDStringFormatter(content).addEvent(false, context).format());
        return builder;
    }
}
