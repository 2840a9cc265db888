/*
 * Drives a group's page against GroupViewData: one read request for the detail and three actions
 * whose results go back to the view. The read uses RxUtil.common(mView) and the actions use
 * commonWithDialog(mView); all of them are composed with bindToDestroyEvent. Only the join request
 * reads the detail again afterwards; leaving and dissolving just report to the view.
 */
package com.lorbedor.presentation.ui.addressbook.presenter;

import com.lorbedor.data.model.net.group.GroupDetail;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.viewdata.company.CompanyViewData;
import com.lorbedor.domain.viewdata.group.GroupViewData;
import com.lorbedor.presentation.ui.addressbook.ipresenter.IGroupDetailPresenter;
import com.lorbedor.presentation.ui.addressbook.view.IGroupDetailView;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.util.rx.RxUtil;

/**
 * A group's page: its detail; a user outside it asks to join, a member leaves, an administrator
 * dissolves it.
 */
public class GroupDetailPresenter<T extends IGroupDetailView> extends BasePresenter<T> implements IGroupDetailPresenter {

    private final GroupViewData mGroupViewData;
    private final CompanyViewData mCompanyViewData;

    public GroupDetailPresenter(GroupViewData groupViewData, CompanyViewData companyViewData) {
        mGroupViewData = groupViewData;
        mCompanyViewData = companyViewData;
    }

    @Override
    public void getGroupDetail(String groupId) {
        mGroupViewData.getGroupDetail(groupId)
                .compose(this.<GroupDetail>bindToDestroyEvent())
                .compose(RxUtil.<GroupDetail>common(mView))
                .subscribe(new SimpleSubscriber<GroupDetail>() {
                    @Override
                    public void onNext(GroupDetail groupDetail) {
                        mView.renderGroupDetail(groupDetail);
                    }
                });
    }

    @Override
    public void applyJoinGroup(final String groupId) {
        mGroupViewData.applyJoinGroup(groupId)
                .compose(this.<Integer>bindToDestroyEvent())
                .compose(RxUtil.<Integer>commonWithDialog(mView))
                .subscribe(new SimpleSubscriber<Integer>() {
                    @Override
                    public void onNext(Integer result) {
                        // A null result reaches applyJoinResult as 0, so the view always gets an
                        // int; any other value is passed as it is.
                        mView.applyJoinResult(result != null ? result : 0);
                        // groupId is final so this callback can read the detail again, and the
                        // page then shows the group's state after the request.
                        getGroupDetail(groupId);
                    }
                });
    }

    @Override
    public void exitGroup(String groupId) {
        mGroupViewData.exitGroup(groupId)
                .compose(this.<Boolean>bindToDestroyEvent())
                .compose(RxUtil.<Boolean>commonWithDialog(mView))
                .subscribe(new SimpleSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean success) {
                        // The emitted Boolean is not read; reaching onNext is what triggers
                        // exitSuccess.
                        mView.exitSuccess();
                    }
                });
    }

    @Override
    public void closeGroup(String groupId) {
        mGroupViewData.closeGroup(groupId)
                .compose(this.<Boolean>bindToDestroyEvent())
                .compose(RxUtil.<Boolean>commonWithDialog(mView))
                .subscribe(new SimpleSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean success) {
                        // As in exitGroup, the Boolean is not read, and no detail is read again
                        // after dissolving.
                        mView.closeSuccess();
                    }
                });
    }
}
