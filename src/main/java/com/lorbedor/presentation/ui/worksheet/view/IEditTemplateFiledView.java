/*
 * Template editing contract that receives the template entity through loadFiled, the worksheet
 * details through loadWorksheetInfo, and a plain success signal through showSuccess.
 */
package com.lorbedor.presentation.ui.worksheet.view;

import com.lorbedor.data.model.net.worksheet.WorkSheetDetail;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateEntity;
import com.lorbedor.presentation.ui.base.IBaseView;

public interface IEditTemplateFiledView extends IBaseView {
    void loadFiled(WorksheetTemplateEntity templateEntity);

    void loadWorksheetInfo(WorkSheetDetail workSheetDetail);

    void showSuccess();
}
