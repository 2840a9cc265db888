/*
 * Presenter for a paged list of invitation link records belonging to one source id, with deletion
 * of single records; both go through the InvitationViewData passed to the constructor. setSourceId
 * has to be called before onFetchListData runs, because the fetch passes the stored id along with
 * the inherited page and pageSize. A delete reaches the view only through onNext, which removes
 * the row by its position.
 */
package com.lorbedor.presentation.ui.addressbook.presenter;

import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.viewdata.invitation.InvitationViewData;
import com.lorbedor.domain.viewdata.invitation.vm.InvitationEntityVM;
import com.lorbedor.presentation.ui.addressbook.ipresenter.IUsingLinksPresenter;
import com.lorbedor.presentation.ui.addressbook.view.IUsingLinksView;
import com.lorbedor.presentation.ui.base.BaseLoadMorePresenter;
import com.lorbedor.presentation.util.rx.RxUtil;

import java.util.List;

import rx.Observable;

public class UsingLinksPresenter extends BaseLoadMorePresenter<IUsingLinksView, InvitationEntityVM> implements IUsingLinksPresenter {
    InvitationViewData mPageViewData;
    private String mSourceId;

    public UsingLinksPresenter(InvitationViewData invitationViewData) {
        mPageViewData = invitationViewData;
    }

    @Override
    public void setSourceId(String projectId) {
        this.mSourceId = projectId;
    }

    @Override
    public void delete(int position, InvitationEntityVM invitationEntityVM) {
        // Skips the request entirely when the item or its wrapped data is null.
        if (invitationEntityVM == null || invitationEntityVM.getData() == null){
            return;
        }
        // Errors and completion are swallowed, so on failure the view keeps the row; onNext
        // removes it whatever Boolean is emitted.
        mPageViewData.deleteInviteLink(invitationEntityVM.getData())
                .compose(this.bindToDestroyEvent())
                .compose(RxUtil.<Boolean>common(mView))
                .subscribe(new SimpleSubscriber<Boolean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        mView.delete(position);
                    }
                });
    }

    @Override
    public Observable<List<InvitationEntityVM>> onFetchListData() {
        return mPageViewData.getInvitationRecords(mSourceId, page, pageSize);
    }
}
