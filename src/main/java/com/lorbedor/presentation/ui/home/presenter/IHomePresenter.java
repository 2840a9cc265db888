/*
 * Lists what the home screen can ask of its presenter. getChatList is the only member that returns
 * its result, as an Observable the caller must subscribe to. The other six return void.
 */
package com.lorbedor.presentation.ui.home.presenter;

import com.lorbedor.data.model.local.Contact;
import com.lorbedor.data.model.local.chat.Session;
import com.lorbedor.presentation.ui.base.IPresenter;
import java.util.List;
import rx.Observable;

public interface IHomePresenter extends IPresenter {
    void initData();

    void logout();

    void createChat(List<Contact> list);

    Observable<List<Session>> getChatList();

    void getCompanyList();

    void inviteColleague(String networkId, List<Contact> selectedContactList);

    void putCompanyToPreference();
}
