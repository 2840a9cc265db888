/*
 * View callbacks, extending IBaseView, that receive custom page data with an int type, worksheet
 * detail with a success flag and message, a request to create a row for a page and button, and a
 * page to open by id and name.
 */
package com.lorbedor.widget.view;

import com.lorbedor.data.model.local.worksheet.WorkSheetRowBtn;
import com.lorbedor.data.model.net.worksheet.CustomPageData;
import com.lorbedor.data.model.net.worksheet.WorkSheetDetail;
import com.lorbedor.presentation.ui.base.IBaseView;

public interface IWidgetCustomBtnClickView extends IBaseView {
    void renderPageDataAndAction(CustomPageData pageData, int type);

    void createRow(WorkSheetDetail detail, String pageId, WorkSheetRowBtn workSheetRowBtn);

    void renderWorkSheetDetail(WorkSheetDetail detail, boolean success, String message);

    void renderPageDataAndDoAction(CustomPageData data, int type);

    void intoCustomPage(String pageId, String name);
}
