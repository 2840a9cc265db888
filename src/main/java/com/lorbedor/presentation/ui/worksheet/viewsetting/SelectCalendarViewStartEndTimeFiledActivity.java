package com.lorbedor.presentation.ui.worksheet.viewsetting;

import com.lorbedor.R;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.presentation.ui.worksheet.WorkSheetSimpleSelectActivity;
import in.workarounds.bundler.Bundler;
import java.util.ArrayList;
import java.util.List;

/**
 * The date field a calendar view starts (mSelectType 0) or ends (1) its entries on; fields already
 * used for the other end (mNeedRemoveIds) are left out. The pick is the activity result.
 */
public class SelectCalendarViewStartEndTimeFiledActivity extends WorkSheetSimpleSelectActivity {

    String mCurrentId;
    ArrayList<String> mNeedRemoveIds;
    String mEventBusId;
    int mSelectType;

    @Override
    protected void initInjector() {
        Bundler.inject(this);
    }

    @Override
    protected CharSequence getScreenTitle() {
        return getString(R.string.ws_calendar_time);
    }

    @Override
    protected void buildChoices(List<Choice> choices) {
        for (WorksheetTemplateControl control : sharedControlsOf(mEventBusId)) {
            boolean date = control.getType() == 15 || control.getType() == 16;
            if (date && (mNeedRemoveIds == null || !mNeedRemoveIds.contains(control.mControlId))) {
                choices.add(new Choice(control.mControlName, control.mControlId, control.mControlId.equals(mCurrentId)));
            }
        }
    }

    @Override
    protected void onChoose(Choice choice) {
        finishWithResult(choice.value);
    }
}
