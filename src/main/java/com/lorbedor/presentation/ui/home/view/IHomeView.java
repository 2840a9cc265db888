/*
 * View contract for the home screen: it redraws the navigation, opens a chat for a Session, shows
 * a dialog listing companies, and renders the companies as CompanyVM items.
 */
package com.lorbedor.presentation.ui.home.view;

import com.lorbedor.data.model.local.Company;
import com.lorbedor.data.model.local.chat.Session;
import com.lorbedor.domain.viewdata.company.vm.CompanyVM;
import com.lorbedor.presentation.ui.base.IBaseView;
import java.util.List;

public interface IHomeView extends IBaseView {
    /**
     * 重新渲染导航（当前用户信息）
     */
    void renderNavigationView();

    void gotoChatView(Session session);

    /**
     * 选择要邀请同事加入的组织
     */
    void showAddContactDialog(List<Company> companies);

    void renderCompany(List<CompanyVM> companyVMList);
}
