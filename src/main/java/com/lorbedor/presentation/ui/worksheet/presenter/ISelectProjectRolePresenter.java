/*
 * Declares a role picker. searchProjectRole takes no arguments and searchProjectRoles takes only
 * isLoadMore, so the filter ids, company, keyword and keywords they use must already be stored
 * through the setters.
 */
package com.lorbedor.presentation.ui.worksheet.presenter;

import java.util.List;
import com.lorbedor.presentation.ui.base.IPresenter;

public interface ISelectProjectRolePresenter extends IPresenter {
    void searchProjectRoles(boolean isLoadMore);

    void setFilterRolesIds(List<String> filterRolesIds);

    void setLoadParams(String companyId, String keyword);

    void setKeyWords(String keyWords);

    void getCurrentCompanyName();

    void getOrganizes(String organQuery, int clickPosition);

    void searchProjectRole();
}
