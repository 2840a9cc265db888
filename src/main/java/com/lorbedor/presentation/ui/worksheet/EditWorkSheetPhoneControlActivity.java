package com.lorbedor.presentation.ui.worksheet;

import android.text.InputType;
import com.lorbedor.R;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.worksheet.event.EventRowInput;
import in.workarounds.bundler.Bundler;

/**
 * Types a phone field's number; it goes back to the record (or offline) screen that opened it as
 * EventRowInput with its class and bus id.
 */
public class EditWorkSheetPhoneControlActivity extends WorkSheetTextEditActivity {

    String mPhone;
    Class mClass;
    String mId;

    @Override
    protected void initInjector() {
        Bundler.inject(this);
    }

    @Override
    protected CharSequence getScreenTitle() {
        return getString(R.string.ws_edit_phone);
    }

    @Override
    protected String getInitialText() {
        return mPhone;
    }

    @Override
    protected int getInputType() {
        return InputType.TYPE_CLASS_PHONE;
    }

    @Override
    protected void onSave(String text) {
        MDEventBus.getBus().post(new EventRowInput(mClass, mId, text));
        finishView();
    }
}
