/*
 * IBaseView contract with one callback that receives a further list of row ids.
 */
package com.lorbedor.presentation.ui.worksheet.view;

import com.lorbedor.presentation.ui.base.IBaseView;
import java.util.ArrayList;

public interface IWorkSheetDetailActivityView extends IBaseView {
    void renderMoreRowIds(ArrayList<String> rowIds);
}
