/*
 * Supplies BaseLoadMorePresenter with one page of invitation records per fetch, for the source
 * given to setSourceId.
 */
package com.lorbedor.presentation.ui.addressbook.presenter;

import com.lorbedor.domain.viewdata.invitation.InvitationViewData;
import com.lorbedor.domain.viewdata.invitation.vm.InvitationEntityVM;
import com.lorbedor.presentation.ui.addressbook.ipresenter.IInviteRecordsPresenter;
import com.lorbedor.presentation.ui.addressbook.view.IInviteRecordsView;
import com.lorbedor.presentation.ui.base.BaseLoadMorePresenter;
import com.lorbedor.presentation.util.rx.RxUtil;

import java.util.List;

import rx.Observable;

/**
 * Lists the invitations sent for mSourceId page by page.
 */
public class InviteRecordsPresenter extends BaseLoadMorePresenter<IInviteRecordsView, InvitationEntityVM> implements IInviteRecordsPresenter {

    private final InvitationViewData mInvitationViewData;
    private String mSourceId;

    public InviteRecordsPresenter(InvitationViewData invitationViewData) {
        mInvitationViewData = invitationViewData;
    }

    @Override
    public void setSourceId(String sourceId) {
        mSourceId = sourceId;
    }

    @Override
    public Observable<List<InvitationEntityVM>> onFetchListData() {
        // page and pageSize come from BaseLoadMorePresenter; mSourceId is passed as set, null
        // included, with no fallback to the user's account. The Observable is returned
        // unsubscribed, after applyAsySchedulers and error(mView).
        return mInvitationViewData.getInviteUserRecords(mSourceId, page, pageSize)
                .compose(RxUtil.<List<InvitationEntityVM>>applyAsySchedulers())
                .compose(RxUtil.<List<InvitationEntityVM>>error(mView));
    }
}
