package com.lorbedor.presentation.ui.worksheet;

import com.lorbedor.R;
import com.lorbedor.data.model.local.worksheet.WorkSheetRowBtn;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.worksheet.event.EventNewWorkSheetBtnClick;
import in.workarounds.bundler.Bundler;
import java.util.ArrayList;
import java.util.List;

/**
 * The custom buttons of a record, slid up from the record screen: the one tapped goes back to it
 * as EventNewWorkSheetBtnClick with its bus id, which runs it.
 */
public class NewWorkSheetBtnListActivity extends WorkSheetSimpleSelectActivity {

    ArrayList<WorkSheetRowBtn> mDataList;
    String mEventBusId;

    @Override
    protected void initInjector() {
        Bundler.inject(this);
    }

    @Override
    protected CharSequence getScreenTitle() {
        return getString(R.string.ws_row_buttons);
    }

    @Override
    protected void buildChoices(List<Choice> choices) {
        if (mDataList == null) return;
        for (int i = 0; i < mDataList.size(); i++) {
            Choice choice = new Choice(mDataList.get(i).name, String.valueOf(i), false);
            choice.data = mDataList.get(i);
            choices.add(choice);
        }
    }

    @Override
    protected void onChoose(Choice choice) {
        MDEventBus.getBus().post(new EventNewWorkSheetBtnClick(mEventBusId, (WorkSheetRowBtn) choice.data));
        finishView();
    }
}
