/*
 * IBaseView contract that receives a worksheet detail, plus callbacks without arguments for a
 * successful edit or delete.
 */
package com.lorbedor.presentation.ui.worksheet.view;

import com.lorbedor.data.model.net.worksheet.WorkSheetDetail;
import com.lorbedor.presentation.ui.base.IBaseView;

public interface IWorkSheetSettingView extends IBaseView {

    void renderWorkSheetDetail(WorkSheetDetail workSheetDetail);

    void editSuccess();

    void deleteSuccess();
}
