/*
 * Declares how an offline worksheet list shows apps with their sheets, refreshes with or without
 * expanding, and updates one worksheet's count.
 */
package com.lorbedor.presentation.ui.worksheet.view;

import com.lorbedor.data.model.net.worksheet.OfflineAppDetailWithSheet;
import com.lorbedor.data.model.net.worksheet.OfflineWorkSheet;
import com.lorbedor.presentation.ui.base.IBaseView;

import java.util.ArrayList;

public interface IOfflineWorkSheetListView extends IBaseView {

    void renderAppSheetsList(ArrayList<OfflineAppDetailWithSheet> list);

    void postRefresh(boolean refreshExpand);

    void updateWorksheetCount(OfflineWorkSheet offlineWorkSheet);
}
