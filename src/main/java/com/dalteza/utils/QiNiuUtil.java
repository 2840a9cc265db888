package com.dalteza.utils;

import android.app.Application;
import android.text.TextUtils;

/**
 * Smaller versions of pictures stored on the Qiniu file service, asked for through its image
 * processing parameters ("?imageView2/...").
 */
public class QiNiuUtil {

    /** Edge of thumbnails, in pixels. */
    private static final int THUMB_SIZE = 200;
    private static int sScreenWidth = 1080;

    private QiNiuUtil() {
    }

    /** Takes the screen width, which the middle size is made for. */
    public static void init(Application application) {
        sScreenWidth = application.getResources().getDisplayMetrics().widthPixels;
    }

    private static boolean isRemote(String url) {
        return !TextUtils.isEmpty(url) && (url.startsWith("http://") || url.startsWith("https://"));
    }

    private static String withParameter(String url, String parameter) {
        int query = url.indexOf("?imageView");
        if (query >= 0) {
            url = url.substring(0, query);
        }
        return url + (url.contains("?") ? "&" : "?") + parameter;
    }

    /** A centre-cropped square thumbnail; local paths and empty text come back unchanged. */
    public static String getThumbUrl(String url) {
        if (!isRemote(url)) {
            return url;
        }
        return withParameter(url, "imageView2/1/w/" + THUMB_SIZE + "/h/" + THUMB_SIZE);
    }

    /** The picture scaled to fit half the screen's width; local paths come back unchanged. */
    public static String getMiddleUrl(String url) {
        if (!isRemote(url)) {
            return url;
        }
        int size = Math.max(sScreenWidth / 2, THUMB_SIZE);
        return withParameter(url, "imageView2/2/w/" + size + "/h/" + size);
    }
}
