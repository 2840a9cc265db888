/*
 * What a step may ask of its container: go back one step, or open rule selection for a field.
 */
package com.lorbedor.presentation.ui.worksheet.view;

import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;

public interface IAddWorkSheetFilterConditionContainer {
    void goBack();

    void goToSelectRulesFragment(WorksheetTemplateControl control);
}
