package com.lorbedor.presentation.ui.worksheet;

import com.lorbedor.R;
import in.workarounds.bundler.Bundler;
import java.util.List;

/**
 * Whether a text field takes one line or several ("1" / "2", its enumDefault); the pick is the
 * activity result.
 */
public class TextFieldSettingActivity extends WorkSheetSimpleSelectActivity {



    @Override
    protected void initInjector() {
        Bundler.inject(this);
    }

    @Override
    protected CharSequence getScreenTitle() {
        return getString(R.string.ws_text_field);
    }

    @Override
    protected void buildChoices(List<Choice> choices) {
        choices.add(new Choice(getString(R.string.ws_single_line), "1", true));
        choices.add(new Choice(getString(R.string.ws_multi_line), "2", false));
    }

    @Override
    protected void onChoose(Choice choice) {
        finishWithResult(choice.value);
    }
}
