package com.lorbedor.presentation.ui.addressbook.ipresenter;

import com.lorbedor.presentation.ui.base.IPresenter;

/**
 * The whole card of a user (jobs, education, birthday ...).
 */
public interface IContactMoreInfoPresenter extends IPresenter {

    /**
     * Reloads the card of accountId.
     */
    void refresh(String accountId);
}
