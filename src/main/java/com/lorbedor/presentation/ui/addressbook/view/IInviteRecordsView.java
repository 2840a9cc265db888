package com.lorbedor.presentation.ui.addressbook.view;

import com.lorbedor.presentation.ui.base.IBaseLoadMoreView;

/**
 * The invitations sent for an organisation, page by page.
 */
public interface IInviteRecordsView extends IBaseLoadMoreView {
}
