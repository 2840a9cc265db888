/*
 * Sends a project alias with a captcha answer to the server and, if accepted, passes the alias and
 * the returned domain details to the page to save. The captcha type comes from OemTypeEnumBiz, and
 * the request runs behind a dialog; a refusal reaches no page callback.
 */
package com.lorbedor.presentation.ui.login.presenter.impl;

import android.text.Editable;

import com.lorbedor.data.model.net.login.LdapDomainDetail;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.domain.viewdata.login.CurUserViewData;
import com.lorbedor.domain.viewdata.passport.PassportViewData;
import com.lorbedor.presentation.biz.OemTypeEnumBiz;
import com.lorbedor.presentation.ui.base.BasePresenter;
import com.lorbedor.presentation.ui.login.presenter.IConfigLdapProjectAliasPresenter;
import com.lorbedor.presentation.ui.login.view.IConfigLdapProjectAliasView;
import com.lorbedor.presentation.util.rx.RxUtil;

/**
 * Checks an LDAP project alias with the server (oauth2/CheckSubDomain, behind the captcha) and
 * hands the domain's details to the page to keep.
 */
public class ConfigLdapProjectAliasPresenter<T extends IConfigLdapProjectAliasView> extends BasePresenter<T>
        implements IConfigLdapProjectAliasPresenter {

    private final PassportViewData mPassportViewData;
    private final CurUserViewData mCurUserViewData;

    public ConfigLdapProjectAliasPresenter(PassportViewData passportViewData, CurUserViewData curUserViewData) {
        mPassportViewData = passportViewData;
        mCurUserViewData = curUserViewData;
    }

    /**
     * ticket and randStr are the captcha's answer (its third value, the app id, is not sent).
     */
    @Override
    public void checkAliasCorrect(Editable s, String ticket, String randStr, String appId) {
        // A null Editable becomes an empty alias, and surrounding spaces are dropped, so "  acme "
        // is sent and saved as "acme".
        final String alias = s != null ? s.toString().trim() : "";
        mCurUserViewData.checkSubDomain(alias, ticket, randStr, OemTypeEnumBiz.getCaptchaType())
                .compose(RxUtil.<LdapDomainDetail>commonWithDialog(mView))
                .compose(this.<LdapDomainDetail>bindToDestroyEvent())
                .subscribe(new SimpleSubscriber<LdapDomainDetail>() {
                    // The empty body replaces SimpleSubscriber's own onError, so this presenter
                    // does nothing on failure.
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(LdapDomainDetail detail) {
                        // The page receives the trimmed alias that was checked, not the raw text.
                        mView.saveAliasSuccess(alias, detail);
                    }
                });
    }
}
