package com.lorbedor.presentation.ui.addressbook.ipresenter;

import com.lorbedor.presentation.ui.base.IPresenter;

/**
 * Sends a friend request.
 */
public interface ISendApplyVerifyPresenter extends IPresenter {

    String getCurrentUserName();

    /**
     * Asks for the company and job only when the user belongs to no organisation.
     */
    void getCurrentUserWorkInfo();

    void saveUserWorkInfo(String company, String job);

    void sendApply(String contactId, String message);
}
