/*
 * Lists mControls as multi-select rows, each preselected from its mIsSelected. Confirming collects
 * the values of the rows selected at that moment, which are control ids, into an ArrayList that
 * finishWithResult returns.
 */
package com.lorbedor.presentation.ui.worksheet;

import com.lorbedor.R;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import in.workarounds.bundler.Bundler;
import java.util.ArrayList;
import java.util.List;

/**
 * Several of the given fields; confirming makes the picked control ids the activity result.
 */
public class SelectWorkSheetControlsActivity extends WorkSheetSimpleSelectActivity {

    String mId;
    Class mClass;
    ArrayList<WorksheetTemplateControl> mControls;

    @Override
    protected void initInjector() {
        Bundler.inject(this);
    }

    @Override
    protected CharSequence getScreenTitle() {
        return getString(R.string.ws_choose_fields);
    }

    @Override
    protected void buildChoices(List<Choice> choices) {
        // When no controls were passed, the list is empty and confirming returns an empty id list.
        if (mControls == null) return;
        for (WorksheetTemplateControl control : mControls) {
            choices.add(new Choice(control.mControlName, control.mControlId, control.mIsSelected));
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
        // Keeps the order of selected, one id for each row.
        ArrayList<String> ids = new ArrayList<>();
        for (Choice choice : selected) {
            ids.add(choice.value);
        }
        finishWithResult(ids);
    }
}
