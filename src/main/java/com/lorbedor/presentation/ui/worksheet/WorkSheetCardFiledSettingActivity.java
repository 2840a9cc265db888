/*
 * Runs on WorkSheetSimpleSelectActivity in multi-select mode. Bundler.inject fills mEventBusId,
 * mWorkSheetView and mHideControlIds from the launch extras. buildChoices then offers the controls
 * returned by sharedControlsOf(mEventBusId), ticking those already in showControls, and onConfirm
 * turns the ticked choices into the list of control ids.
 */
package com.lorbedor.presentation.ui.worksheet;

import com.lorbedor.R;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.worksheet.event.EventChangeCardShowFiled;

import java.util.ArrayList;
import java.util.List;

import in.workarounds.bundler.Bundler;

/**
 * The fields a view's record cards show, leaving out the view's hidden fields; confirming stores
 * them on the view (showControls) and reports it with EventChangeCardShowFiled. The fields come
 * from the opener (shared under its bus id).
 */
public class WorkSheetCardFiledSettingActivity extends WorkSheetSimpleSelectActivity {

    String mEventBusId;
    WorkSheetView mWorkSheetView;
    ArrayList<String> mHideControlIds;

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
        // With no view, or no showControls on it, nothing starts ticked.
        List<String> shown = mWorkSheetView != null && mWorkSheetView.showControls != null ? mWorkSheetView.showControls : new ArrayList<String>();
        for (WorksheetTemplateControl control : sharedControlsOf(mEventBusId)) {
            // A null hide list hides nothing; hidden controls are left out entirely rather than
            // shown unticked.
            if (mHideControlIds == null || !mHideControlIds.contains(control.mControlId)) {
                choices.add(new Choice(control.mControlName, control.mControlId, shown.contains(control.mControlId)));
            }
        }
    }

    @Override
    protected void onChoose(Choice choice) {
    }

    @Override
    protected void onConfirm(List<Choice> selected) {
        ArrayList<String> ids = new ArrayList<>();
        // The ids follow the order of the selected list.
        for (Choice choice : selected) {
            ids.add(choice.value);
        }
        // Without a view nothing is stored or posted, but the ids are still returned as the
        // result.
        if (mWorkSheetView != null) {
            mWorkSheetView.showControls = ids;
            MDEventBus.getBus().post(new EventChangeCardShowFiled(mWorkSheetView));
        }
        finishWithResult(ids);
    }
}
