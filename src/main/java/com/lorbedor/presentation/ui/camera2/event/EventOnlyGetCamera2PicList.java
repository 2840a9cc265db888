package com.lorbedor.presentation.ui.camera2.event;

import android.text.TextUtils;

import java.util.ArrayList;

/**
 * The in-app camera's photos/videos (local paths), addressed to the screen (class + id) that
 * opened it; mNeedCompress is false when the user kept the originals.
 */
public class EventOnlyGetCamera2PicList {
    public ArrayList<String> piclist;
    public boolean mNeedCompress;
    public Class mClass;
    public String mId;

    public EventOnlyGetCamera2PicList(ArrayList<String> piclist, boolean needCompress, Class clazz, String id) {
        this.piclist = piclist;
        this.mNeedCompress = needCompress;
        this.mClass = clazz;
        this.mId = id;
    }

    /**
     * True for the screen class c with id.
     */
    public boolean check(Class c, String id) {
        return mClass != null && mClass.equals(c) && TextUtils.equals(mId, id);
    }
}
