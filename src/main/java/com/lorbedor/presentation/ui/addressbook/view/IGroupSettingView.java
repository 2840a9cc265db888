/*
 * View contract for group settings, which renders a GroupDetail and is told when leaving or
 * closing the group succeeded.
 */
package com.lorbedor.presentation.ui.addressbook.view;

import com.lorbedor.data.model.net.group.GroupDetail;
import com.lorbedor.presentation.ui.base.IBaseView;

public interface IGroupSettingView extends IBaseView {

    void renderGroupDetail(GroupDetail groupDetail);

    void exitSuccess();

    void closeSuccess();
}
