package com.lorbedor.presentation.ui.post.listener;

import com.lorbedor.domain.viewdata.post.vm.PostGroupVM;

/**
 * A group row of a range list was tapped.
 */
public interface OnGroupRangeItemClickListener {
    void onGroupItemClick(int position, PostGroupVM groupVM);
}
