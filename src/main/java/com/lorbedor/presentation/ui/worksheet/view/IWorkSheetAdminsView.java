/*
 * IBaseView contract that receives a list of summary roles and the contact whose charge account
 * was set.
 */
package com.lorbedor.presentation.ui.worksheet.view;

import com.lorbedor.data.model.local.Contact;
import com.lorbedor.data.model.local.worksheet.SummaryRole;
import com.lorbedor.presentation.ui.base.IBaseView;

import java.util.ArrayList;

public interface IWorkSheetAdminsView extends IBaseView {

    void renderRoles(ArrayList<SummaryRole> roles);

    void setChargeAccountSuccess(Contact contact);
}
