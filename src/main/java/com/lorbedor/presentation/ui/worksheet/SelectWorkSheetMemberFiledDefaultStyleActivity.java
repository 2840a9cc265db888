package com.lorbedor.presentation.ui.worksheet;

import com.lorbedor.R;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import in.workarounds.bundler.Bundler;
import java.util.List;

/**
 * What a member field holds when a record is created: nobody, or the user filling it in ("" /
 * "user-self"). The pick is the activity result.
 */
public class SelectWorkSheetMemberFiledDefaultStyleActivity extends WorkSheetSimpleSelectActivity {

    WorksheetTemplateControl mTemplateControl;

    @Override
    protected void initInjector() {
        Bundler.inject(this);
    }

    @Override
    protected CharSequence getScreenTitle() {
        return getString(R.string.ws_member_default);
    }

    @Override
    protected void buildChoices(List<Choice> choices) {
        boolean self = mTemplateControl != null && mTemplateControl.mDefaultMen != null && mTemplateControl.mDefaultMen.contains("user-self");
        choices.add(new Choice(getString(R.string.ws_member_default_none), "", !self));
        choices.add(new Choice(getString(R.string.ws_member_default_me), "user-self", self));
    }

    @Override
    protected void onChoose(Choice choice) {
        finishWithResult(choice.value);
    }
}
