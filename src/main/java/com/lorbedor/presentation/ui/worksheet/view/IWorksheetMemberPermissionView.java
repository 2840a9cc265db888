/*
 * IBaseView contract that receives permission codes as integers and an edited permission as a
 * string.
 */
package com.lorbedor.presentation.ui.worksheet.view;

import com.lorbedor.presentation.ui.base.IBaseView;

import java.util.ArrayList;

public interface IWorksheetMemberPermissionView extends IBaseView {

    void renderPermissions(ArrayList<Integer> permissions);

    void editPermissionSuccess(String permission);
}
