/*
 * Shows the three permission levels as choices in the shared select screen and ticks those the
 * presenter reports. initData asks the presenter for the role's permissions. The answer arrives in
 * renderPermissions, which stores it in mPermissions and calls refreshChoices so that buildChoices
 * runs again with the new ticks. A tap sends the level through editPermission, and the presenter's
 * success callback ends the screen with the saved value.
 */
package com.lorbedor.presentation.ui.worksheet;

import com.lorbedor.R;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.worksheet.component.DaggerWorkSheetComponent;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorksheetMemberPermissionPresenter;
import com.lorbedor.presentation.ui.worksheet.view.IWorksheetMemberPermissionView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import in.workarounds.bundler.Bundler;

/**
 * What a member (mId, an account id) may do in a worksheet: view, edit or manage. The current
 * level is asked from the server; a pick is saved and then handed back as the activity result.
 */
public class EditMemberPermissionFirstActivity extends WorkSheetSimpleSelectActivity implements IWorksheetMemberPermissionView {

    /**
     * These codes become Choice values through String.valueOf, so a tap on edit sends "2".
     * mPermissions is compared against the same ints.
     */
    static final int PERMISSION_READ = 1;
    static final int PERMISSION_EDIT = 2;
    static final int PERMISSION_MANAGE = 3;

    @Inject
    IWorksheetMemberPermissionPresenter mPresenter;

    Class mClass;
    String mId;
    String mWorksheetId;

    /**
     * Filled only by renderPermissions, which replaces its whole contents each time; buildChoices
     * only reads it.
     */
    private final ArrayList<Integer> mPermissions = new ArrayList<>();

    @Override
    protected void initInjector() {
        // Fills the launch-extra fields (mClass, mId, mWorksheetId) before Dagger sets mPresenter.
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
        // Parallel arrays: index i pairs a level with its label, so both must keep the same length
        // and order.
        int[] levels = {PERMISSION_READ, PERMISSION_EDIT, PERMISSION_MANAGE};
        int[] names = {R.string.ws_permission_read, R.string.ws_permission_edit, R.string.ws_permission_manage};
        for (int i = 0; i < levels.length; i++) {
            choices.add(new Choice(getString(names[i]), String.valueOf(levels[i]), mPermissions.contains(levels[i])));
        }
    }

    @Override
    protected void onChoose(Choice choice) {
        mPresenter.editPermission(mWorksheetId, null, mId, choice.value);
    }

    @Override
    protected void initData() {
        mPresenter.getRolePermissions(mWorksheetId, null);
    }

    @Override
    public void renderPermissions(ArrayList<Integer> permissions) {
        mPermissions.clear();
        // A null list clears every tick instead of leaving the previous ones in place.
        if (permissions != null) {
            mPermissions.addAll(permissions);
        }
        refreshChoices();
    }

    @Override
    public void editPermissionSuccess(String permission) {
        finishWithResult(permission);
    }
}
