package com.lorbedor.presentation.ui.addressbook.ipresenter;

import com.lorbedor.domain.viewdata.invitation.vm.InvitationEntityVM;
import com.lorbedor.presentation.ui.base.IPresenter;

/**
 * The invitation links in use for one source (organisation, group ...).
 */
public interface IUsingLinksPresenter extends IPresenter {

    void setSourceId(String projectId);

    void delete(int position, InvitationEntityVM invitationEntityVM);

    void refresh();

    void loadMore();
}
