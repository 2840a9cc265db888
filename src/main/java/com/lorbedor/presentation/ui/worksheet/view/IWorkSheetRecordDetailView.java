/*
 * IBaseView contract with one callback that receives the row detail data to render.
 */
package com.lorbedor.presentation.ui.worksheet.view;

import com.lorbedor.data.model.net.worksheet.RowDetailData;
import com.lorbedor.presentation.ui.base.IBaseView;

public interface IWorkSheetRecordDetailView extends IBaseView {

    void renderRowDetail(RowDetailData rowDetailData);
}
