/*
 * Lists the template's controls of type 8 or 6 as choices, leaving out the capital amount field
 * itself. It pre-ticks the control already related and returns the chosen control's id as the
 * result.
 */
package com.lorbedor.presentation.ui.worksheet.filed;

import com.lorbedor.R;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.presentation.ui.worksheet.WorkSheetSimpleSelectActivity;
import in.workarounds.bundler.Bundler;
import java.util.ArrayList;
import java.util.List;

/**
 * The amount field whose value a "capital amount" field writes out in words (the template's amount
 * and number fields); the pick is the activity result.
 */
public class WorksheetRelateMoneyActivity extends WorkSheetSimpleSelectActivity {

    Class mClass;
    String mId;
    ArrayList<WorksheetTemplateControl> mControlArrayList;
    String mRelateFiledId;
    String mCapitalMoneyFiledId;

    @Override
    protected void initInjector() {
        Bundler.inject(this);
    }

    @Override
    protected CharSequence getScreenTitle() {
        return getString(R.string.ws_relate_money);
    }

    @Override
    protected void buildChoices(List<Choice> choices) {
        // A missing control list leaves the choice list empty instead of failing.
        if (mControlArrayList == null) return;
        for (WorksheetTemplateControl control : mControlArrayList) {
            // Each control needs a non-null mControlId here. A null mCapitalMoneyFiledId excludes
            // nothing.
            if ((control.getType() == 8 || control.getType() == 6) && !control.mControlId.equals(mCapitalMoneyFiledId)) {
                // Ticked when the id equals mRelateFiledId, so with a null mRelateFiledId nothing
                // starts ticked.
                choices.add(new Choice(control.mControlName, control.mControlId, control.mControlId.equals(mRelateFiledId)));
            }
        }
    }

    @Override
    protected void onChoose(Choice choice) {
        // Only the id goes back, not the control name.
        finishWithResult(choice.value);
    }
}
