package com.lorbedor.presentation.ui.addressbook.ipresenter;

import com.lorbedor.presentation.ui.base.IPresenter;

/**
 * The invitations sent for one source (an organisation), page by page.
 */
public interface IInviteRecordsPresenter extends IPresenter {

    void setSourceId(String sourceId);

    void refresh();

    void loadMore();
}
