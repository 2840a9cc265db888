package com.lorbedor.presentation.ui.post.event;

import com.lorbedor.domain.viewdata.post.vm.PostGroupVM;

import java.util.ArrayList;

/**
 * The range picked on SelectPostRangeActivity: the groups and the organisations (all colleagues)
 * a post goes to. Both empty with isSelectMySelf: only the user.
 */
public class SelectRangeResultEvent {
    public ArrayList<String> mSelectedGroupIdList = new ArrayList<>();
    public ArrayList<String> mSelectedProjectIdList = new ArrayList<>();
    public ArrayList<PostGroupVM> mSelectedGroupVmList = new ArrayList<>();
    public ArrayList<PostGroupVM> mSelectedProjectVmList = new ArrayList<>();
    public boolean isSelectMySelf;

    public SelectRangeResultEvent(ArrayList<PostGroupVM> selectedGroupVmList, ArrayList<PostGroupVM> selectedProjectVmList, boolean isSelectMySelf) {
        mSelectedGroupVmList = selectedGroupVmList;
        mSelectedProjectVmList = selectedProjectVmList;
        for (PostGroupVM vm : selectedGroupVmList) {
            mSelectedGroupIdList.add(vm.getId());
        }
        for (PostGroupVM vm : selectedProjectVmList) {
            mSelectedProjectIdList.add(vm.getId());
        }
        this.isSelectMySelf = isSelectMySelf;
    }
}
