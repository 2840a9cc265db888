/*
 * Declares the message tab presenter calls; isPersonalNoAuth and isProjectNoAuth return their
 * answer directly, and NewMessageTabPresenter computes them with blocking Rx calls, while every
 * other method returns void.
 */
package com.lorbedor.presentation.ui.home.presenter;

import com.lorbedor.data.model.local.Contact;
import com.lorbedor.presentation.ui.base.IPresenter;

import java.util.List;

public interface INewMessageTabPresenter extends IPresenter {

    void getCompanyList();

    void createChat(List<Contact> contacts);

    void inviteColleague(String groupId, List<Contact> contacts);

    void getHasProject();

    void getAppSetting();

    boolean isPersonalNoAuth();

    boolean isProjectNoAuth(String companyId);

    void getPersonalAuthUrl();

}
