package com.lorbedor.app.utils;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

/**
 * Sharing of schedules, tasks and the like as text to other apps.
 */
public class ShareUtil {

    /** What is shared. */
    public enum ShareType {
        TYPE_SCHEDULE,
        TYPE_TASK,
        TYPE_POST,
        TYPE_FILE
    }

    private ShareUtil() {
    }

    /**
     * Offers "title content url" to the apps that take plain text; the title is also the
     * subject.
     *
     * @param imageUrl a picture to go with it; the plain-text share does not carry it
     * @param thumb    its thumbnail; not carried either
     */
    public static void showShareWindow(Activity activity, String title, String content, String url,
                                       String imageUrl, Object thumb, ShareType type) {
        StringBuilder text = new StringBuilder();
        if (!TextUtils.isEmpty(title)) {
            text.append(title);
        }
        if (!TextUtils.isEmpty(content)) {
            if (text.length() > 0) {
                text.append('\n');
            }
            text.append(content);
        }
        if (!TextUtils.isEmpty(url)) {
            if (text.length() > 0) {
                text.append('\n');
            }
            text.append(url);
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text.toString());
        if (!TextUtils.isEmpty(title)) {
            intent.putExtra(Intent.EXTRA_SUBJECT, title);
        }
        activity.startActivity(Intent.createChooser(intent, title));
    }
}
