/*
 * IBaseView contract with a single callback that receives view permission data for a batch.
 */
package com.lorbedor.presentation.ui.worksheet.view;

import com.lorbedor.data.model.net.worksheet.WorkSheetViewPermissionData;
import com.lorbedor.presentation.ui.base.IBaseView;

public interface IWorkSheetGroupFilterRowListView extends IBaseView {
    void renderNewViewPermissionIntoBatch(WorkSheetViewPermissionData data);
}
