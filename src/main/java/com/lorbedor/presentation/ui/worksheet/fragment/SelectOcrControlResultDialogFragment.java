/*
 * Shows a sheet of OCR candidates plus a manual input row and turns one choice into one bus event.
 * buildPage reads the candidate list left in WeakDataHolder and makes one row per entry. A tapped
 * row, or a confirmed non-empty input, calls post, which publishes the value with a flag telling
 * typed from scanned and then closes the sheet.
 */
package com.lorbedor.presentation.ui.worksheet.fragment;

import android.text.TextUtils;

import com.lorbedor.R;
import com.lorbedor.data.model.net.worksheet.WorkSheetOcrControl;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.preview.WeakDataHolder;
import com.lorbedor.presentation.ui.worksheet.event.EventSelectOcrControlResult;

import java.util.ArrayList;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;

/**
 * Chooses which text read by an OCR scan fills a field (the candidates wait in WeakDataHolder under
 * "WorkSheetOcrControlKey"), or lets the value be typed by hand. The choice is posted as
 * EventSelectOcrControlResult for the record (mEventBusId).
 */
public class SelectOcrControlResultDialogFragment extends SimpleListSheetFragment {
    @Arg
    WorksheetTemplateControl mControl;
    @Arg
    String mEventBusId;

    @Override
    protected void initInjector() {
        Bundler.inject(this);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void buildPage() {
        mTvPageTitle.setText(mControl != null ? mControl.mControlName : "");
        clearRows();
        Object list = WeakDataHolder.getInstance().getData("WorkSheetOcrControlKey");
        // The instanceof test also rejects null, so a missing entry leaves only the manual input
        // row.
        if (list instanceof ArrayList) {
            for (final WorkSheetOcrControl ocrControl : (ArrayList<WorkSheetOcrControl>) list) {
                addRow(ocrControl.mValue, ocrControl.mControlName, ocrControl.mIsSelected, new Runnable() {
                    @Override
                    public void run() {
                        post(ocrControl.mValue, false);
                    }
                });
            }
        }
        // The input starts with the field's current value, so confirming it unchanged posts that
        // value again as a hand input.
        showInput(getString(R.string.ws2_input_by_hand), mControl != null ? mControl.value : "");
        showConfirm(new Runnable() {
            @Override
            public void run() {
                String value = mEtPageInput.getText().toString();
                // Empty text posts nothing and the sheet stays open.
                if (!TextUtils.isEmpty(value)) {
                    post(value, true);
                }
            }
        });
    }

    /**
     * The event goes out before the dismiss; dismissAllowingStateLoss lets the sheet close even
     * when the tap comes after the host has saved its state, where a plain dismiss would throw.
     */
    void post(String value, boolean isHandInput) {
        MDEventBus.getBus().post(new EventSelectOcrControlResult(mEventBusId, value, isHandInput));
        dismissAllowingStateLoss();
    }
}
