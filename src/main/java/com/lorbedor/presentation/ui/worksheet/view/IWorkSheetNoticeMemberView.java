/*
 * IBaseView contract whose callback reports a contact with the notice state just set.
 */
package com.lorbedor.presentation.ui.worksheet.view;

import com.lorbedor.data.model.local.Contact;
import com.lorbedor.presentation.ui.base.IBaseView;

public interface IWorkSheetNoticeMemberView extends IBaseView {

    void setNoticeSuccess(Contact contact, boolean notice);
}
