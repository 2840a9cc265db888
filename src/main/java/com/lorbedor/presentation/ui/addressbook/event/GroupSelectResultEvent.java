package com.lorbedor.presentation.ui.addressbook.event;

import android.text.TextUtils;

import com.lorbedor.data.model.local.Group;

import java.util.ArrayList;
import java.util.List;

/**
 * The groups picked in the member picker, addressed to the screen (class + id) that opened it.
 */
public class GroupSelectResultEvent {
    public Class mClass;
    public String mId;
    public ArrayList<Group> mSelectedGroupList;

    public GroupSelectResultEvent(Class clazz, String id, List<Group> selectedGroupList) {
        mClass = clazz;
        mId = id;
        mSelectedGroupList = selectedGroupList != null ? new ArrayList<>(selectedGroupList) : new ArrayList<Group>();
    }

    public boolean check(Class c, String id) {
        return mClass != null && mClass.equals(c) && TextUtils.equals(mId, id);
    }
}
