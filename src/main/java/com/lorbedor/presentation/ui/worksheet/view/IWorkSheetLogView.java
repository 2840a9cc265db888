/*
 * IBaseView contract that receives one page of worksheet logs, its page index and a has-more flag.
 */
package com.lorbedor.presentation.ui.worksheet.view;

import com.lorbedor.data.model.net.worksheet.WorkSheetLog;
import com.lorbedor.presentation.ui.base.IBaseView;

import java.util.ArrayList;

public interface IWorkSheetLogView extends IBaseView {

    void renderLogs(ArrayList<WorkSheetLog> logs, int pageIndex, boolean hasMore);
}
