/*
 * Registers how Dagger builds the presenters used by the login screens. Each provider method takes
 * view-data objects resolved from the graph and returns a new concrete presenter typed as its
 * interface, so injection sites depend only on the interface. CurUserViewData feeds five of the
 * seven providers and PassportViewData feeds two. The login presenter is the only one that also
 * takes app parameters and global state.
 */
package com.lorbedor.presentation.ui.login.module;

import com.lorbedor.data.model.global.GlobalEntity;
import com.lorbedor.data.net.common.IAppParam;
import com.lorbedor.data.scope.PerActivity;
import com.lorbedor.domain.viewdata.apk.APKViewData;
import com.lorbedor.domain.viewdata.company.CompanyViewData;
import com.lorbedor.domain.viewdata.knowledge.KnowledgeViewData;
import com.lorbedor.domain.viewdata.login.CurUserViewData;
import com.lorbedor.domain.viewdata.login.OauthViewData;
import com.lorbedor.domain.viewdata.passport.PassportViewData;
import com.lorbedor.presentation.ui.login.RouterPresenterImpl;
import com.lorbedor.presentation.ui.login.presenter.IChangePwdForLoginPresenter;
import com.lorbedor.presentation.ui.login.presenter.IConfigLdapProjectAliasPresenter;
import com.lorbedor.presentation.ui.login.presenter.ILoginPresenter;
import com.lorbedor.presentation.ui.login.presenter.IPrivateApiHistoryPresenter;
import com.lorbedor.presentation.ui.login.presenter.IPrivateDeploySettingPresenter;
import com.lorbedor.presentation.ui.login.presenter.IRouterPresenter;
import com.lorbedor.presentation.ui.login.presenter.IWelcomePresenter;
import com.lorbedor.presentation.ui.login.presenter.LoginPresenter;
import com.lorbedor.presentation.ui.login.presenter.WelcomePresenter;
import com.lorbedor.presentation.ui.login.presenter.impl.ChangePwdForLoginPresenter;
import com.lorbedor.presentation.ui.login.presenter.impl.ConfigLdapProjectAliasPresenter;
import com.lorbedor.presentation.ui.login.presenter.impl.PrivateApiHistoryPresenter;
import com.lorbedor.presentation.ui.login.presenter.impl.PrivateDeploySettingPresenter;

import dagger.Provides;

/**
 * The providers are instance methods, so a LoginModule instance must reach each factory; the
 * factory for the LDAP alias presenter calls instance.provideIConfigLdapProjectAliasPresenter on
 * it.
 */
@dagger.Module
public class LoginModule {

    /**
     * Besides current-user and OAuth view data, this presenter receives IAppParam and
     * GlobalEntity, which none of the other providers here need.
     */
    @PerActivity
    @Provides
    ILoginPresenter provideLoginPresenter(CurUserViewData curUserViewData, OauthViewData oauthViewData,
                                          IAppParam appParam, GlobalEntity globalEntity) {
        return new LoginPresenter<>(curUserViewData, oauthViewData, appParam, globalEntity);
    }

    @PerActivity
    @Provides
    IWelcomePresenter provideWelcomePresenter(CurUserViewData curUserViewData) {
        return new WelcomePresenter<>(curUserViewData);
    }

    /**
     * This is the only provider that takes no current-user data; it combines knowledge, APK and
     * company view data into one router presenter.
     */
    @PerActivity
    @Provides
    IRouterPresenter provideRouterPresenter(KnowledgeViewData knowledgeViewData,
                                            APKViewData apkViewData,
                                            CompanyViewData companyViewData) {
        return new RouterPresenterImpl(knowledgeViewData, apkViewData, companyViewData);
    }

    @PerActivity
    @Provides
    IPrivateDeploySettingPresenter provideIPrivateDeploySettingPresenter(CurUserViewData curUserViewData) {
        return new PrivateDeploySettingPresenter<>(curUserViewData);
    }

    @PerActivity
    @Provides
    IPrivateApiHistoryPresenter provideIPrivateApiHistoryPresenter(CurUserViewData curUserViewData) {
        return new PrivateApiHistoryPresenter<>(curUserViewData);
    }

    /**
     * The change-password presenter works from passport data alone.
     */
    @PerActivity
    @Provides
    IChangePwdForLoginPresenter provideIChangePwdForLoginPresenter(PassportViewData passportViewData) {
        return new ChangePwdForLoginPresenter(passportViewData);
    }

    /**
     * LoginModule_ProvideIConfigLdapProjectAliasPresenterFactory calls this by position with
     * passport data first and current-user data second, so the two signatures have to change
     * together.
     */
    @PerActivity
    @Provides
    IConfigLdapProjectAliasPresenter provideIConfigLdapProjectAliasPresenter(
            PassportViewData passportViewData,
            CurUserViewData curUserViewData) {
        return new ConfigLdapProjectAliasPresenter<>(passportViewData, curUserViewData);
    }
}
