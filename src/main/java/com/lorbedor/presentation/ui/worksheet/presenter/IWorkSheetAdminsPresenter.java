package com.lorbedor.presentation.ui.worksheet.presenter;

import com.lorbedor.data.model.local.Contact;
import com.lorbedor.presentation.ui.base.IPresenter;

/**
 * The roles of a worksheet and its person in charge.
 */
public interface IWorkSheetAdminsPresenter extends IPresenter {

    void getRoles(String worksheetId);

    void setChargeAccount(String worksheetId, Contact contact);
}
