package com.lorbedor.presentation.ui.knowledge.event;

import android.text.TextUtils;

import com.lorbedor.data.model.net.knowledge.Node;

import java.util.ArrayList;

/**
 * Knowledge files picked for the screen (mClass, mId) that opened the picker; isOcrControl: picked
 * for an OCR field.
 */
public class NodeSelectResultEvent {
    public ArrayList<Node> mSelectedNodeList = new ArrayList<>();
    public Class mClass;
    public String mId;
    public boolean isOcrControl;

    public boolean check(Class aClass, String id) {
        return mClass != null && mClass.equals(aClass) && TextUtils.equals(mId, id);
    }
}
