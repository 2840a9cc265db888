/*
 * Lists each permission type of the role passed in mSummaryRole as a single choice, with nothing
 * ticked. The chosen type opens the third screen. Each Choice keeps its PermissionType in
 * Choice.data, so onChoose can pass the whole type on without looking it up again. The presenter
 * is injected and bound, but neither of its view callbacks changes this screen.
 */
package com.lorbedor.presentation.ui.worksheet;

import com.lorbedor.R;
import com.lorbedor.data.model.local.worksheet.PermissionType;
import com.lorbedor.data.model.local.worksheet.SummaryRole;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.worksheet.component.DaggerWorkSheetComponent;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorksheetMemberPermissionPresenter;
import com.lorbedor.presentation.ui.worksheet.view.IWorksheetMemberPermissionView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import in.workarounds.bundler.Bundler;

/**
 * The kinds of permission a worksheet role holds (mSummaryRole's permission types); a tap shows
 * the single permissions of that kind.
 */
public class EditMemberPermissionSecondActivity extends WorkSheetSimpleSelectActivity implements IWorksheetMemberPermissionView {

    @Inject
    IWorksheetMemberPermissionPresenter mPresenter;

    Class mClass;
    String mId;
    String mWorksheetId;
    SummaryRole mSummaryRole;

    @Override
    protected void initInjector() {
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
        return getString(R.string.ws_member_permission);
    }

    @Override
    protected void buildChoices(List<Choice> choices) {
        // With no role or no type list, the screen shows no choices instead of throwing.
        if (mSummaryRole == null || mSummaryRole.permissionTypes == null) return;
        for (PermissionType type : mSummaryRole.permissionTypes) {
            // typeId becomes the Choice value as text, for example 4 becomes "4". No type starts
            // ticked.
            Choice choice = new Choice(type.typeName, String.valueOf(type.typeId), false);
            choice.data = type;
            choices.add(choice);
        }
    }

    @Override
    protected void onChoose(Choice choice) {
        // The cast holds because buildChoices put a PermissionType in data on each choice. start
        // is used rather than startForResult, so the third screen's result does not come back
        // here.
        Bundler.editMemberPermissionThirdActivity(mClass, mId, (PermissionType) choice.data).start(this);
    }

    @Override
    public void renderPermissions(ArrayList<Integer> permissions) {
    }

    @Override
    public void editPermissionSuccess(String permission) {
    }
}
