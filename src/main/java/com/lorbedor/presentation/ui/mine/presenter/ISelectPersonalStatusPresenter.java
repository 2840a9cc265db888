/*
 * Presenter contract with a single operation, which submits the chosen personal status.
 */
package com.lorbedor.presentation.ui.mine.presenter;

import com.lorbedor.data.model.net.contact.AccountStatusInfo;
import com.lorbedor.presentation.ui.base.IPresenter;

public interface ISelectPersonalStatusPresenter extends IPresenter {

    void setStatus(AccountStatusInfo updateStatusInfo);
}
