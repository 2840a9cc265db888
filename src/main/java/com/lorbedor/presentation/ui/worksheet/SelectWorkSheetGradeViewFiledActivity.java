/*
 * Fills the choice list from the template's controls, keeping only those that point back at this
 * worksheet. The tapped row's control id is returned as the result, and the current field,
 * mSelectedControlId, starts preselected.
 */
package com.lorbedor.presentation.ui.worksheet;

import com.lorbedor.R;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateEntity;
import in.workarounds.bundler.Bundler;
import java.util.List;

/**
 * The field a hierarchy view nests its records by: a relation field of the worksheet to itself
 * (the parent record). The pick is the activity result.
 */
public class SelectWorkSheetGradeViewFiledActivity extends WorkSheetSimpleSelectActivity {

    /**
     * Set from the launch extras; buildChoices reads only mWorksheetTemplateEntity,
     * mSelectedControlId and mWorkSheetId.
     */
    WorksheetTemplateEntity mWorksheetTemplateEntity;
    String mSelectedControlId;
    boolean mIsAdd;
    String mProjectId;
    String mAppId;
    String mWorkSheetId;
    String mId;
    Class mClass;

    @Override
    protected void initInjector() {
        Bundler.inject(this);
    }

    @Override
    protected CharSequence getScreenTitle() {
        return getString(R.string.ws_grade_field);
    }

    @Override
    protected void buildChoices(List<Choice> choices) {
        if (mWorksheetTemplateEntity == null || mWorksheetTemplateEntity.mControls == null) return;
        for (WorksheetTemplateControl control : mWorksheetTemplateEntity.mControls) {
            // Keeps type 29 controls whose mDataSource equals mWorkSheetId. A null mWorkSheetId
            // lists nothing, and when nothing matches the screen is empty.
            if (control.getType() == 29 && mWorkSheetId != null && mWorkSheetId.equals(control.mDataSource)) {
                choices.add(new Choice(control.mControlName, control.mControlId, control.mControlId.equals(mSelectedControlId)));
            }
        }
    }

    @Override
    protected void onChoose(Choice choice) {
        finishWithResult(choice.value);
    }
}
