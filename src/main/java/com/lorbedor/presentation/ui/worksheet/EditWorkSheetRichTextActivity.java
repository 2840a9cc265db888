package com.lorbedor.presentation.ui.worksheet;

import com.lorbedor.R;
import in.workarounds.bundler.Bundler;

/**
 * Edits the text of a long-text field (mControlId); the text is the activity result.
 */
public class EditWorkSheetRichTextActivity extends WorkSheetTextEditActivity {

    String mEventBusId;
    String mControlId;
    String mValue;

    @Override
    protected void initInjector() {
        Bundler.inject(this);
    }

    @Override
    protected CharSequence getScreenTitle() {
        return getString(R.string.ws_edit_rich_text);
    }

    @Override
    protected String getInitialText() {
        return mValue;
    }

    @Override
    protected boolean isMultiline() {
        return true;
    }
}
