/*
 * Loads and changes the permissions that one role holds on a worksheet, and reports the results to
 * an IWorksheetMemberPermissionView. Both methods call the worksheet repository and compose the
 * request through RxUtil and bindToDestroyEvent. Both call the view only from onNext. The entity
 * type comes from the public constant in WorkSheetMembersPresenter, so this presenter and the role
 * presenters address the same kind of entity.
 */
package com.lorbedor.presentation.ui.worksheet.presenter.impl;

import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorksheetMemberPermissionPresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.impl.role.WorkSheetMembersPresenter;
import com.lorbedor.presentation.ui.worksheet.view.IWorksheetMemberPermissionView;
import com.lorbedor.presentation.util.rx.RxUtil;

import java.util.ArrayList;

public class WorksheetMemberPermissionPresenter<T extends IWorksheetMemberPermissionView> extends BasePresenter<T> implements IWorksheetMemberPermissionPresenter {

    private final WorksheetViewData mWorksheetViewData;

    public WorksheetMemberPermissionPresenter(WorksheetViewData worksheetViewData) {
        mWorksheetViewData = worksheetViewData;
    }

    @Override
    public void getRolePermissions(String worksheetId, String roleId) {
        // The permissions come back as a list of Integer codes for the given worksheet and role.
        mWorksheetViewData.getRepository().getRolePermissions(worksheetId, roleId, WorkSheetMembersPresenter.ENTITY_TYPE_WORKSHEET)
                .compose(RxUtil.<ArrayList<Integer>>common(mView))
                .compose(this.<ArrayList<Integer>>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<ArrayList<Integer>>() {
                    @Override
                    public void onNext(ArrayList<Integer> permissions) {
                        // A null list from the repository is replaced with an empty one, so
                        // renderPermissions never receives null.
                        mView.renderPermissions(permissions == null ? new ArrayList<Integer>() : permissions);
                    }
                });
    }

    @Override
    public void editPermission(String worksheetId, String roleId, String accountId, final String permission) {
        mWorksheetViewData.getRepository().editRolePermission(worksheetId, roleId, accountId, permission)
                .compose(RxUtil.<Boolean>commonWithDialog(mView))
                .compose(this.<Boolean>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean success) {
                        // Boolean.TRUE.equals treats a null reply the same as false, so the view
                        // is told only when the reply is an explicit true. In every other case it
                        // hears nothing.
                        if (Boolean.TRUE.equals(success)) {
                            mView.editPermissionSuccess(permission);
                        }
                    }
                });
    }
}
