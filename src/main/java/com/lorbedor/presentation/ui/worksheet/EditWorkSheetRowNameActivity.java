package com.lorbedor.presentation.ui.worksheet;

import com.lorbedor.R;
import in.workarounds.bundler.Bundler;

/**
 * Edits what one record of a worksheet is called; the text is the activity result.
 */
public class EditWorkSheetRowNameActivity extends WorkSheetTextEditActivity {

    String mOldName;

    @Override
    protected void initInjector() {
        Bundler.inject(this);
    }

    @Override
    protected CharSequence getScreenTitle() {
        return getString(R.string.ws_edit_record_name);
    }

    @Override
    protected String getInitialText() {
        return mOldName;
    }
}
