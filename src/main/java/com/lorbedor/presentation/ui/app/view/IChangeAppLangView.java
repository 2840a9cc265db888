/*
 * View callbacks for reporting a successful app language update and for restarting the app.
 */
package com.lorbedor.presentation.ui.app.view;

import com.lorbedor.presentation.ui.base.IBaseView;

public interface IChangeAppLangView extends IBaseView{
    void updateAppLangSuccess();
    void restartApp();
}
