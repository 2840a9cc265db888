/*
 * Reuses the text edit screen in read-only, multiline mode to show the description of the field
 * passed in as mControl, under a fixed title.
 */
package com.lorbedor.presentation.ui.worksheet;

import com.lorbedor.R;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import in.workarounds.bundler.Bundler;

/**
 * Shows a field's description in full (read only).
 */
public class WorkSheetDescDetailActivity extends WorkSheetTextEditActivity {

    WorksheetTemplateControl mControl;

    @Override
    protected void initInjector() {
        Bundler.inject(this);
    }

    @Override
    protected CharSequence getScreenTitle() {
        return getString(R.string.ws_field_desc);
    }

    @Override
    protected String getInitialText() {
        // A missing control shows empty text instead of failing on null.
        return mControl != null ? mControl.mDesc : "";
    }

    @Override
    protected boolean isMultiline() {
        return true;
    }

    @Override
    protected boolean isEditable() {
        return false;
    }
}
