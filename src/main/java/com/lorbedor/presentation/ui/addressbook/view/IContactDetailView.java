/*
 * View contract for the contact detail screen: rendering contact card, app setting and account
 * status data, and reporting outcomes of friend deletion and of agreeing to or refusing an
 * application.
 */
package com.lorbedor.presentation.ui.addressbook.view;

import com.lorbedor.data.model.local.AppSetting;
import com.lorbedor.data.model.net.contact.AccountStatusInfo;
import com.lorbedor.data.model.net.contact.ContactCard;
import com.lorbedor.presentation.ui.addressbook.event.AddFriendSuccessEvent;
import com.lorbedor.presentation.ui.base.IBaseView;

import org.greenrobot.eventbus.Subscribe;

public interface IContactDetailView extends IBaseView {

    boolean isMySelf();

    void updateInfo(ContactCard contactCard);

    /**
     * 跳转申请好友页面
     */
    void gotoSendApplyPage();

    void renderAppSetting(AppSetting appSetting);

    void renderAccountStatus(AccountStatusInfo accountStatusInfo);

    /**
     * 显示操作bottom Menu
     */
    void showOperatePhoneBottomMenu();

    void deleteFriendSuccess();

    boolean hasAuthority();

    void agreeApplySuccess();

    void agreeApplyFailed();

    void refuseApplySuccess();

    void refuseApplyFailed();

    /**
     * 前往更多信息页面
     */
    void gotoMoreInfoPage();

    /**
     * Annotated with EventBus's Subscribe to receive AddFriendSuccessEvent.
     */
    @Subscribe
    void OnAddFriendSuccessResult(AddFriendSuccessEvent event);
}
