package com.lorbedor.presentation.ui.addressbook.ipresenter;

import com.lorbedor.presentation.ui.base.IPresenter;

import java.util.List;

/**
 * Holds the phone numbers and e-mail addresses to invite.
 */
public interface IInviteOtherPresenter extends IPresenter {

    /**
     * The live list the screen's adapter shows.
     */
    List<String> getData();

    boolean checkIfExist(String account);

    void add(String account);

    void replace(String oldAccount, String newAccount);

    void remove(String account);

    /**
     * Hands the list back to the invite screen and closes.
     */
    void submit();
}
