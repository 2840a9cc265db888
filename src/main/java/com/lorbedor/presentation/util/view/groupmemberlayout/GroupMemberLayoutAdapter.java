/*
 * Passes a list of at most six items to a registered listener, which updates the view. Subclasses
 * decide how one item view is created and how an item is drawn into it.
 */
package com.lorbedor.presentation.util.view.groupmemberlayout;

import android.view.View;

import java.util.List;

public abstract class GroupMemberLayoutAdapter<T> {


    private GroupMemberLayoutListener<T> mMemberAvatarListener;

    protected abstract View generateItemView();

    protected abstract void displayAvatar(View itemView, T item);

    /**
     * 设置数据，最多取前 6 个
     */
    public void setData(List<? extends T> data) {
        // With no listener set, the data is dropped rather than kept, so setMemberAvatarListener
        // must come before setData.
        if (mMemberAvatarListener != null) {
            if (data.size() > 6) {
                // subList is a view backed by the caller's list, so for 8 items the listener gets
                // items 0–5 of that same list.
                data = data.subList(0, 6);
            }
            mMemberAvatarListener.updateView(data);
        }
    }

    public void setMemberAvatarListener(GroupMemberLayoutListener<T> memberAvatarListener) {
        this.mMemberAvatarListener = memberAvatarListener;
    }
}
