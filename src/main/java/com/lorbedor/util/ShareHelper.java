package com.lorbedor.util;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.umeng.socialize.controller.UMSocialService;

/**
 * Sharing of text: the share service (whose sign-in handlers BaseActivity feeds with activity
 * results) and the send-to-app chooser.
 */
public class ShareHelper {

    private static UMSocialService sService;

    public static synchronized UMSocialService getService() {
        if (sService == null) {
            sService = new UMSocialService();
        }
        return sService;
    }

    /**
     * Offers the text to the apps that take plain text. The link is appended to the content
     * unless the content holds it already; the title goes as subject and chooser title.
     *
     * @param imageUrl a picture to go with the text; the plain-text share does not carry it
     */
    public static void share(String title, String content, String link, String imageUrl, Activity activity) {
        String text = content == null ? "" : content;
        if (!TextUtils.isEmpty(link) && !text.contains(link)) {
            text = text.length() == 0 ? link : text + " " + link;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        if (!TextUtils.isEmpty(title)) {
            intent.putExtra(Intent.EXTRA_SUBJECT, title);
        }
        activity.startActivity(Intent.createChooser(intent, title));
    }
}
