package com.lorbedor.presentation.ui.mine.view;

import com.lorbedor.presentation.ui.base.IBaseLoadMoreView;

/**
 * Paged list of the requests to join a company that wait for an administrator.
 */
public interface ICompanyCheckPendingListView extends IBaseLoadMoreView {
}
