/*
 * Lets the user pick which of a worksheet's fields a stage view groups by, and returns the chosen
 * control id as the activity result. initInjector copies the launch extras onto the fields and
 * then has Dagger set mPresenter. initData asks the presenter for the fields of mWorkSheetId, and
 * the presenter answers through renderFields. That callback replaces mFields and calls
 * refreshChoices, and buildChoices turns mFields into one choice per field.
 */
package com.lorbedor.presentation.ui.worksheet;

import com.lorbedor.R;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateEntity;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.worksheet.component.DaggerWorkSheetComponent;
import com.lorbedor.presentation.ui.worksheet.presenter.ISelectWorkSheetStageViewFiledPresenter;
import com.lorbedor.presentation.ui.worksheet.view.ISelectWorkSheetStageViewFiledView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import in.workarounds.bundler.Bundler;

/**
 * The field a board view groups its records into columns by (the worksheet's option fields, asked
 * from the server); the pick is the activity result.
 */
public class SelectWorkSheetStageViewFiledActivity extends WorkSheetSimpleSelectActivity implements ISelectWorkSheetStageViewFiledView {

    @Inject
    ISelectWorkSheetStageViewFiledPresenter mPresenter;

    WorksheetTemplateEntity mWorksheetTemplateEntity;
    String mSelectedControlId;
    boolean mIsAdd;
    String mProjectId;
    String mAppId;
    String mWorkSheetId;
    String mId;
    Class mClass;

    /**
     * Starts empty, so the list has no choices until the presenter answers; each renderFields call
     * replaces its contents instead of appending.
     */
    private final List<WorksheetTemplateControl> mFields = new ArrayList<>();

    @Override
    protected void initInjector() {
        // Launch extras land on the fields above here, before Dagger injection, so mWorkSheetId
        // and mSelectedControlId come from the opener.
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
        return getString(R.string.ws_stage_field);
    }

    @Override
    protected void buildChoices(List<Choice> choices) {
        for (WorksheetTemplateControl control : mFields) {
            // Only the field whose id equals mSelectedControlId is marked; when no id was passed,
            // equals(null) is false and nothing is preselected.
            choices.add(new Choice(control.mControlName, control.mControlId, control.mControlId.equals(mSelectedControlId)));
        }
    }

    @Override
    protected void onChoose(Choice choice) {
        finishWithResult(choice.value);
    }

    @Override
    protected void initData() {
        mPresenter.getStageFields(mWorkSheetId);
    }

    @Override
    public void renderFields(ArrayList<WorksheetTemplateControl> controls) {
        mFields.clear();
        // A null answer from the presenter is treated like an empty list, which clears the choices
        // instead of failing.
        if (controls != null) {
            mFields.addAll(controls);
        }
        refreshChoices();
    }
}
