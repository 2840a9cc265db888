/*
 * Reuses the text-edit screen to rename one template field. initInjector only reads the launch
 * extras, and getScreenTitle and getInitialText supply the field-detail title and the field's
 * current name.
 */
package com.lorbedor.presentation.ui.worksheet;

import com.lorbedor.R;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import in.workarounds.bundler.Bundler;
import java.util.ArrayList;

/**
 * Renames one field of a worksheet template (mTemplateControl); the new name is the activity
 * result.
 */
public class EditFiledDetailActivity extends WorkSheetTextEditActivity {

    Class mClass;
    String mId;
    WorksheetTemplateControl mTemplateControl;
    ArrayList<WorksheetTemplateControl> mControlArrayList;

    @Override
    protected void initInjector() {
        Bundler.inject(this);
    }

    @Override
    protected CharSequence getScreenTitle() {
        return getString(R.string.ws_field_detail);
    }

    @Override
    protected String getInitialText() {
        // With no control passed in, editing starts from an empty string.
        return mTemplateControl != null ? mTemplateControl.mControlName : "";
    }
}
