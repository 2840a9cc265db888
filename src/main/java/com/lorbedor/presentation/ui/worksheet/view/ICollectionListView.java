/*
 * Collection list contract with two callbacks: one renders a page of collections together with its
 * page index, the other removes a collection by its row id after removal succeeds.
 */
package com.lorbedor.presentation.ui.worksheet.view;

import com.lorbedor.data.model.net.worksheet.RecordCollectionBean;
import com.lorbedor.presentation.ui.base.IBaseView;

import java.util.List;

public interface ICollectionListView extends IBaseView {

    void renderCollections(List<RecordCollectionBean> collections, int pageIndex);

    void removeCollectionSuccess(String rowId);
}
