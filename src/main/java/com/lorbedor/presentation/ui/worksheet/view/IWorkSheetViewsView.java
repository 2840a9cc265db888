/*
 * IBaseView contract for sheet views: it receives the view list, sort success, a copied view and a
 * deleted view's id.
 */
package com.lorbedor.presentation.ui.worksheet.view;

import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import com.lorbedor.presentation.ui.base.IBaseView;

import java.util.ArrayList;

public interface IWorkSheetViewsView extends IBaseView {

    void renderViews(ArrayList<WorkSheetView> views);

    void sortSuccess();

    void copySuccess(WorkSheetView view);

    void deleteSuccess(String viewId);
}
