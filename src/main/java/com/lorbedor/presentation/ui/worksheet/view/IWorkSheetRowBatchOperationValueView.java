/*
 * IBaseView contract with a single success callback that carries no data.
 */
package com.lorbedor.presentation.ui.worksheet.view;

import com.lorbedor.presentation.ui.base.IBaseView;

public interface IWorkSheetRowBatchOperationValueView extends IBaseView {

    void updateSuccess();
}
