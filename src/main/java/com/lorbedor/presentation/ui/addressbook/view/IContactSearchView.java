package com.lorbedor.presentation.ui.addressbook.view;

import com.lorbedor.data.model.local.Contact;
import com.lorbedor.presentation.ui.base.IBaseView;

public interface IContactSearchView extends IBaseView {

    void renderSearchResult(Contact contact);

    /**
     * No account has this phone number or e-mail address.
     */
    void renderNotFound(String keyword);

    void inviteSuccess(String account);
}
