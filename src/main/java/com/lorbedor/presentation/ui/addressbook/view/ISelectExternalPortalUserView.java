package com.lorbedor.presentation.ui.addressbook.view;

import com.lorbedor.data.model.local.Contact;
import com.lorbedor.presentation.ui.base.IBaseView;

import java.util.List;

public interface ISelectExternalPortalUserView extends IBaseView {

    /**
     * The users loaded so far; hasMore: another page exists.
     */
    void renderPortalUsers(List<Contact> users, boolean hasMore);
}
