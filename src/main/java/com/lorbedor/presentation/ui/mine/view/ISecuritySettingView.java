/*
 * View for security settings: renders email verification data, activation send results, the mobile
 * number and email, the delete-account flag and whether the account may be changed.
 */
package com.lorbedor.presentation.ui.mine.view;

import com.lorbedor.data.model.local.EmailVerfyData;
import com.lorbedor.presentation.ui.base.IBaseView;

public interface ISecuritySettingView extends IBaseView {

    void renderData(EmailVerfyData emailVerfyData);

    //发送激活结果
    void renderSendResult(Boolean result);

    void renderView();

    void renderMobile(String mobile);

    void renderCanDeleteAccount(Integer canDeleteAccount);

    void renderEnabledChangeAccount(boolean enabled);

    void renderEmail(String email);
}
