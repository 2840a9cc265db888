/*
 * Holds the choices offered by a selectable range: a common group list, a personal group list, a
 * project list, and the name of the chosen personal group. Each list starts empty and each setter
 * turns null into a fresh empty list, so the lists are never null and the size methods can be
 * called at any time.
 */
package com.lorbedor.domain.viewdata.post.vm;

import com.lorbedor.data.model.net.post.PostSelectableRange;
import com.lorbedor.domain.viewdata.base.vm.ViewModel;

import java.util.ArrayList;
import java.util.List;

public class PostSelectableRangeVM extends ViewModel<PostSelectableRange> {
    private List<PostGroupVM> mCommonPostGroupVMList = new ArrayList<>();
    private List<PostGroupVM> mPersonalPostGroupVMList = new ArrayList<>();
    private String mSelectedPersonGroupName;
    private List<PostProjectVM> mPostProjectVMList = new ArrayList<>();


    public List<PostGroupVM> getCommonPostGroupVMList() {
        // Returns the held list itself, not a copy, so changes the caller makes to it show up
        // here.
        return mCommonPostGroupVMList;
    }

    public void setCommonPostGroupVMList(List<PostGroupVM> commonPostGroupVMList) {
        this.mCommonPostGroupVMList = commonPostGroupVMList;
        // A null argument is replaced by an empty list, which keeps getCommonSize from failing.
        if(commonPostGroupVMList==null){
            this.mCommonPostGroupVMList = new ArrayList<PostGroupVM>();
        }
    }

    public List<PostGroupVM> getPersonalPostGroupVMList() {
        return mPersonalPostGroupVMList;
    }

    public void setPersonalPostGroupVMList(List<PostGroupVM> personalPostGroupVMList) {
        this.mPersonalPostGroupVMList = personalPostGroupVMList;
        // Same null rule as the common list, protecting getPersonalSize.
        if(personalPostGroupVMList==null){
            this.mPersonalPostGroupVMList = new ArrayList<PostGroupVM>();
        }
    }

    public List<PostProjectVM> getPostProjectVMList() {
        return mPostProjectVMList;
    }

    public void setPostProjectVMList(List<PostProjectVM> postProjectVMList) {
        this.mPostProjectVMList = postProjectVMList;
        if(postProjectVMList==null){
            this.mPostProjectVMList = new ArrayList<PostProjectVM>();
        }
    }

    public String getSelectedPersonGroupName() {
        return mSelectedPersonGroupName;
    }

    public void setSelectedPersonGroupName(String mSelectedPersonGroupName) {
        this.mSelectedPersonGroupName = mSelectedPersonGroupName;
    }

    /**
     * 获取project个数
     */
    public int getProjectSize(){
        // For example, after setPostProjectVMList(null) this returns 0 rather than failing.
        return mPostProjectVMList.size();
    }

    /**
     * 获取个人部分group个数
     */
    public int getPersonalSize(){
        return mPersonalPostGroupVMList.size();
    }

    /**
     * 获取共有部分group个数
     */
    public int getCommonSize(){
        return mCommonPostGroupVMList.size();
    }

}
