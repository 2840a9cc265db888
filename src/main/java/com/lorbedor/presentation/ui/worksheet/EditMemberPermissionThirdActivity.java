/*
 * Lists the sub-permissions of mPermissionType as a multiple-choice list with all entries unticked
 * at first, and on confirm returns the chosen ids as a list of strings. A single tap does nothing;
 * only onConfirm ends the screen. There is no presenter, so initInjector only reads the launch
 * extras.
 */
package com.lorbedor.presentation.ui.worksheet;

import com.lorbedor.data.model.local.worksheet.PermissionType;
import com.lorbedor.data.model.local.worksheet.SubPermission;

import java.util.ArrayList;
import java.util.List;

import in.workarounds.bundler.Bundler;

/**
 * The single permissions of one kind (mPermissionType); confirming makes the ticked permission
 * ids the activity result.
 */
public class EditMemberPermissionThirdActivity extends WorkSheetSimpleSelectActivity {

    Class mClass;
    String mId;
    PermissionType mPermissionType;

    @Override
    protected void initInjector() {
        Bundler.inject(this);
    }

    @Override
    protected CharSequence getScreenTitle() {
        // An empty title stands in when no type arrived with the launch.
        return mPermissionType != null ? mPermissionType.typeName : "";
    }

    @Override
    protected boolean isMultiple() {
        return true;
    }

    @Override
    protected void buildChoices(List<Choice> choices) {
        // With no type or no sub-permissions, the list is left empty instead of throwing.
        if (mPermissionType == null || mPermissionType.subPermissions == null) return;
        for (SubPermission permission : mPermissionType.subPermissions) {
            choices.add(new Choice(permission.permissionName, String.valueOf(permission.permissionId), false));
        }
    }

    @Override
    protected void onChoose(Choice choice) {
    }

    @Override
    protected void onConfirm(List<Choice> selected) {
        // Ids keep the order of selected. An empty selection still finishes, with an empty list.
        ArrayList<String> ids = new ArrayList<>();
        for (Choice choice : selected) {
            ids.add(choice.value);
        }
        finishWithResult(ids);
    }
}
