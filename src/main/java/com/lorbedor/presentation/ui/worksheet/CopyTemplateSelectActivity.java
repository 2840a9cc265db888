/*
 * Turns the mDataList extra into the choices of a multi-select screen built on
 * WorkSheetSimpleSelectActivity. Each template control becomes one Choice, labeled with its name
 * and carrying its id as the value. When the user confirms, onConfirm collects the ids of the
 * selected choices and returns them through finishWithResult.
 */
package com.lorbedor.presentation.ui.worksheet;

import com.lorbedor.R;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.presentation.ui.worksheet.component.DaggerWorkSheetComponent;
import in.workarounds.bundler.Bundler;
import java.util.ArrayList;
import java.util.List;

/**
 * The fields of a template to take over into a new worksheet; confirming makes the picked control
 * ids the activity result.
 */
public class CopyTemplateSelectActivity extends WorkSheetSimpleSelectActivity {

    ArrayList<WorksheetTemplateControl> mDataList;

    @Override
    protected void initInjector() {
        Bundler.inject(this);
        DaggerWorkSheetComponent.builder()
                .applicationComponent(getApplicationComponent())
                .build()
                .inject(this);
    }

    @Override
    protected CharSequence getScreenTitle() {
        return getString(R.string.ws_choose_fields);
    }

    @Override
    protected void buildChoices(List<Choice> choices) {
        // Without the extra, no choices are added and the list stays empty.
        if (mDataList == null) return;
        for (WorksheetTemplateControl control : mDataList) {
            choices.add(new Choice(control.mControlName, control.mControlId, true));
        }
    }

    @Override
    protected void onChoose(Choice choice) {

    }

    @Override
    protected boolean isMultiple() {
        return true;
    }

    @Override
    protected void onConfirm(List<Choice> selected) {
        ArrayList<String> ids = new ArrayList<>();
        for (Choice choice : selected) {
            // Only each choice's value, the control id, goes into the result, in the order of
            // selected.
            ids.add(choice.value);
        }
        finishWithResult(ids);
    }
}
