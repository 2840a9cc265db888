/*
 * IBaseView contract that receives one page of worksheet comments as files, with the page index
 * and a has-more flag.
 */
package com.lorbedor.presentation.ui.worksheet.view;

import com.lorbedor.data.model.net.worksheet.WorkSheetComment;
import com.lorbedor.presentation.ui.base.IBaseView;

import java.util.ArrayList;

public interface IWorkSheetFileView extends IBaseView {

    void renderFiles(ArrayList<WorkSheetComment> files, int pageIndex, boolean hasMore);
}
