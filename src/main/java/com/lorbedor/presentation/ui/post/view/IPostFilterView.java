package com.lorbedor.presentation.ui.post.view;

import com.lorbedor.domain.viewdata.post.vm.PostSelectableRangeVM;
import com.lorbedor.presentation.ui.base.IBaseView;

/**
 * The main filter page of the feed (PostFilterFragment).
 */
public interface IPostFilterView extends IBaseView {

    void showSelectableRange(PostSelectableRangeVM rangeVM);
}
