package com.lorbedor.util;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Text kept with markup (face pictures as img tags) turned back into what the input box shows.
 */
public class ContentUtil {

    private static final Pattern IMG = Pattern.compile("<img[^>]*src=\"([^\"]*)\"[^>]*>", Pattern.CASE_INSENSITIVE);

    private ContentUtil() {
    }

    /**
     * The text with every face picture written as "[name]" (name = the picture's file name
     * without folder or extension) and other markup removed; null for empty text.
     */
    public static String convert(String content, Context context) {
        if (TextUtils.isEmpty(content)) {
            return null;
        }
        StringBuffer buffer = new StringBuffer();
        Matcher matcher = IMG.matcher(content);
        while (matcher.find()) {
            String src = matcher.group(1);
            int slash = src.lastIndexOf('/');
            int dot = src.lastIndexOf('.');
            String name = src.substring(slash + 1, dot > slash ? dot : src.length());
            matcher.appendReplacement(buffer, Matcher.quoteReplacement("[" + name + "]"));
        }
        matcher.appendTail(buffer);
        String text = buffer.toString();
        if (text.indexOf('<') >= 0 || text.indexOf('&') >= 0) {
            text = String.valueOf(Html.fromHtml(text));
        }
        return text;
    }
}
