package com.lorbedor.presentation.ui.worksheet.util;

import com.lorbedor.R;
import com.lorbedor.presentation.ui.worksheet.WorkSheetSimpleSelectActivity;
import com.lorbedor.presentation.util.intent.QuickInputIntentUtils;

import java.util.List;

import in.workarounds.bundler.Bundler;

/**
 * How to fill a text field quickly: a picked place, a scanned code, the whole clipboard or words
 * picked from it. The choice starts the matching screen for the opener (mClass, mId), whose
 * results come back to it as bus events.
 */
public class SelectQuickInputStyleActivity extends WorkSheetSimpleSelectActivity {

    /** Pick words of the clipboard (ClipBoardStringSplitActivity). */
    public static final int TYPE_CLIPBOARD_WORDS = 8;

    Class mClass;
    String mId;

    @Override
    protected void initInjector() {
        Bundler.inject(this);
    }

    @Override
    protected CharSequence getScreenTitle() {
        return getString(R.string.ws_quick_input);
    }

    @Override
    protected void buildChoices(List<Choice> choices) {
        choices.add(new Choice(getString(R.string.ws_quick_input_location), String.valueOf(QuickInputIntentUtils.TYPE_LOCATION), false));
        choices.add(new Choice(getString(R.string.ws_quick_input_scan), String.valueOf(QuickInputIntentUtils.TYPE_QR_CODE), false));
        choices.add(new Choice(getString(R.string.ws_quick_input_clipboard), String.valueOf(QuickInputIntentUtils.TYPE_CLIPBOARD), false));
        choices.add(new Choice(getString(R.string.ws_clipboard_pick_words), String.valueOf(TYPE_CLIPBOARD_WORDS), false));
    }

    @Override
    protected void onChoose(Choice choice) {
        int type = Integer.parseInt(choice.value);
        if (type == TYPE_CLIPBOARD_WORDS) {
            Bundler.clipBoardStringSplitActivity(mClass, mId).start(this);
        } else {
            QuickInputIntentUtils.intoActivityByType(type, mClass, mId, this);
        }
        finishView();
    }
}
