/*
 * Extends the load-more contract with a call to start loading and one to hide adding.
 */
package com.lorbedor.presentation.ui.worksheet.view;

import com.lorbedor.presentation.ui.base.IBaseLoadMoreView;

public interface IOfflineRecordListView extends IBaseLoadMoreView {

    void startTrueLoad();

    void hideAdd();
}
