/*
 * Builds one multi-select row per control of the injected template, keyed by control id and ticked
 * when that id is already in the hidden list. On confirm, it returns the ids of all ticked rows as
 * an ArrayList.
 */
package com.lorbedor.presentation.ui.worksheet;

import com.lorbedor.R;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateEntity;
import in.workarounds.bundler.Bundler;
import java.util.ArrayList;
import java.util.List;

/**
 * The fields a view hides (ticked = hidden); confirming makes the hidden ids the activity result.
 */
public class SetWorkSheetViewControlHideActivity extends WorkSheetSimpleSelectActivity {

    WorksheetTemplateEntity mWorksheetTemplateEntity;
    ArrayList<String> mHideControlIds;

    @Override
    protected void initInjector() {
        Bundler.inject(this);
    }

    @Override
    protected CharSequence getScreenTitle() {
        return getString(R.string.ws_view_hidden_fields);
    }

    @Override
    protected void buildChoices(List<Choice> choices) {
        // With no template or no control list, no rows are added, so the screen shows an empty
        // list.
        if (mWorksheetTemplateEntity == null || mWorksheetTemplateEntity.mControls == null) return;
        for (WorksheetTemplateControl control : mWorksheetTemplateEntity.mControls) {
            // A null mHideControlIds simply means nothing starts ticked.
            choices.add(new Choice(control.mControlName, control.mControlId, mHideControlIds != null && mHideControlIds.contains(control.mControlId)));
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
        // A new list is built, so confirming with nothing ticked returns an empty list rather than
        // null.
        ArrayList<String> ids = new ArrayList<>();
        for (Choice choice : selected) {
            ids.add(choice.value);
        }
        finishWithResult(ids);
    }
}
