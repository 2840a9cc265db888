package com.lorbedor.presentation.ui.worksheet.view;

import com.lorbedor.presentation.ui.base.IBaseView;

public interface IWorksheetBatchView extends IBaseView {

    void deleteRowsSuccess(int count);

    void updateRowsSuccess();
}
