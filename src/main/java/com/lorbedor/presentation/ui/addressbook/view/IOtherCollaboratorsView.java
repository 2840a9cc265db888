package com.lorbedor.presentation.ui.addressbook.view;

import com.lorbedor.data.model.local.Contact;
import com.lorbedor.presentation.ui.base.IBaseView;

import java.util.List;

/**
 * The external collaborators of an organisation, page by page.
 */
public interface IOtherCollaboratorsView extends IBaseView {

    /**
     * The whole list loaded so far; hasMore: another page can be fetched.
     */
    void renderData(List<Contact> data, boolean hasMore);

    void showLoadMoreError();
}
