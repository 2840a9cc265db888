/*
 * Loads the ranges a new post can be sent to, for the range-picking page. getSendRange subscribes
 * to PostViewData.getSendRange through bindToDestroyEvent and RxUtil.commonWithDialog, and passes
 * each emitted PostSelectableRangeVM to showSendRange.
 */
package com.lorbedor.presentation.ui.post.presenter;

import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.viewdata.post.PostViewData;
import com.lorbedor.domain.viewdata.post.vm.PostSelectableRangeVM;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.post.ipresenter.ISelectPostRangePresenter;
import com.lorbedor.presentation.ui.post.view.ISelectPostRangeView;
import com.lorbedor.presentation.util.rx.RxUtil;

public class SelectPostRangePresenter extends BasePresenter<ISelectPostRangeView> implements ISelectPostRangePresenter {

    private final PostViewData mPostViewData;

    public SelectPostRangePresenter(PostViewData postViewData) {
        mPostViewData = postViewData;
    }

    @Override
    public void getSendRange() {
        // onNext uses mView without a null check, so call this only while a view is set.
        mPostViewData.getSendRange()
                .compose(bindToDestroyEvent())
                .compose(RxUtil.<PostSelectableRangeVM>commonWithDialog(mView))
                .subscribe(new SimpleSubscriber<PostSelectableRangeVM>() {
                    @Override
                    public void onNext(PostSelectableRangeVM rangeVM) {
                        mView.showSendRange(rangeVM);
                    }
                });
    }
}
