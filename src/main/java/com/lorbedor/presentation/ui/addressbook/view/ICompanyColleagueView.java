/*
 * View contract for an organisation's colleague screen, which receives the colleagues and the
 * departments as two separate lists.
 */
package com.lorbedor.presentation.ui.addressbook.view;

import com.lorbedor.data.model.local.CompanyDepartment;
import com.lorbedor.data.model.local.Contact;
import com.lorbedor.presentation.ui.base.IBaseView;

import java.util.List;

public interface ICompanyColleagueView extends IBaseView {

    void renderColleagues(List<Contact> colleagues);

    void renderDepartments(List<CompanyDepartment> departments);
}
