/*
 * IBaseView contract for row owner changes: one callback takes a departed contact and its new
 * owner, another a single new owner, a third the worksheet detail.
 */
package com.lorbedor.presentation.ui.worksheet.view;

import com.lorbedor.data.model.local.Contact;
import com.lorbedor.data.model.net.worksheet.WorkSheetDetail;
import com.lorbedor.presentation.ui.base.IBaseView;

public interface ISelectWorkSheetRowOwnerView extends IBaseView {
    void changeAllOwnerSuccess(Contact departed, Contact owner);

    void changeOwnerSuccess(Contact owner);

    void renderWorkSheetDetail(WorkSheetDetail workSheetDetail);
}
