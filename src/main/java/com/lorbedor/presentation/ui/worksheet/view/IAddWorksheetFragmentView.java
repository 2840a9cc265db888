/*
 * Screen contract, extending IBaseView, that is handed the list of worksheet templates to load.
 */
package com.lorbedor.presentation.ui.worksheet.view;

import com.lorbedor.data.model.net.worksheet.WorkSheet;
import com.lorbedor.presentation.ui.base.IBaseView;
import java.util.ArrayList;

public interface IAddWorksheetFragmentView extends IBaseView {
    void loadTemplates(ArrayList<WorkSheet> workSheets);
}
