package com.lorbedor.presentation.ui.worksheet;

import com.lorbedor.R;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.worksheet.event.EventEditWorkSheetDesc;
import in.workarounds.bundler.Bundler;

/**
 * Edits the description of a worksheet (pageType 0) or a custom page (1), opened from the
 * description dialog; the text goes out as EventEditWorkSheetDesc, which the worksheet screen saves.
 */
public class EditWorkSheetDescActivity extends WorkSheetTextEditActivity {

    String mOldDesc;
    int pageType;

    @Override
    protected void initInjector() {
        Bundler.inject(this);
    }

    @Override
    protected CharSequence getScreenTitle() {
        return getString(R.string.ws_edit_desc);
    }

    @Override
    protected String getInitialText() {
        return mOldDesc;
    }

    @Override
    protected boolean isMultiline() {
        return true;
    }

    @Override
    protected void onSave(String text) {
        MDEventBus.getBus().post(new EventEditWorkSheetDesc(text));
        finishView();
    }
}
