/*
 * Contract for the new-contacts list: refreshing it, agreeing to, refusing or ignoring a Contact,
 * and updating the new-friend count.
 */
package com.lorbedor.presentation.ui.addressbook.ipresenter;

import com.lorbedor.data.model.local.Contact;
import com.lorbedor.presentation.ui.base.IPresenter;

public interface INewContactPresenter extends IPresenter {

    void refreshNewContact();

    void ignoreCommend(Contact contact);

    void refuseApply(Contact contact);

    void agreeApply(Contact contact);

    String getAccountId();

    void getPersonalAuthUrl();

    boolean isPersonalNoAuth();

    void updateNewFriendCount();
}
