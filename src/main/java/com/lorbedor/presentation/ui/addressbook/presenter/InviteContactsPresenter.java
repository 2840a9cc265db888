/*
 * Sends a batch of phone numbers as invitations to the source set by setSource and, for
 * organisation invitations, refreshes that organisation's contacts before reporting success.
 * setSource should run before invite: with no source id the current user's account id is used, and
 * with no type the int default 0 is sent. The refresh step cannot turn a successful invitation
 * into a failure.
 */
package com.lorbedor.presentation.ui.addressbook.presenter;

import android.text.TextUtils;

import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.interactor.contact.ContactPatch;
import com.lorbedor.domain.viewdata.invitation.InvitationViewData;
import com.lorbedor.presentation.ui.addressbook.ipresenter.IInviteContactsPresenter;
import com.lorbedor.presentation.ui.addressbook.view.IInviteContactsView;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.util.rx.RxUtil;

import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * Invites phone numbers of the phone book to a source (inviteType 0 as friends of the user, 4 to
 * an organisation ...). After an organisation invitation the organisation's stored address book
 * is read again, since people with an account join at once.
 */
public class InviteContactsPresenter extends BasePresenter<IInviteContactsView> implements IInviteContactsPresenter {

    private static final int INVITE_TYPE_COMPANY = 4;

    private final InvitationViewData mInvitationViewData;
    private final ContactPatch mContactPatch;
    private int mInviteType;
    private String mSourceId;

    public InviteContactsPresenter(InvitationViewData invitationViewData, ContactPatch contactPatch) {
        mInvitationViewData = invitationViewData;
        mContactPatch = contactPatch;
    }

    @Override
    public void setSource(int inviteType, String sourceId) {
        mInviteType = inviteType;
        mSourceId = sourceId;
    }

    @Override
    public void invite(final List<String> phones) {
        if (phones == null || phones.isEmpty()) {
            return;
        }
        // Fixed once per call: for example, a null or empty mSourceId sends the current user's
        // account id, and that same value is later passed to executeProjectContactUpdate.
        final String sourceId = !TextUtils.isEmpty(mSourceId) ? mSourceId : getCurUserAccountId();
        mInvitationViewData.inviteUserByAccounts(sourceId, mInviteType, phones)
                .flatMap(new Func1<Boolean, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(Boolean invited) {
                        // mInviteType is read when the invitation answers, not when invite was
                        // called; sourceId, by contrast, was fixed at the call.
                        if (mInviteType == INVITE_TYPE_COMPANY) {
                            return mContactPatch.executeProjectContactUpdate(sourceId)
                                    .onErrorReturn(new Func1<Throwable, Boolean>() {
                                        @Override
                                        public Boolean call(Throwable throwable) {
                                            // A failed refresh is replaced by the invitation's own
                                            // result, so the subscriber still receives onNext.
                                            return invited;
                                        }
                                    });
                        }
                        return Observable.just(invited);
                    }
                })
                .compose(this.<Boolean>bindToDestroyEvent())
                .compose(RxUtil.<Boolean>commonWithDialog(mView))
                .subscribe(new SimpleSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {
                        // The Boolean is not read; the view receives the same phones list that was
                        // passed to invite.
                        mView.inviteSuccess(phones);
                    }
                });
    }
}
