/*
 * Drives a paged comment list for one source id. The load-more base calls onFetchListData with its
 * page and pageSize, and each page also pushes the total count to the view, so setSourceId must
 * run before the first fetch. The presenter also deletes comments, permits deletion only for the
 * comment's author, loads the worksheet detail for the screen, and checks whether a node is
 * visible before passing it on.
 */
package com.lorbedor.presentation.ui.worksheet.presenter.impl;

import com.lorbedor.app.utils.LanguageUtil;
import com.lorbedor.app.utils.PackageUtil;
import com.lorbedor.data.model.net.discussion.Discussion;
import com.lorbedor.data.model.net.discussion.DiscussionData;
import com.lorbedor.data.model.net.knowledge.Node;
import com.lorbedor.data.model.net.worksheet.WorkSheetDetail;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.viewdata.discussion.DiscussionVM;
import com.lorbedor.domain.viewdata.discussion.DiscussionViewData;
import com.lorbedor.domain.viewdata.task.TaskViewData;
import com.lorbedor.domain.viewdata.util.VMUtil;
import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.ui.base.BaseLoadMorePresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetCommentPresenter;
import com.lorbedor.presentation.ui.worksheet.view.IWorkSheetCommentView;
import com.lorbedor.presentation.util.rx.RxUtil;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

public class WorkSheetCommentPresenter<T extends IWorkSheetCommentView> extends BaseLoadMorePresenter<T, DiscussionVM> implements IWorkSheetCommentPresenter {

    /**
     * Stays null until setSourceId is called, and a fetch made before then sends null as the
     * source.
     */
    private String mSourceId;
    private final WorksheetViewData mWorkSheetViewData;
    private final TaskViewData mTaskViewData;
    private final DiscussionViewData mDiscussionViewData;

    public WorkSheetCommentPresenter(WorksheetViewData mWorkSheetViewData, TaskViewData mTaskViewData, DiscussionViewData mDiscussionViewData) {
        this.mWorkSheetViewData = mWorkSheetViewData;
        this.mTaskViewData = mTaskViewData;
        this.mDiscussionViewData = mDiscussionViewData;
    }

    @Override
    public Observable<List<DiscussionVM>> onFetchListData() {
        // The discussion type 7 here matches the one used by deleteComment, so both calls address
        // the same kind of discussion. The app's version name is sent with each page request.
        return mDiscussionViewData.getDiscussions(mSourceId, 7, page, pageSize, false, PackageUtil.getVersionName(mView.context()))
                .compose(RxUtil.common(mView))
                .compose(bindToDestroyEvent())
                .map(new Func1<DiscussionData, List<DiscussionVM>>() {
                    @Override
                    public List<DiscussionVM> call(DiscussionData discussionData) {
                        mView.renderCount(discussionData.count);
                        return VMUtil.toVMList(discussionData.discussions, DiscussionVM.class);
                    }
                });
    }

    @Override
    public void setSourceId(String sourceId) {
        this.mSourceId = sourceId;
    }

    @Override
    public Observable<Boolean> deleteComment(Discussion discussion) {
        // Only the composed observable is returned. The caller subscribes to it and decides what
        // to do with the result.
        return mDiscussionViewData.removeDiscussion(7, discussion.discussionId)
                .compose(RxUtil.common(mView))
                .compose(bindToDestroyEvent());
    }

    @Override
    public void getDetailInfo(String workSheetId) {
        // Unlike the row-button presenter, this call passes a null appId.
        mWorkSheetViewData.getAppWorkSheetDetailInfo(workSheetId, true, null, true, LanguageUtil.getAppLang(), mView.context())
                .compose(RxUtil.commonWithDialogDelay(mView))
                .compose(bindToDestroyEvent())
                .subscribe(new Subscriber<WorkSheetDetail>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(WorkSheetDetail workSheetDetail) {
                        mView.renderDetail(workSheetDetail);
                    }
                });
    }

    @Override
    public boolean canDeleteComment(Discussion discussion) {
        // Deletion is allowed only when the comment creator's contactId equals the current user's
        // account id.
        return discussion.createAccount.contactId.equals(getCurUserAccountId());
    }

    @Override
    public void getUserRootExist(String communityId) {
        mTaskViewData.getNodeDetail(communityId)
                .compose(RxUtil.commonWithDialog(mView))
                .compose(bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<Node>() {
                    @Override
                    public void onNext(Node res) {
                        // Only a visible_type of 4 passes the node to the view. Any other value
                        // shows a no-permission message, so the view's callback is never called
                        // with false.
                        if (res.visible_type == 4) {
                            mView.getUserRootExist(true, res);
                        } else {
                            mView.showMsg(getString(com.lorbedor.R.string.no_permission));
                        }
                    }
                });
    }
}
