package com.lorbedor.presentation.ui.sso.view;

/**
 * The older name of the SSO authorisation page's view: the same page as
 * {@link com.lorbedor.sso.view.ISSOAccountView}.
 */
public interface ISSOAccountView extends com.lorbedor.sso.view.ISSOAccountView {
}
