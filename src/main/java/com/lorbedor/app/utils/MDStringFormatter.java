/*
 * Rewrites the three tag forms in the text into their display form, one pattern at a time, then
 * colours the web addresses found in the rewritten text. Each replacement gets a colour span and,
 * when made clickable with a context, a ClickSpan that opens the matching page with the parsed id.
 * Addresses get a URLSpan only when clickable. addEvent must be called before format() for any of
 * this to be tappable.
 */
package com.lorbedor.app.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.view.View;

import com.lorbedor.presentation.util.view.span.ClickSpan;
import com.lorbedor.presentation.util.view.span.UserColorSpan;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import in.workarounds.bundler.Bundler;

/**
 * Turns the app's text markup into display text:
 * <ul>
 * <li>{@code [aid]accountId|name[/aid]} (or without the name) → "@name", a user mention;</li>
 * <li>{@code [gid]groupId|name[/gid]} → "@name", a group mention;</li>
 * <li>{@code [CALENDAR]id|title[CALENDAR]} → "title", a schedule;</li>
 * <li>web addresses stay as they are.</li>
 * </ul>
 * All of them are coloured; with {@link #addEvent} they can also be tapped (user → contact
 * page, group → group page, schedule → schedule page, address → browser).
 */
public class MDStringFormatter {

    /**
     * Lazy quantifiers pair each opening tag with the nearest closing one, so two mentions in one
     * line stay separate.
     */
    private static final Pattern USER = Pattern.compile("\\[aid\\](.*?)\\[/aid\\]");
    private static final Pattern GROUP = Pattern.compile("\\[gid\\](.*?)\\[/gid\\]");
    /**
     * The opening and closing tags are identical, so the first and second occurrences form one
     * pair, the third and fourth the next.
     */
    private static final Pattern CALENDAR = Pattern.compile("\\[CALENDAR\\](.*?)\\[CALENDAR\\]");
    private static final Pattern URL = Pattern.compile("https?://[\\w-]+(?:\\.[\\w-]+)+(?::\\d+)?(?:/[\\w\\-./?%&=#~+:;,@!$*]*)?");

    private final CharSequence mSource;
    private boolean mClickable;
    private Context mContext;

    public MDStringFormatter(CharSequence source) {
        mSource = source == null ? "" : source;
    }

    /** Makes mentions, schedules and addresses tappable ({@code clickable}) in this context. */
    public MDStringFormatter addEvent(boolean clickable, Context context) {
        mClickable = clickable;
        mContext = context;
        return this;
    }

    public Spannable format() {
        SpannableStringBuilder builder = new SpannableStringBuilder(mSource);
        replace(builder, USER, Kind.USER);
        replace(builder, GROUP, Kind.GROUP);
        replace(builder, CALENDAR, Kind.CALENDAR);
        Matcher matcher = URL.matcher(builder.toString());
        while (matcher.find()) {
            // Skips addresses that already carry a URLSpan, which can only come from a Spanned
            // source, so they are neither coloured nor linked again.
            if (builder.getSpans(matcher.start(), matcher.end(), URLSpan.class).length > 0) {
                continue;
            }
            builder.setSpan(new ForegroundColorSpan(UserColorSpan.COLOR), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            if (mClickable) {
                builder.setSpan(new URLSpan(matcher.group()), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return builder;
    }

    private enum Kind {USER, GROUP, CALENDAR}

    private void replace(SpannableStringBuilder builder, Pattern pattern, Kind kind) {
        Matcher matcher = pattern.matcher(builder.toString());
        int shift = 0;
        while (matcher.find()) {
            String content = matcher.group(1);
            int bar = content.indexOf('|');
            // Without a bar the whole content is both id and name, e.g. "[aid]42[/aid]" shows
            // "@42" and links to id 42.
            final String id = bar >= 0 ? content.substring(0, bar) : content;
            String name = bar >= 0 ? content.substring(bar + 1) : content;
            String shown = kind == Kind.CALENDAR ? name : "@" + name;
            int start = matcher.start() + shift;
            int end = matcher.end() + shift;
            builder.replace(start, end, shown);
            shift += shown.length() - (matcher.end() - matcher.start());
            int shownEnd = start + shown.length();
            builder.setSpan(new ForegroundColorSpan(UserColorSpan.COLOR), start, shownEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // An empty id, as in "[aid]|Ann[/aid]", still gets coloured but is not tappable.
            if (mClickable && mContext != null && !TextUtils.isEmpty(id)) {
                builder.setSpan(new ClickSpan(listener(kind, id)), start, shownEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    private View.OnClickListener listener(final Kind kind, final String id) {
        // The context is captured when the span is made, so a later addEvent call does not change
        // where existing spans navigate.
        final Context context = mContext;
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (kind) {
                    case USER:
                        Bundler.contactDetailActivity(id).start(context);
                        break;
                    case GROUP:
                        Bundler.groupDetailActivity(id).start(context);
                        break;
                    case CALENDAR:
                        Bundler.scheduleDetailActivity().scheduleId(id).start(context);
                        break;
                }
            }
        };
    }
}
