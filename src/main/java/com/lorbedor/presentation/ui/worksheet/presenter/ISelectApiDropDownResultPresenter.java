/*
 * Declares a search flow whose setters, setInitData and setKeyWords, leave state in the
 * implementation between calls, plus a search and a check over the results.
 */
package com.lorbedor.presentation.ui.worksheet.presenter;

import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.domain.viewdata.worksheet.vm.ApiSearchResultVM;
import java.util.ArrayList;
import java.util.List;
import com.lorbedor.presentation.ui.base.IPresenter;

public interface ISelectApiDropDownResultPresenter extends IPresenter {
    void setInitData(WorksheetTemplateControl control, String requestJson, ArrayList<WorksheetTemplateControl> worksheetTemplateControls);

    void setKeyWords(String keyWords);

    /**
     * Takes the keywords directly, even though the separate setKeyWords setter also exists.
     */
    void startSearch(String keyWords);

    void checkSelected(List<ApiSearchResultVM> data);
}
