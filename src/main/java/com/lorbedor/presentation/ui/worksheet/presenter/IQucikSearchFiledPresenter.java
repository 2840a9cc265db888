/*
 * Declares the presenter for quick-search filter fields: loading filters and worksheet detail,
 * fetching relation controls for a filter item, and checking required filters. Only
 * checkFilterItemRequiredPass returns a result, a boolean; checkOneFilterMustRequired checks a
 * single item and returns nothing.
 */
package com.lorbedor.presentation.ui.worksheet.presenter;

import com.lorbedor.data.model.net.worksheet.WorkSheetDetail;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import com.lorbedor.data.model.net.worksheet.filter.WorkSheetFilterItem;
import com.lorbedor.presentation.ui.base.IPresenter;

import java.util.ArrayList;

public interface IQucikSearchFiledPresenter extends IPresenter {
    void getWorkSheetFilters(String workSheetId);

    /**
     * Besides the single item and control, this also receives the full filter item list and a
     * separate list of mock controls.
     */
    void getRelevanceControls(WorkSheetFilterItem filterItem, WorksheetTemplateControl templateControl, String appId, String worksheetId, ArrayList<WorkSheetFilterItem> filterItems, ArrayList<WorksheetTemplateControl> mockControls);

    void getMoreRelevanceControlsWithDetail(WorkSheetFilterItem filterItem, WorksheetTemplateControl templateControl, String appId, String worksheetId);

    /**
     * Has the same leading arguments as the WithDetail method above, but adds an already loaded
     * WorkSheetDetail, which that method does not take.
     */
    void getMoreRelevanceControls(WorkSheetFilterItem filterItem, WorksheetTemplateControl templateControl, String appId, String worksheetId, WorkSheetDetail workSheetDetail);

    void getWorkSheetDetail(String worksheetId);

    boolean checkFilterItemRequiredPass(WorkSheetView workSheetView, ArrayList<WorksheetTemplateControl> controls);

    void checkOneFilterMustRequired(WorkSheetFilterItem filterItem, ArrayList<WorksheetTemplateControl> workSheetTemplateControls);
}
