package com.lorbedor.presentation.ui.worksheet;

import com.lorbedor.R;
import in.workarounds.bundler.Bundler;
import java.util.List;

/**
 * How many digits an auto-number field pads its number to (1 to 8); the pick is the activity result.
 */
public class SelectAutoNumberDigitActivity extends WorkSheetSimpleSelectActivity {

    /** The current number of digits. */
    int mControlDigit;

    @Override
    protected void initInjector() {
        Bundler.inject(this);
    }

    @Override
    protected CharSequence getScreenTitle() {
        return getString(R.string.ws_auto_number_digits);
    }

    @Override
    protected void buildChoices(List<Choice> choices) {
        for (int digits = 1; digits <= 8; digits++) {
            choices.add(new Choice(getString(R.string.ws_digits_n, digits), String.valueOf(digits), digits == mControlDigit));
        }
    }

    @Override
    protected void onChoose(Choice choice) {
        finishWithResult(choice.value);
    }
}
