/*
 * Fetches the feed's selectable range for the main filter page. getSelectableRange subscribes to
 * PostViewData's range stream, composed with bindToDestroyEvent and RxUtil.common for the view,
 * and passes each emitted PostSelectableRangeVM to showSelectableRange.
 */
package com.lorbedor.presentation.ui.post.presenter;

import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.viewdata.post.PostViewData;
import com.lorbedor.domain.viewdata.post.vm.PostSelectableRangeVM;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.post.ipresenter.IPostFilterPresenter;
import com.lorbedor.presentation.ui.post.view.IPostFilterView;
import com.lorbedor.presentation.util.rx.RxUtil;

public class PostFilterPresenter extends BasePresenter<IPostFilterView> implements IPostFilterPresenter {

    private final PostViewData mPostViewData;

    public PostFilterPresenter(PostViewData postViewData) {
        mPostViewData = postViewData;
    }

    @Override
    public void getSelectableRange() {
        // Each call opens its own subscription. onNext calls mView without a null check, so call
        // this only while a view is set.
        mPostViewData.getSelectableRange()
                .compose(bindToDestroyEvent())
                .compose(RxUtil.<PostSelectableRangeVM>common(mView))
                .subscribe(new SimpleSubscriber<PostSelectableRangeVM>() {
                    @Override
                    public void onNext(PostSelectableRangeVM rangeVM) {
                        mView.showSelectableRange(rangeVM);
                    }
                });
    }
}
