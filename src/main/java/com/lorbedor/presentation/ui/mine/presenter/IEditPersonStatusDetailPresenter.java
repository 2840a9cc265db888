/*
 * Declares the presenter operations for editing a personal status: fill times from a chosen
 * duration, check a custom time range, and submit the status.
 */
package com.lorbedor.presentation.ui.mine.presenter;

import com.lorbedor.data.model.net.contact.AccountStatusInfo;
import com.lorbedor.presentation.ui.base.IPresenter;

public interface IEditPersonStatusDetailPresenter extends IPresenter {

    void onDurationOptionChanged(AccountStatusInfo updateStatusInfo, int optionId);

    void setStatus(AccountStatusInfo updateStatusInfo);

    void checkCustomTime(AccountStatusInfo updateStatusInfo);
}
