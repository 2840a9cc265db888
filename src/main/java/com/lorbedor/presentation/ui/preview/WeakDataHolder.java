package com.lorbedor.presentation.ui.preview;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * Hands objects from one screen to the next under a string key, without putting them in an
 * intent. An object is held until it is first read (the next screen may start after its opener
 * let go of it); after that only weakly: once nothing else holds it, {@link #getData} answers null.
 */
public class WeakDataHolder {

    public static final String ATTACHMENT_CONTROLS = "ATTACHMENT_CONTROLS";
    public static final String WrokSheetDetailInfoKey = "WrokSheetDetailInfoKey";
    public static final String SunRowOrginRowControlsKey = "SunRowOrginRowControlsKey";
    public static final String PiliangRowKey = "PiliangRowKey";
    public static final String PRINT_QRCODE_INFO = "PRINT_QRCODE_INFO";
    public static final String WorkSheetView = "WorkSheetView";
    public static final String PHOTO_WATERMARK_CONTROL = "PHOTO_WATERMARK_CONTROL";

    private static final WeakDataHolder INSTANCE = new WeakDataHolder();

    private final Map<String, WeakReference<Object>> mData = new HashMap<>();
    /** Saved objects not read yet, held strongly. */
    private final Map<String, Object> mUnread = new HashMap<>();

    private WeakDataHolder() {
    }

    public static WeakDataHolder getInstance() {
        return INSTANCE;
    }

    public synchronized void saveData(String key, Object data) {
        mData.put(key, new WeakReference<>(data));
        mUnread.put(key, data);
    }

    /** The object saved under the key, or null when none was saved or it is gone. */
    public synchronized Object getData(String key) {
        Object unread = mUnread.remove(key);
        if (unread != null) {
            return unread;
        }
        WeakReference<Object> reference = mData.get(key);
        if (reference == null) {
            return null;
        }
        Object data = reference.get();
        if (data == null) {
            mData.remove(key);
        }
        return data;
    }

    public synchronized void clearKeyAndData(String key) {
        mData.remove(key);
        mUnread.remove(key);
    }
}
