package com.lorbedor.presentation.ui.post.view;

import com.lorbedor.domain.viewdata.post.vm.PostSelectableRangeVM;
import com.lorbedor.presentation.ui.base.IBaseView;

/**
 * The page that picks where a post goes (SelectPostRangeActivity).
 */
public interface ISelectPostRangeView extends IBaseView {

    void showSendRange(PostSelectableRangeVM rangeVM);
}
