/*
 * Record picker contract that works in both directions: the caller reads the current top filters
 * from it, and it receives paged rows, with row count, a more-pages flag and a refresh flag, or
 * search results. It is also given the dialog fragment that hosts it.
 */
package com.lorbedor.presentation.ui.worksheet.view;

import com.lorbedor.data.model.net.worksheet.WorksheetRecordListEntity;
import com.lorbedor.presentation.ui.base.IBaseView;
import java.util.ArrayList;
import java.util.List;

public interface IMultipleLevelSelectDatasView extends IBaseView {
    String getTopFilters();

    void loadData(List<WorksheetRecordListEntity> data, int rowCount, boolean hasMore, boolean isRefresh);

    void loadSearchData(ArrayList<WorksheetRecordListEntity> data);

    void setContainerView(MultipleLevelControlSelectDialogFragment fragment);
}
