/*
 * Drives the discussion list, the follow state and a knowledge-node access check for one worksheet
 * row. onFetchListData uses the inherited page and pageSize together with mSourceId, and with
 * mInstanceId and mWorkId when both are set, so setSourceId, and setInstanceId for workflow
 * comments, must be called before the first fetch. Fetching and deleting discussions both pass the
 * same source type 8. The follow state is read and changed through WorksheetViewData and always
 * pushed back through renderFollowStatus. Results and errors flow through RxUtil transformers
 * built from mView and through bindToDestroyEvent.
 */
package com.lorbedor.presentation.ui.worksheet.presenter.impl;

import android.text.TextUtils;

import com.lorbedor.R;
import com.lorbedor.app.utils.PackageUtil;
import com.lorbedor.data.model.net.discussion.Discussion;
import com.lorbedor.data.model.net.discussion.DiscussionData;
import com.lorbedor.data.model.net.knowledge.Node;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.viewdata.discussion.DiscussionVM;
import com.lorbedor.domain.viewdata.discussion.DiscussionViewData;
import com.lorbedor.domain.viewdata.task.TaskViewData;
import com.lorbedor.domain.viewdata.util.VMUtil;
import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.biz.OemTypeEnumBiz;
import com.lorbedor.presentation.ui.base.BaseLoadMorePresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetRowPresenter;
import com.lorbedor.presentation.ui.worksheet.view.IWorkSheetRowCommentView;
import com.lorbedor.presentation.ui.worksheet.view.RowFollowedStatusBottomDialog;
import com.lorbedor.presentation.util.rx.RxUtil;
import com.dalteza.assist.L;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

public class WorkSheetRowPresenter<T extends IWorkSheetRowCommentView> extends BaseLoadMorePresenter<T, DiscussionVM> implements IWorkSheetRowPresenter {

    private final WorksheetViewData mWorkSheetViewData;
    private final TaskViewData mTaskViewData;
    private final DiscussionViewData mDiscussionViewData;

    /**
     * Stays null until setSourceId is called, and is passed to both discussion endpoints.
     */
    private String mSourceId;
    /**
     * The workflow endpoint is used only when this field and mWorkId are both non-empty.
     */
    private String mInstanceId;
    private String mWorkId;

    public WorkSheetRowPresenter(WorksheetViewData worksheetViewData, TaskViewData taskViewData, DiscussionViewData discussionViewData) {
        mWorkSheetViewData = worksheetViewData;
        mTaskViewData = taskViewData;
        mDiscussionViewData = discussionViewData;
    }

    @Override
    public Observable<List<DiscussionVM>> onFetchListData() {
        // The default request is built first and replaced below only when both workflow ids are
        // present. The app's version name is sent with either request.
        Observable<DiscussionData> o1 = mDiscussionViewData.getDiscussions(mSourceId, 8, page, pageSize, false, PackageUtil.getVersionName(mView.context()));
        if (!TextUtils.isEmpty(mInstanceId) && !TextUtils.isEmpty(mWorkId)) {
            o1 = mDiscussionViewData.getDiscussionsFromWorkFlow(mSourceId, 8, page, pageSize, false, PackageUtil.getVersionName(mView.context()), mInstanceId, mWorkId);
        }
        // The transformers are applied here, so the load-more caller receives an observable that
        // is already scheduled and bound to destroy.
        o1 = o1.compose(RxUtil.<DiscussionData>common(mView))
                .compose(bindToDestroyEvent());
        return o1.map(new Func1<DiscussionData, List<DiscussionVM>>() {
            @Override
            public List<DiscussionVM> call(DiscussionData discussionData) {
                // The total count is rendered only for the first page, so later pages do not
                // overwrite it. For example, a fetch with page 2 only maps the discussions.
                if (page == 1) {
                    mView.renderCount(discussionData.count);
                }
                return VMUtil.toVMList(discussionData.discussions, DiscussionVM.class);
            }
        });
    }

    @Override
    public void setSourceId(String sourceId) {
        mSourceId = sourceId;
    }

    @Override
    public boolean canDeleteComment(Discussion discussion) {
        return discussion.createAccount.contactId.equals(getCurUserAccountId());
    }

    @Override
    public void getUserRootExist(final String rootNodeId) {
        mTaskViewData.getNodeDetail(rootNodeId)
                .compose(RxUtil.<Node>commonWithDialog(mView))
                .compose(this.<Node>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<Node>() {
                    @Override
                    public void onNext(Node node) {
                        // Only visible_type 4 counts as accessible. Any other value shows the
                        // no-permission message, and the view's getUserRootExist is not called.
                        if (node.visible_type == 4) {
                            mView.getUserRootExist(true, node);
                        } else {
                            mView.showMsg(getString(R.string.no_permission));
                        }
                    }
                });
    }

    @Override
    public Observable<Boolean> deleteComment(Discussion discussion) {
        return mDiscussionViewData.removeDiscussion(8,discussion.discussionId)
                .compose(RxUtil.common(mView))
                .compose(this.<Boolean>bindToDestroyEvent());
    }

    @Override
    public void getFollowStatus(String appId, String rowId) {
        // When the private-deployment check against "7.0.0" returns true, no request is made and
        // the view keeps whatever follow state it already shows.
        if (OemTypeEnumBiz.isPrivateAndVersionLowVersion(mView.context(), "7.0.0")) {
            return;
        }
        mWorkSheetViewData.getCurrentFollowStatus(appId, rowId)
                .compose(RxUtil.common(mView))
                .compose(this.<Boolean>bindToDestroyEvent())
                .subscribe(new Subscriber<Boolean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Boolean s) {
                        mView.renderFollowStatus(s);
                    }
                });
    }

    /**
     * The dialog opens with the current followed state. On a change it calls setFollow with a flag
     * that is true only when viewId is non-empty. The view and the toast are updated only when the
     * server returns true; a false result or an error leaves the view unchanged.
     */
    @Override
    public void showFollowSelectDialog(Boolean followed,final String workSheetId, final String rowId, final String viewId) {
        RowFollowedStatusBottomDialog dialog = new RowFollowedStatusBottomDialog(mView.context(),
                followed, new RowFollowedStatusBottomDialog.OnFollowedStatusChangeListener() {
            @Override
            public void onFollowedStatusChange(final boolean follow) {
                mWorkSheetViewData.setFollow(workSheetId, rowId, viewId, !TextUtils.isEmpty(viewId), follow)
                        .compose(RxUtil.common(mView))
                        .compose(bindToDestroyEvent())
                        .subscribe(new Subscriber<Boolean>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                L.d("");
                            }

                            @Override
                            public void onNext(Boolean result) {
                                if (result) {
                                    mView.renderFollowStatus(follow);
                                    // The toast matches the new state: follow true shows the
                                    // follow-success message, false the cancel message.
                                    util().toastor().showToast(follow ? R.string.attend_success : R.string.cancel_follow_success);
                                }
                            }
                        });
            }
        });
        dialog.show();
    }

    @Override
    public void setInstanceId(String instanceId, String workId) {
        this.mInstanceId = instanceId;
        this.mWorkId = workId;
    }

}
