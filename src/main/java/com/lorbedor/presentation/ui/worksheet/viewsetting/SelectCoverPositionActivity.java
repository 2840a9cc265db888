/*
 * Builds one choice per position label, using the label's index as its string value. The tapped
 * value is returned straight away as the result.
 */
package com.lorbedor.presentation.ui.worksheet.viewsetting;

import com.lorbedor.R;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import com.lorbedor.presentation.ui.worksheet.WorkSheetSimpleSelectActivity;
import in.workarounds.bundler.Bundler;
import java.util.List;

/**
 * Where a record card puts its cover picture ("0" left, "1" right, "2" top); the pick is the
 * activity result.
 */
public class SelectCoverPositionActivity extends WorkSheetSimpleSelectActivity {

    String mEventBusId;
    String mSelectPosition;
    WorkSheetView mWorkSheetView;

    @Override
    protected void initInjector() {
        Bundler.inject(this);
    }

    @Override
    protected CharSequence getScreenTitle() {
        return getString(R.string.ws_cover_position);
    }

    @Override
    protected void buildChoices(List<Choice> choices) {
        int[] names = {R.string.ws_position_left, R.string.ws_position_right, R.string.ws_position_top};
        for (int i = 0; i < names.length; i++) {
            // A choice starts checked when its index string equals mSelectPosition; for example
            // "2" checks the third label, while null or an unmatched value checks none.
            choices.add(new Choice(getString(names[i]), String.valueOf(i), String.valueOf(i).equals(mSelectPosition)));
        }
    }

    @Override
    protected void onChoose(Choice choice) {
        finishWithResult(choice.value);
    }
}
