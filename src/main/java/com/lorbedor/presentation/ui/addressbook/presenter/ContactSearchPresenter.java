/*
 * Looks an account up by a typed keyword and lets the user invite that keyword when nothing is
 * found. searchContact sends the trimmed keyword to getContactByIdentifier and then chooses
 * between renderSearchResult, renderNotFound and showError. inviteAccount sends a friend
 * invitation for one account on behalf of the current user. The view always gets back the
 * untrimmed keyword.
 */
package com.lorbedor.presentation.ui.addressbook.presenter;

import android.text.TextUtils;

import com.lorbedor.R;
import com.lorbedor.data.exception.APIException;
import com.lorbedor.data.model.local.Contact;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.viewdata.contact.ContactViewData;
import com.lorbedor.domain.viewdata.invitation.InvitationViewData;
import com.lorbedor.presentation.ui.addressbook.ipresenter.IContactSearchPresenter;
import com.lorbedor.presentation.ui.addressbook.view.IContactSearchView;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.util.rx.RxUtil;

import java.util.Collections;

/**
 * Finds an account by phone number or e-mail address. When the server knows none (an API
 * error), the keyword can be invited as a friend instead.
 */
public class ContactSearchPresenter extends BasePresenter<IContactSearchView> implements IContactSearchPresenter {

    /**
     * from_type of a friend invitation.
     */
    private static final int FROM_TYPE_FRIEND = 0;

    private final ContactViewData mContactViewData;
    private final InvitationViewData mInvitationViewData;

    public ContactSearchPresenter(ContactViewData contactViewData, InvitationViewData invitationViewData) {
        mContactViewData = contactViewData;
        mInvitationViewData = invitationViewData;
    }

    @Override
    public void searchContact(final String keyword) {
        // A null or empty keyword returns without a request. A keyword of only spaces passes this
        // check and is sent after trimming.
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        mContactViewData.getContactByIdentifier(keyword.trim())
                .compose(this.<Contact>bindToDestroyEvent())
                .compose(RxUtil.<Contact>commonNoShowError(mView))
                .subscribe(new SimpleSubscriber<Contact>() {
                    @Override
                    public void onNext(Contact contact) {
                        // A contact without a contactId is treated like a null contact: the page
                        // shows not-found with the invite option.
                        if (contact == null || TextUtils.isEmpty(contact.contactId)) {
                            mView.renderNotFound(keyword);
                        } else {
                            mView.renderSearchResult(contact);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An APIException is read as "no such account" and leads to
                        // renderNotFound. Any other Throwable goes to showError.
                        if (e instanceof APIException) {
                            mView.renderNotFound(keyword);
                        } else {
                            mView.showError(e);
                        }
                    }
                });
    }

    @Override
    public void inviteAccount(final String account) {
        // account must be non-null because trim() is called on it. The trimmed value is the only
        // entry of the accounts list, and the current user's id is the first argument.
        mInvitationViewData.inviteUserByAccounts(getCurUserAccountId(), FROM_TYPE_FRIEND, Collections.singletonList(account.trim()))
                .compose(this.<Boolean>bindToDestroyEvent())
                .compose(RxUtil.<Boolean>commonWithDialog(mView))
                .subscribe(new SimpleSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean success) {
                        // inviteSuccess gets the untrimmed account, the same string the view
                        // passed in.
                        mView.inviteSuccess(account);
                        mView.showMsg(R.string.invite_ok);
                    }
                });
    }
}
