package com.lorbedor.presentation.ui.login.view;

/**
 * The list of private servers used before; each entry is filled in when its server answers.
 */
public interface IPrivateApiHistoryView extends IPrivateDeploySettingView {
}
