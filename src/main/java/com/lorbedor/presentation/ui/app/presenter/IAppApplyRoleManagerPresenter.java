/*
 * Presenter contract with one operation: sending a new apply status, with feedback and a start
 * date, for an app approval role.
 */
package com.lorbedor.presentation.ui.app.presenter;

import com.lorbedor.data.model.net.app.AppApprovalRole;
import com.lorbedor.presentation.ui.base.IPresenter;

public interface IAppApplyRoleManagerPresenter extends IPresenter {
    void updateApplyStatus(AppApprovalRole appApprovalRole, String appId, int status, String feedback, String startDate);

}
