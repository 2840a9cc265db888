package com.lorbedor.presentation.ui.workflow.presenter;

import com.lorbedor.data.model.local.Contact;
import com.lorbedor.presentation.ui.base.IPresenter;

import java.util.List;

/**
 * The opinion sheet: checks the user's password on nodes that ask for it, and turns the members
 * picked for a hand-over into workflow users (with the trustee they delegated to).
 */
public interface IOpinionBottomDialogPresenter extends IPresenter {

    void checkAccount(String ticket, String randstr, String captchaType, String password);

    void getListByPrincipals(String projectId, List<Contact> contacts);
}
