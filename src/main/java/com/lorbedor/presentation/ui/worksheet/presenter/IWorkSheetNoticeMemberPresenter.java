package com.lorbedor.presentation.ui.worksheet.presenter;

import com.lorbedor.data.model.local.Contact;
import com.lorbedor.presentation.ui.base.IPresenter;

/**
 * Whether a member is notified of a worksheet's new rows.
 */
public interface IWorkSheetNoticeMemberPresenter extends IPresenter {

    void setNotice(String worksheetId, Contact contact, boolean notice);
}
