/*
 * Switches notification on or off for one contact on a worksheet. When the repository replies
 * true, it tells the view which contact and which state were set.
 */
package com.lorbedor.presentation.ui.worksheet.presenter.impl.role;

import com.lorbedor.data.model.local.Contact;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetNoticeMemberPresenter;
import com.lorbedor.presentation.ui.worksheet.view.IWorkSheetNoticeMemberView;
import com.lorbedor.presentation.util.rx.RxUtil;

public class WorkSheetNoticeMemberPresenter<T extends IWorkSheetNoticeMemberView> extends BasePresenter<T> implements IWorkSheetNoticeMemberPresenter {

    private final WorksheetViewData mWorksheetViewData;

    public WorkSheetNoticeMemberPresenter(WorksheetViewData worksheetViewData) {
        mWorksheetViewData = worksheetViewData;
    }

    @Override
    public void setNotice(String worksheetId, final Contact contact, final boolean notice) {
        // contact and notice are final so that the callback reports exactly the values that were
        // sent. A false or null reply leaves the view unaware, and the caller's previous state
        // stands.
        mWorksheetViewData.getRepository().editWorkSheetNoticeAccount(worksheetId, contact.contactId, notice)
                .compose(RxUtil.<Boolean>commonWithDialog(mView))
                .compose(this.<Boolean>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<Boolean>() {
                    @Override
                    public void onNext(Boolean success) {
                        if (Boolean.TRUE.equals(success)) {
                            mView.setNoticeSuccess(contact, notice);
                        }
                    }
                });
    }
}
