/*
 * Base for the drawer's filter pages. On attach it takes the host as PostFilterListener when the
 * host implements it, and the container view comes in through a setter. Either may be null, and
 * then the helpers do nothing. The helpers toggle: choosing the current filter type, post type or
 * group again clears it (to -1 or null); otherwise the choice becomes the new selection.
 */
package com.lorbedor.presentation.ui.post;

import android.content.Context;

import com.lorbedor.domain.viewdata.post.vm.PostGroupVM;
import com.lorbedor.presentation.ui.base.BaseFragmentV2;
import com.lorbedor.presentation.ui.post.view.IPostFilterContainerView;

public abstract class BasePostFilterFragment extends BaseFragmentV2 {
    protected IPostFilterContainerView mPostFilterContainerView;
    protected PostFilterListener mPostFilterListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof PostFilterListener) {
            mPostFilterListener = (PostFilterListener) context;
        }
    }

    public void setPostFilterContainerView(IPostFilterContainerView postFilterContainerView) {
        this.mPostFilterContainerView = postFilterContainerView;
    }

    /**
     * Delegates page navigation to the container; does nothing without one.
     */
    protected void goBack() {
        if (mPostFilterContainerView != null) {
            mPostFilterContainerView.gotoPreviousPage();
        }
    }

    protected void setPostFilterType(int type) {
        if (mPostFilterListener != null) {
            if (mPostFilterListener.getFilterType() == type) {
                mPostFilterListener.setFilterType(-1); //再次选择相同的类型时取消选择
            } else {
                mPostFilterListener.setFilterType(type);
            }
        }
    }

    protected void setPostFilterGroup(PostGroupVM groupVM) {
        if (mPostFilterListener != null) {
            // A null groupVM with no current group takes the else branch and sets null, which in
            // AllPostActivity also resets the filter type to -1.
            if ((mPostFilterListener.getSelectedPostGroup() != null)
                    && mPostFilterListener.getSelectedPostGroup().equals(groupVM)) {
                mPostFilterListener.setSelectedPostGroup(null);
            } else {
                mPostFilterListener.setSelectedPostGroup(groupVM);
            }
        }
    }
    public void clearFilter() {
        if (mPostFilterListener != null) {
            mPostFilterListener.clearAllFilter();
        }
    }
    public void setPostType(int type) {
        if (mPostFilterListener != null) {
            if (mPostFilterListener.getType() == type) {
                mPostFilterListener.setType(-1); //再次选择相同的类型时取消选择
            } else {
                mPostFilterListener.setType(type);
            }
        }
    }
}
