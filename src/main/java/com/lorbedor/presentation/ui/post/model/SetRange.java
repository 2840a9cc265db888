package com.lorbedor.presentation.ui.post.model;

import com.lighters.library.expanddrag.Model.ParentListItem;
import com.lorbedor.domain.viewdata.post.vm.PostGroupVM;

import java.util.ArrayList;
import java.util.List;

/**
 * One organisation of the range page with what a post can go to in it: all its colleagues
 * (a type 1 PostGroupVM) and its groups. A due organisation (isDue) cannot be sent to, so its
 * rows are not offered.
 */
public class SetRange extends ParentListItem {

    public String mId;
    public String mName;
    public boolean isDue;
    public List<PostGroupVM> mGroupList = new ArrayList<>();

    public SetRange(String id, String name, boolean isDue, List<PostGroupVM> groupList) {
        mId = id;
        mName = name;
        this.isDue = isDue;
        if (groupList != null) {
            mGroupList = groupList;
        }
    }

    @Override
    public List<?> getChildItemList() {
        return isDue ? new ArrayList<PostGroupVM>() : mGroupList;
    }

    @Override
    public boolean isInitiallyExpanded() {
        return false;
    }
}
