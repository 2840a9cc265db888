/*
 * Callback for a view-saving screen, handed the saved WorkSheetView once the save succeeds.
 */
package com.lorbedor.presentation.ui.worksheet.view;

import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import com.lorbedor.presentation.ui.base.IBaseView;

public interface IAddWorkSheetViewView extends IBaseView {

    void saveViewSuccess(WorkSheetView view);
}
