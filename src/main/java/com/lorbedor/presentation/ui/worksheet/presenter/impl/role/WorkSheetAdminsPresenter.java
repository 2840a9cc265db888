/*
 * Reads the summary roles of a worksheet and changes its charge account, reporting to an
 * IWorkSheetAdminsView. getRoles queries roles for the worksheet entity type shared with
 * WorkSheetMembersPresenter. setChargeAccount sends the chosen contact's id. When the reply is
 * true, it passes the same Contact object back to the view.
 */
package com.lorbedor.presentation.ui.worksheet.presenter.impl.role;

import com.lorbedor.data.model.local.Contact;
import com.lorbedor.data.model.local.worksheet.SummaryRole;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetAdminsPresenter;
import com.lorbedor.presentation.ui.worksheet.view.IWorkSheetAdminsView;
import com.lorbedor.presentation.util.rx.RxUtil;

import java.util.ArrayList;

public class WorkSheetAdminsPresenter<T extends IWorkSheetAdminsView> extends BasePresenter<T> implements IWorkSheetAdminsPresenter {

    private final WorksheetViewData mWorksheetViewData;

    public WorkSheetAdminsPresenter(WorksheetViewData worksheetViewData) {
        mWorksheetViewData = worksheetViewData;
    }

    @Override
    public void getRoles(String worksheetId) {
        mWorksheetViewData.getRepository().getEntitySummaryRole(WorkSheetMembersPresenter.ENTITY_TYPE_WORKSHEET, worksheetId)
                .compose(RxUtil.<ArrayList<SummaryRole>>common(mView))
                .compose(this.<ArrayList<SummaryRole>>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<ArrayList<SummaryRole>>() {
                    @Override
                    public void onNext(ArrayList<SummaryRole> roles) {
                        // A null role list is turned into an empty one before renderRoles is
                        // called.
                        mView.renderRoles(roles == null ? new ArrayList<SummaryRole>() : roles);
                    }
                });
    }

    @Override
    public void setChargeAccount(String worksheetId, final Contact contact) {
        // Only contact.contactId is sent, while the whole Contact is kept final for the callback.
        // The contact must be non-null, because its id is read before any request starts.
        mWorksheetViewData.getRepository().editWorksheetChargeAccount(worksheetId, contact.contactId)
                .compose(RxUtil.<Boolean>commonWithDialog(mView))
                .compose(this.<Boolean>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean success) {
                        // A false or null reply leaves the view unaware. Only an explicit true
                        // reaches setChargeAccountSuccess.
                        if (Boolean.TRUE.equals(success)) {
                            mView.setChargeAccountSuccess(contact);
                        }
                    }
                });
    }
}
