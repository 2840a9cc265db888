/*
 * IBaseView contract with a single callback, renderFields, that receives a list of worksheet
 * template controls to show.
 */
package com.lorbedor.presentation.ui.worksheet.view;

import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.presentation.ui.base.IBaseView;

import java.util.ArrayList;

public interface ISelectCalendarViewColorFiledView extends IBaseView {

    void renderFields(ArrayList<WorksheetTemplateControl> controls);
}
