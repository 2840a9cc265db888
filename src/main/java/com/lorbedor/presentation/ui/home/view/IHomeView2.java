/*
 * View contract for the second home screen: besides navigation, chat, the company dialog and
 * company rendering, it takes the AppSetting, the MessageCount and a VersionInfo for the update
 * dialog. initViewPager receives a single supportH5 flag and builds the bottom pages from it.
 */
package com.lorbedor.presentation.ui.home.view;

import com.lorbedor.data.model.local.AppSetting;
import com.lorbedor.data.model.local.Company;
import com.lorbedor.data.model.local.chat.MessageCount;
import com.lorbedor.data.model.local.chat.Session;
import com.lorbedor.domain.viewdata.company.vm.CompanyVM;
import com.lorbedor.presentation.ui.base.IBaseView;
import com.lorbedor.presentation.util.upgrade.VersionInfo;
import java.util.List;

public interface IHomeView2 extends IBaseView {
    /**
     * 当前用户信息已刷新，重新渲染导航
     */
    void renderNavigationView();

    void gotoChatView(Session session);

    /**
     * 选择要邀请同事加入的组织
     */
    void showAddContactDialog(List<Company> companies);

    void renderCompany(List<CompanyVM> list);

    void renderAppSetting(AppSetting appSetting);

    void updateMessageCount(MessageCount count);

    void showCheckUpdateDialog(VersionInfo info);

    /**
     * 按服务器能力（是否支持H5页面）建立底部导航的各个页面
     */
    void initViewPager(boolean supportH5);
}
