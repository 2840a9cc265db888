/*
 * Presenter type for the personal status list screen; it adds no operations to IPresenter.
 */
package com.lorbedor.presentation.ui.mine.presenter;

import com.lorbedor.presentation.ui.base.IPresenter;

public interface ISelectPersonalStatusListPresenter extends IPresenter {
}
