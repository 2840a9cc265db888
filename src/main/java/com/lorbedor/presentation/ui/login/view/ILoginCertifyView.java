package com.lorbedor.presentation.ui.login.view;

import com.lorbedor.presentation.ui.base.IBaseView;

/**
 * The unlock screen (gesture or fingerprint). It checks through SafetyCertifyUtils, with no
 * presenter.
 */
public interface ILoginCertifyView extends IBaseView {
}
