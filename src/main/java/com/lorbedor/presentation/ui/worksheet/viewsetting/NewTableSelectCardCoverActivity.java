package com.lorbedor.presentation.ui.worksheet.viewsetting;

import com.lorbedor.R;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.worksheet.WorkSheetSimpleSelectActivity;
import com.lorbedor.presentation.ui.worksheet.event.EventChangeCardShowFiled;
import in.workarounds.bundler.Bundler;
import java.util.ArrayList;
import java.util.List;

/**
 * The attachment field whose first picture is the cover of a view's record cards (or none), not
 * the hidden ones; the pick is stored on the view and reported with EventChangeCardShowFiled. The
 * fields come from the opener (shared under its bus id).
 */
public class NewTableSelectCardCoverActivity extends WorkSheetSimpleSelectActivity {

    String mEventBusId;
    WorkSheetView mWorkSheetView;
    ArrayList<String> mHideControlIds;

    @Override
    protected void initInjector() {
        Bundler.inject(this);
    }

    @Override
    protected CharSequence getScreenTitle() {
        return getString(R.string.ws_card_cover);
    }

    @Override
    protected void buildChoices(List<Choice> choices) {
        String current = mWorkSheetView != null ? mWorkSheetView.coverCid : null;
        choices.add(new Choice(getString(R.string.ws_none), "", android.text.TextUtils.isEmpty(current)));
        for (WorksheetTemplateControl control : sharedControlsOf(mEventBusId)) {
            boolean attachment = control.getType() == 14;
            if (attachment && (mHideControlIds == null || !mHideControlIds.contains(control.mControlId))) {
                choices.add(new Choice(control.mControlName, control.mControlId, control.mControlId.equals(current)));
            }
        }
    }

    @Override
    protected void onChoose(Choice choice) {
        if (mWorkSheetView != null) {
            mWorkSheetView.coverCid = choice.value;
            MDEventBus.getBus().post(new EventChangeCardShowFiled(mWorkSheetView));
        }
        finishWithResult(choice.value);
    }
}
