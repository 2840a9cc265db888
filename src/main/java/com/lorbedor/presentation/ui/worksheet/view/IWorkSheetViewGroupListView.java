/*
 * Extends INewWorkSheetViewRecordListView; it exposes the keywords and the navigation control, and
 * lets a caller trigger performClick.
 */
package com.lorbedor.presentation.ui.worksheet.view;

import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;

public interface IWorkSheetViewGroupListView extends INewWorkSheetViewRecordListView {
    CharSequence getKeyWords();

    WorksheetTemplateControl getNavControl();

    void performClick();
}
