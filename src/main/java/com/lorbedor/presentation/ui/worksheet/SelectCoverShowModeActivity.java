package com.lorbedor.presentation.ui.worksheet;

import com.lorbedor.R;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.worksheet.event.EventSelectCoverMode;
import in.workarounds.bundler.Bundler;
import java.util.List;

/**
 * How a card view shows its cover picture (0 fill, 1 fit, 2 circle, 3 square); the pick goes to the
 * cover screen that opened it as EventSelectCoverMode with its id.
 */
public class SelectCoverShowModeActivity extends WorkSheetSimpleSelectActivity {

    String mId;
    int mConverType;

    @Override
    protected void initInjector() {
        Bundler.inject(this);
    }

    @Override
    protected CharSequence getScreenTitle() {
        return getString(R.string.ws_cover_mode);
    }

    @Override
    protected void buildChoices(List<Choice> choices) {
        int[] names = {R.string.ws_cover_fill, R.string.ws_cover_fit, R.string.ws_cover_circle, R.string.ws_cover_square};
        for (int type = 0; type < names.length; type++) {
            choices.add(new Choice(getString(names[type]), String.valueOf(type), type == mConverType));
        }
    }

    @Override
    protected void onChoose(Choice choice) {
        MDEventBus.getBus().post(new EventSelectCoverMode(mId, Integer.parseInt(choice.value)));
        finishView();
    }
}
