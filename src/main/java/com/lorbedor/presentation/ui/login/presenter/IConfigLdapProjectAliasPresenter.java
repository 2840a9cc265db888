/*
 * Declares a presenter that checks typed alias text against a worksheet row within a company.
 */
package com.lorbedor.presentation.ui.login.presenter;

import android.text.Editable;

import com.lorbedor.presentation.ui.base.IPresenter;

public interface IConfigLdapProjectAliasPresenter extends IPresenter {

    void checkAliasCorrect(Editable s, String worksheetId, String rowId, String companyId);
}
