/*
 * View contract for a screen that renders user info, shows or clears account status data, and
 * opens a language-change dialog.
 */
package com.lorbedor.presentation.ui.home.view;

import com.lorbedor.data.model.net.contact.MyPersonalStatusData;
import com.lorbedor.presentation.ui.base.IBaseView;

public interface IMyFrgmentView extends IBaseView {

    void renderUserInfo();

    void renderAccountStatus(MyPersonalStatusData data);

    void deleteAccountStatus();

    void showChangeLanguageDialog();
}
