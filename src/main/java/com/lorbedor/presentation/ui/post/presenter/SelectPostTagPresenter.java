/*
 * Looks up tags for typed keywords, for the tag-picking page. getCommonTags passes the keywords to
 * PostViewData.getCommonTag, composes bindToDestroyEvent and RxUtil.common with the view, and
 * shows each emitted list through showTags.
 */
package com.lorbedor.presentation.ui.post.presenter;

import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.viewdata.post.PostViewData;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.post.ipresenter.ISelectPostTagPresenter;
import com.lorbedor.presentation.ui.post.view.ISelectPostTagView;
import com.lorbedor.presentation.util.rx.RxUtil;

import java.util.List;

public class SelectPostTagPresenter extends BasePresenter<ISelectPostTagView> implements ISelectPostTagPresenter {

    private final PostViewData mPostViewData;

    public SelectPostTagPresenter(PostViewData postViewData) {
        mPostViewData = postViewData;
    }

    @Override
    public void getCommonTags(String keywords) {
        // The keywords go to PostViewData unchanged. Each call opens its own subscription, and
        // onNext uses mView without a null check.
        mPostViewData.getCommonTag(keywords)
                .compose(bindToDestroyEvent())
                .compose(RxUtil.<List<String>>common(mView))
                .subscribe(new SimpleSubscriber<List<String>>() {
                    @Override
                    public void onNext(List<String> tags) {
                        mView.showTags(tags);
                    }
                });
    }
}
