package com.lorbedor.presentation.ui.addressbook.view;

import com.lorbedor.presentation.ui.base.IBaseLoadMoreView;

/**
 * The invitation links in use, page by page.
 */
public interface IUsingLinksView extends IBaseLoadMoreView {

    /**
     * The link at position was deleted.
     */
    void delete(int position);
}
