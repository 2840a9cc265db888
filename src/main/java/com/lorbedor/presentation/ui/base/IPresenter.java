package com.lorbedor.presentation.ui.base;

import com.lorbedor.data.model.local.CurUser;

/**
 * Marker of a screen's presenter. A screen hands its presenter to the base classes through
 * bindPresenter(); when it is a {@link BasePresenter} they bind it to the screen and drive its
 * lifecycle.
 */
public interface IPresenter {

    /** The signed-in user, as screens read it through their presenter. */
    CurUser getCurUser();
}
