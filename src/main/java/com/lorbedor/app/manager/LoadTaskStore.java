/*
 * Every getter first calls ensureLoaded, which parses all four lists from JSON in private
 * preferences the first time, and again whenever the signed-in user id differs from the cached
 * one; a null user id keeps whatever is cached. The getters hand out the live lists, so callers
 * change them in place and call save() to persist them, while getUploadTasks and getDownloadTasks
 * return copies.
 */
package com.lorbedor.app.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.lorbedor.app.common.App;
import com.lorbedor.app.entity.DownloadInfo;
import com.lorbedor.app.entity.UploadInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The signed-in user's transfer lists (uploads and downloads, running and finished), shared by
 * the load service and the list screens, and kept in the preferences across restarts (save()).
 */
public class LoadTaskStore {

    private static final String PREFS = "load_task_store";

    /**
     * Owner of the cached lists and suffix of every preference key.
     */
    private static String sUserId;
    private static List<UploadInfo> sUploadList;
    private static List<UploadInfo> sUploadedList;
    private static List<DownloadInfo> sDownloadList;
    private static List<DownloadInfo> sDownloadedList;

    private static SharedPreferences prefs() {
        return App.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * Loads the lists of the signed-in user the first time (and after a user change).
     */
    private static synchronized void ensureLoaded() {
        String userId = App.getInstance().getCurrentUserId();
        // A non-null sUploadList marks the lists as loaded, since all four are assigned together
        // below.
        if (sUploadList != null && (userId == null || userId.equals(sUserId))) {
            return;
        }
        sUserId = userId;
        SharedPreferences prefs = prefs();
        sUploadList = read(prefs.getString(key("upload"), null), UploadInfo.class);
        sUploadedList = read(prefs.getString(key("uploaded"), null), UploadInfo.class);
        sDownloadList = read(prefs.getString(key("download"), null), DownloadInfo.class);
        sDownloadedList = read(prefs.getString(key("downloaded"), null), DownloadInfo.class);
    }

    private static String key(String list) {
        // For example, key("upload") for user id "42" gives "upload_42", so each user's lists are
        // stored apart.
        return list + "_" + sUserId;
    }

    /**
     * A missing or unparsable string yields an empty list, never null; a parse error is printed
     * and dropped.
     */
    private static <T> List<T> read(String json, Class<T> clazz) {
        List<T> list = new ArrayList<>();
        if (json != null) {
            try {
                List<T> parsed = JSON.parseArray(json, clazz);
                if (parsed != null) {
                    list.addAll(parsed);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return list;
    }

    public static List<UploadInfo> getUploadList() {
        ensureLoaded();
        return sUploadList;
    }

    public static List<UploadInfo> getUploadedList() {
        ensureLoaded();
        return sUploadedList;
    }

    public static List<DownloadInfo> getDownloadList() {
        ensureLoaded();
        return sDownloadList;
    }

    public static List<DownloadInfo> getDownloadedList() {
        ensureLoaded();
        return sDownloadedList;
    }

    /**
     * The uploads still to do (a copy, to hand to the service).
     */
    public static List<UploadInfo> getUploadTasks() {
        return new ArrayList<>(getUploadList());
    }

    public static List<DownloadInfo> getDownloadTasks() {
        return new ArrayList<>(getDownloadList());
    }

    public static synchronized void save() {
        ensureLoaded();
        // With no known user nothing is written.
        if (sUserId == null) {
            return;
        }
        // All four lists go in one edit; apply() writes to disk in the background.
        prefs().edit()
                .putString(key("upload"), JSON.toJSONString(sUploadList))
                .putString(key("uploaded"), JSON.toJSONString(sUploadedList))
                .putString(key("download"), JSON.toJSONString(sDownloadList))
                .putString(key("downloaded"), JSON.toJSONString(sDownloadedList))
                .apply();
    }
}
