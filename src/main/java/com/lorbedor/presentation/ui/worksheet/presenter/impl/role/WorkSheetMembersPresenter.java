/*
 * Pages through, adds and removes the members of one role on a worksheet for an
 * IWorkSheetMembersView. getMembers switches to search mode when keywords are given. addMembers
 * joins the chosen contacts' ids into a single batch request. removeMember sends one id. Each
 * method goes through the worksheet repository and calls the view only on a non-null list or a
 * true reply.
 */
package com.lorbedor.presentation.ui.worksheet.presenter.impl.role;

import android.text.TextUtils;

import com.lorbedor.data.model.local.Contact;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.viewdata.task.TaskViewData;
import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetMembersPresenter;
import com.lorbedor.presentation.ui.worksheet.view.IWorkSheetMembersView;
import com.lorbedor.presentation.util.rx.RxUtil;

import java.util.ArrayList;

/**
 * Members of one role of a worksheet (entity type 2), twenty a page.
 */
public class WorkSheetMembersPresenter<T extends IWorkSheetMembersView> extends BasePresenter<T> implements IWorkSheetMembersPresenter {

    /**
     * This is public because the permission and admin presenters also use it, so all of them query
     * the same entity type.
     */
    public static final int ENTITY_TYPE_WORKSHEET = 2;
    private static final int PAGE_SIZE = 20;

    private final WorksheetViewData mWorksheetViewData;
    private final TaskViewData mTaskViewData;

    public WorkSheetMembersPresenter(WorksheetViewData worksheetViewData, TaskViewData taskViewData) {
        mWorksheetViewData = worksheetViewData;
        mTaskViewData = taskViewData;
    }

    @Override
    public void getMembers(String worksheetId, String roleId, final int pageIndex, String keywords) {
        // TextUtils.isEmpty treats null and "" alike, so both fetch a plain page, sending flag 0
        // and an empty keyword string. With keywords "ann", the call sends flag 1 and "ann". The 0
        // before the flag is passed as it stands.
        boolean search = !TextUtils.isEmpty(keywords);
        mWorksheetViewData.getRepository().getPageUserDetail(ENTITY_TYPE_WORKSHEET, worksheetId, roleId, PAGE_SIZE, pageIndex, 0, search ? 1 : 0, search ? keywords : "")
                .compose(RxUtil.<ArrayList<Contact>>common(mView))
                .compose(this.<ArrayList<Contact>>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<ArrayList<Contact>>() {
                    @Override
                    public void onNext(ArrayList<Contact> contacts) {
                        // pageIndex is passed back with the list so renderMembers knows which page
                        // the contacts belong to. A null list arrives as an empty one.
                        mView.renderMembers(contacts == null ? new ArrayList<Contact>() : contacts, pageIndex);
                    }
                });
    }

    @Override
    public void addMembers(String worksheetId, String roleId, final ArrayList<Contact> contacts) {
        // A null or empty selection returns at once, with no request and no view callback.
        if (contacts == null || contacts.isEmpty()) {
            return;
        }
        StringBuilder ids = new StringBuilder();
        for (Contact contact : contacts) {
            // A comma is added before every id except the first. For example, ids a, b and c
            // become "a,b,c".
            if (ids.length() > 0) {
                ids.append(',');
            }
            ids.append(contact.contactId);
        }
        // One request covers the whole batch. The two zeros are passed as they stand.
        mWorksheetViewData.getRepository().addUserToEntityRoleBatch(ids.toString(), worksheetId, ENTITY_TYPE_WORKSHEET, 0, roleId, 0)
                .compose(RxUtil.<Boolean>commonWithDialog(mView))
                .compose(this.<Boolean>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean success) {
                        // On success, the view gets back the same list it was given; nothing is
                        // reread from the server.
                        if (Boolean.TRUE.equals(success)) {
                            mView.addMembersSuccess(contacts);
                        }
                    }
                });
    }

    @Override
    public void removeMember(String worksheetId, String roleId, final Contact contact) {
        // The contact must be non-null, because only its contactId is sent for the removal.
        mWorksheetViewData.getRepository().removeUserRoleFromEntity(worksheetId, roleId, contact.contactId)
                .compose(RxUtil.<Boolean>commonWithDialog(mView))
                .compose(this.<Boolean>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean success) {
                        if (Boolean.TRUE.equals(success)) {
                            mView.removeMemberSuccess(contact);
                        }
                    }
                });
    }
}
