/*
 * Asks PostViewData whether the user belongs to an organisation and passes the Boolean answer to
 * the view. The view then decides how to offer group creation.
 */
package com.lorbedor.presentation.ui.post.presenter;

import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.viewdata.post.PostViewData;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.post.ipresenter.IAllPostPresenter;
import com.lorbedor.presentation.ui.post.view.IAllPostView;
import com.lorbedor.presentation.util.rx.RxUtil;

/**
 * The view is held by BasePresenter as mView. Lifecycle binding comes from its bindToDestroyEvent.
 */
public class AllPostPresenter extends BasePresenter<IAllPostView> implements IAllPostPresenter {

    private final PostViewData mPostViewData;

    public AllPostPresenter(PostViewData postViewData) {
        mPostViewData = postViewData;
    }

    @Override
    public void getHasProject() {
        // bindToDestroyEvent is composed before RxUtil.common, which ties the request to the
        // view's destruction before the shared handling for this view is applied.
        mPostViewData.hasProject()
                .compose(bindToDestroyEvent())
                .compose(RxUtil.<Boolean>common(mView))
                .subscribe(new SimpleSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean hasProject) {
                        // This is reached only when hasProject emits a value. On an error no
                        // dialog is shown, because only SimpleSubscriber and RxUtil.common handle
                        // the failure.
                        mView.showGroupCreateDialog(hasProject);
                    }
                });
    }
}
