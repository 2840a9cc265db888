/*
 * Builds one choice per field shared under mEventBusId, pre-checking those whose ids appear in
 * mSelectedIds. onConfirm turns the checked choices into an id list. That list reaches the caller
 * twice: through the event and through finishWithResult.
 */
package com.lorbedor.presentation.ui.worksheet.viewsetting;

import com.lorbedor.R;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.worksheet.WorkSheetSimpleSelectActivity;
import com.lorbedor.presentation.ui.worksheet.event.EventChangeCardShowFiled;

import java.util.ArrayList;
import java.util.List;

import in.workarounds.bundler.Bundler;

/**
 * The fields a view's record cards show, in template order; confirming stores them on the view
 * (showControls) and reports the changed view with EventChangeCardShowFiled. The fields come from
 * the view-settings screen (shared under its bus id).
 */
public class SelectCardShowControlsActivity extends WorkSheetSimpleSelectActivity {

    ArrayList<String> mSelectedIds;
    String mEventBusId;
    String mAppCardShowType;
    WorkSheetView mWorkSheetView;

    @Override
    protected void initInjector() {
        Bundler.inject(this);
    }

    @Override
    protected CharSequence getScreenTitle() {
        return getString(R.string.ws_card_fields);
    }

    @Override
    protected boolean isMultiple() {
        return true;
    }

    @Override
    protected void buildChoices(List<Choice> choices) {
        // The order of this list is the order of the choices; a null mSelectedIds just leaves
        // every choice unchecked.
        for (WorksheetTemplateControl control : sharedControlsOf(mEventBusId)) {
            choices.add(new Choice(control.mControlName, control.mControlId,
                    mSelectedIds != null && mSelectedIds.contains(control.mControlId)));
        }
    }

    /**
     * Single taps change nothing here; the selection is read only in onConfirm.
     */
    @Override
    protected void onChoose(Choice choice) {
    }

    @Override
    protected void onConfirm(List<Choice> selected) {
        // An empty selection yields an empty list, not null, so the view ends up with no card
        // fields.
        ArrayList<String> ids = new ArrayList<>();
        for (Choice choice : selected) {
            ids.add(choice.value);
        }
        // Without a view no event is posted, but the id list is still returned as the result.
        if (mWorkSheetView != null) {
            mWorkSheetView.showControls = ids;
            MDEventBus.getBus().post(new EventChangeCardShowFiled(mWorkSheetView));
        }
        finishWithResult(ids);
    }
}
