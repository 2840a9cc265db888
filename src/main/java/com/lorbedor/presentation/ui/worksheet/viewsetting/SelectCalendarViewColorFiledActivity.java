/*
 * Offers the worksheet's color fields plus a none entry and returns the chosen field id as the
 * activity result. The screen starts with no fields: initData asks the presenter for the fields of
 * mWorkSheetId, and the presenter answers through the view callback renderFields. That callback
 * stores the fields in mFields and refreshes the choices. mSelectColorId decides which entry
 * starts checked.
 */
package com.lorbedor.presentation.ui.worksheet.viewsetting;

import com.lorbedor.R;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.worksheet.WorkSheetSimpleSelectActivity;
import com.lorbedor.presentation.ui.worksheet.component.DaggerWorkSheetComponent;
import com.lorbedor.presentation.ui.worksheet.presenter.ISelectCalendarViewColorFiledPresenter;
import com.lorbedor.presentation.ui.worksheet.view.ISelectCalendarViewColorFiledView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import in.workarounds.bundler.Bundler;

/**
 * The option field whose colors a calendar view paints its entries with (or none); the fields are
 * asked from the server, the pick is the activity result.
 */
public class SelectCalendarViewColorFiledActivity extends WorkSheetSimpleSelectActivity implements ISelectCalendarViewColorFiledView {

    @Inject
    ISelectCalendarViewColorFiledPresenter mPresenter;

    String mEventBusId;
    String mSelectColorId;
    String mWorkSheetId;
    String mProjectId;

    private final List<WorksheetTemplateControl> mFields = new ArrayList<>();

    @Override
    protected void initInjector() {
        // Launch extras come from Bundler and the presenter from the Dagger component; both must
        // be in place before initData reads mWorkSheetId and calls mPresenter.
        Bundler.inject(this);
        DaggerWorkSheetComponent.builder()
                .applicationComponent(getApplicationComponent())
                .build()
                .inject(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return mPresenter;
    }

    @Override
    protected CharSequence getScreenTitle() {
        return getString(R.string.ws_calendar_color);
    }

    @Override
    protected void buildChoices(List<Choice> choices) {
        // The none entry has the value "", so choosing it returns an empty string; it starts
        // checked when mSelectColorId is null or empty.
        choices.add(new Choice(getString(R.string.ws_none), "", android.text.TextUtils.isEmpty(mSelectColorId)));
        for (WorksheetTemplateControl control : mFields) {
            choices.add(new Choice(control.mControlName, control.mControlId, control.mControlId.equals(mSelectColorId)));
        }
    }

    @Override
    protected void onChoose(Choice choice) {
        finishWithResult(choice.value);
    }

    @Override
    protected void initData() {
        mPresenter.getColorFields(mWorkSheetId);
    }

    @Override
    public void renderFields(ArrayList<WorksheetTemplateControl> controls) {
        // Clearing first makes a repeated answer replace the list instead of appending to it; a
        // null answer leaves only the none entry.
        mFields.clear();
        if (controls != null) {
            mFields.addAll(controls);
        }
        refreshChoices();
    }
}
