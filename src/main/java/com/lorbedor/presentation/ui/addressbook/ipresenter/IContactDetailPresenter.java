/*
 * Contract for the contact-detail presenter. It loads one account's details and opens a chat with
 * that account. It also handles friend actions such as agreeing, refusing and deleting, plus auth,
 * setting and status lookups. AddressBookModule builds it from contact, company and passport view
 * data.
 */
package com.lorbedor.presentation.ui.addressbook.ipresenter;

import android.app.Activity;

import com.lorbedor.data.model.local.CurUser;
import com.lorbedor.data.model.net.contact.ContactCard;
import com.lorbedor.presentation.ui.base.IPresenter;

public interface IContactDetailPresenter extends IPresenter {

    void refreshContactDetail(String accountId, String fromPage);

    void enterChatActivity(Activity activity, String accountId, ContactCard contactCard);

    boolean isMySelf(String accountId);

    void getPersonalAuthUrl();

    boolean isPersonalNoAuth();

    void getAppSetting();

    void getAccountStatus(String accountId);

    void agreeApply(String accountId);

    void refuseApply(String accountId);

    void deleteFriend(String accountId);

    void updateNewFriendCount();

    CurUser getCurUser();
}
