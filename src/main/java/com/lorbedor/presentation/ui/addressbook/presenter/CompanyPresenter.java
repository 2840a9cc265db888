/*
 * Serves an organisation page. getSubordinates renders the user's subordinates in that
 * organisation. inviteColleagues turns picked contacts into account ids and sends one invitation
 * request tagged with FROM_TYPE_COMPANY. A successful invitation shows a message and then calls
 * the view's inviteSuccess.
 */
package com.lorbedor.presentation.ui.addressbook.presenter;

import com.lorbedor.R;
import com.lorbedor.data.model.local.Contact;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.viewdata.contact.ContactViewData;
import com.lorbedor.domain.viewdata.invitation.InvitationViewData;
import com.lorbedor.presentation.ui.addressbook.ipresenter.ICompanyPresenter;
import com.lorbedor.presentation.ui.addressbook.view.ICompanyView;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.util.rx.RxUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * An organisation's page: the user's subordinates there, and colleagues invited from the member
 * picker (from_type 4).
 */
public class CompanyPresenter<T extends ICompanyView> extends BasePresenter<T> implements ICompanyPresenter {

    /**
     * Passed as the from_type argument of inviteUserByAccountIds for every invitation sent from
     * this presenter.
     */
    private static final int FROM_TYPE_COMPANY = 4;

    private final ContactViewData mContactViewData;
    private final InvitationViewData mInvitationViewData;

    public CompanyPresenter(ContactViewData contactViewData, InvitationViewData invitationViewData) {
        mContactViewData = contactViewData;
        mInvitationViewData = invitationViewData;
    }

    @Override
    public void getSubordinates(String companyId) {
        // Composed with applyAsySchedulers rather than common(mView). A null result is rendered as
        // an empty list.
        mContactViewData.getSubordinate(companyId)
                .compose(this.<List<Contact>>bindToDestroyEvent())
                .compose(RxUtil.<List<Contact>>applyAsySchedulers())
                .subscribe(new SimpleSubscriber<List<Contact>>() {
                    @Override
                    public void onNext(List<Contact> contacts) {
                        mView.renderSubordinates(contacts != null ? contacts : new ArrayList<Contact>());
                    }
                });
    }

    @Override
    public void inviteColleagues(String companyId, List<Contact> contacts) {
        // A null or empty selection returns before any request, so no invitation is sent and the
        // view gets no message.
        if (contacts == null || contacts.isEmpty()) {
            return;
        }
        List<String> accountIds = new ArrayList<>();
        for (Contact contact : contacts) {
            // Only contactId is sent, in picking order; for example, picked contacts with ids a
            // and b become the list [a, b]. Duplicate picks are not removed.
            accountIds.add(contact.contactId);
        }
        mInvitationViewData.inviteUserByAccountIds(companyId, FROM_TYPE_COMPANY, accountIds)
                .compose(this.<Void>bindToDestroyEvent())
                .compose(RxUtil.<Void>commonWithDialog(mView))
                .subscribe(new SimpleSubscriber<Void>() {
                    @Override
                    public void onNext(Void aVoid) {
                        // The message comes first, then inviteSuccess. Both run only in onNext, so
                        // neither runs when the request fails without emitting.
                        mView.showMsg(R.string.invite_colleague_success);
                        mView.inviteSuccess();
                    }
                });
    }
}
