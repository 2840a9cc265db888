/*
 * Presenter contract for the transmission center that adds nothing to IPresenter.
 */
package com.lorbedor.presentation.ui.knowledge.presenter;

import com.lorbedor.presentation.ui.base.IPresenter;

public interface ITransmissionCenterPresenter extends IPresenter {
}
