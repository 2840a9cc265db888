package com.lorbedor.presentation.ui.worksheet.viewsetting;

import com.lorbedor.R;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.presentation.ui.worksheet.WorkSheetSimpleSelectActivity;
import in.workarounds.bundler.Bundler;
import java.util.List;

/**
 * The text field whose value a record card shows as its summary (or none); the pick is the
 * activity result. The fields come from the view-settings screen (shared under its bus id).
 */
public class SelectCardAbstractControlActivity extends WorkSheetSimpleSelectActivity {

    String mSelectAbstractId;
    String mEventBusId;

    @Override
    protected void initInjector() {
        Bundler.inject(this);
    }

    @Override
    protected CharSequence getScreenTitle() {
        return getString(R.string.ws_card_abstract);
    }

    @Override
    protected void buildChoices(List<Choice> choices) {
        if (true) {
            choices.add(new Choice(getString(R.string.ws_none), "", android.text.TextUtils.isEmpty(mSelectAbstractId)));
        }
        for (WorksheetTemplateControl control : sharedControlsOf(mEventBusId)) {
            if (control.getType() == 2 || control.getType() == 41) {
                choices.add(new Choice(control.mControlName, control.mControlId, control.mControlId.equals(mSelectAbstractId)));
            }
        }
    }

    @Override
    protected void onChoose(Choice choice) {
        finishWithResult(choice.value);
    }
}
