/*
 * Declares the view callback that receives an LDAP alias after it is saved, together with its
 * domain detail.
 */
package com.lorbedor.presentation.ui.login.view;

import com.lorbedor.data.model.net.login.LdapDomainDetail;
import com.lorbedor.presentation.ui.base.IBaseView;

public interface IConfigLdapProjectAliasView extends IBaseView {

    void saveAliasSuccess(String aliasName, LdapDomainDetail domainDetail);
}
