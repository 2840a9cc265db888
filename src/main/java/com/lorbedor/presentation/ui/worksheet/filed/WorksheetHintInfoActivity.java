package com.lorbedor.presentation.ui.worksheet.filed;

import com.lorbedor.R;
import com.lorbedor.presentation.ui.worksheet.WorkSheetTextEditActivity;
import in.workarounds.bundler.Bundler;

/**
 * Edits the hint text a field shows while empty; the text is the activity result.
 */
public class WorksheetHintInfoActivity extends WorkSheetTextEditActivity {

    String mHitInfo;

    @Override
    protected void initInjector() {
        Bundler.inject(this);
    }

    @Override
    protected CharSequence getScreenTitle() {
        return getString(R.string.ws_hint_info);
    }

    @Override
    protected String getInitialText() {
        return mHitInfo;
    }
}
