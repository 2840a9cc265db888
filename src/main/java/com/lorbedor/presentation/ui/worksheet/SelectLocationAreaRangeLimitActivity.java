package com.lorbedor.presentation.ui.worksheet;

import com.lorbedor.R;
import in.workarounds.bundler.Bundler;
import java.util.List;

/**
 * How far from the user a location field may be picked (0 = anywhere, else meters); the pick is the
 * activity result.
 */
public class SelectLocationAreaRangeLimitActivity extends WorkSheetSimpleSelectActivity {

    /** The current limit in meters, 0 for none. */
    int mCurrentDefault2;

    @Override
    protected void initInjector() {
        Bundler.inject(this);
    }

    @Override
    protected CharSequence getScreenTitle() {
        return getString(R.string.ws_location_range);
    }

    @Override
    protected void buildChoices(List<Choice> choices) {
        int[] ranges = {0, 100, 200, 500, 1000, 2000, 5000};
        for (int range : ranges) {
            choices.add(new Choice(range == 0 ? getString(R.string.ws_range_unlimited) : getString(R.string.ws_range_meters, range),
                    String.valueOf(range), range == mCurrentDefault2));
        }
    }

    @Override
    protected void onChoose(Choice choice) {
        finishWithResult(choice.value);
    }
}
