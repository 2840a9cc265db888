package com.lorbedor.presentation.ui.worksheet;

import com.lorbedor.R;
import in.workarounds.bundler.Bundler;

/**
 * Edits the name of a worksheet's add-record button; the text is the activity result.
 */
public class EditWorkSheetBtnNameActivity extends WorkSheetTextEditActivity {

    String mOldName;

    @Override
    protected void initInjector() {
        Bundler.inject(this);
    }

    @Override
    protected CharSequence getScreenTitle() {
        return getString(R.string.ws_edit_btn_name);
    }

    @Override
    protected String getInitialText() {
        return mOldName;
    }
}
