/*
 * IBaseView contract for custom filters: it receives the filter list, a saved filter, and the id
 * of a deleted filter.
 */
package com.lorbedor.presentation.ui.worksheet.view;

import com.lorbedor.data.model.net.worksheet.filter.WorkSheetFilterList;
import com.lorbedor.presentation.ui.base.IBaseView;

import java.util.ArrayList;

public interface IWorkSheetCustomFilterView extends IBaseView {

    void renderFilters(ArrayList<WorkSheetFilterList> filters);

    void saveFilterSuccess(WorkSheetFilterList filter);

    void deleteFilterSuccess(String filterId);
}
