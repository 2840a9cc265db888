/*
 * Fetches the recently used files through KnowledgeViewData and hands them to the view's
 * renderList, passing null when the request fails.
 */
package com.lorbedor.presentation.ui.knowledge.presenter;

import com.lorbedor.data.model.net.knowledge.Node;
import com.lorbedor.domain.viewdata.knowledge.KnowledgeViewData;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.knowledge.view.IKCRecentUsedFileView;
import com.lorbedor.presentation.util.rx.RxUtil;
import com.lorbedor.presentation.util.rx.SimpleSubscriber;

import java.util.List;

public class KCRecentUsedFilePresenter<T extends IKCRecentUsedFileView> extends BasePresenter<T> implements IKCRecentUsedFilePresenter {

    private final KnowledgeViewData mKnowledgeViewData;

    public KCRecentUsedFilePresenter(KnowledgeViewData knowledgeViewData) {
        mKnowledgeViewData = knowledgeViewData;
    }

    @Override
    public void getRecentFiles() {
        // Each call issues a new request and keeps no result in the presenter; the list goes
        // straight to the view.
        mKnowledgeViewData.getRecentFiles("")
                .compose(RxUtil.<List<Node>>applyAsySchedulers())
                .compose(this.<List<Node>>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<List<Node>>() {
                    @Override
                    public void onNext(List<Node> nodes) {
                        mView.renderList(nodes);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // SimpleSubscriber's default error handling is not called here; the view
                        // receives only null, so renderList must accept a null list.
                        mView.renderList(null);
                    }
                });
    }
}
