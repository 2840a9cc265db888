package com.lorbedor.presentation.ui.worksheet.presenter;

import com.lorbedor.data.model.net.worksheet.filter.WorkSheetFilterItem;
import com.lorbedor.presentation.ui.base.IPresenter;

import java.util.ArrayList;

/**
 * The saved filters of a worksheet: list, save (new when filterId is empty) and delete.
 */
public interface IWorkSheetCustomFilterPresenter extends IPresenter {

    void getFilters(String worksheetId);

    void saveFilter(String filterId, String worksheetId, String viewId, String name, int type, ArrayList<WorkSheetFilterItem> items);

    void deleteFilter(String filterId);
}
