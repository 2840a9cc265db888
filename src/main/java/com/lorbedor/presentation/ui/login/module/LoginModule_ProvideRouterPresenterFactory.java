/*
 * Produces the router presenter from three view-data dependencies: knowledge, APK and company.
 * They are fetched from their providers on each get() and passed to
 * LoginModule.provideRouterPresenter. The static helper takes the same three values directly and
 * applies Dagger's null check to the result.
 */
package com.lorbedor.presentation.ui.login.module;

import com.lorbedor.domain.viewdata.apk.APKViewData;
import com.lorbedor.domain.viewdata.company.CompanyViewData;
import com.lorbedor.domain.viewdata.knowledge.KnowledgeViewData;
import com.lorbedor.presentation.ui.login.presenter.IRouterPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for LoginModule.provideRouterPresenter. It keeps no instance: each get() calls the module again,
 * and the component's wrapping provider does any caching.
 */
public final class LoginModule_ProvideRouterPresenterFactory implements Factory<IRouterPresenter> {
  private final LoginModule module;

  /**
   * Each provider field is final and set once in the constructor. The factory holds no other
   * state.
   */
  private final Provider<KnowledgeViewData> knowledgeViewDataProvider;

  private final Provider<APKViewData> aPKViewDataProvider;

  private final Provider<CompanyViewData> companyViewDataProvider;

  public LoginModule_ProvideRouterPresenterFactory(LoginModule module, Provider<KnowledgeViewData> knowledgeViewDataProvider, Provider<APKViewData> aPKViewDataProvider, Provider<CompanyViewData> companyViewDataProvider) {
    this.module = module;
    this.knowledgeViewDataProvider = knowledgeViewDataProvider;
    this.aPKViewDataProvider = aPKViewDataProvider;
    this.companyViewDataProvider = companyViewDataProvider;
  }

  @Override
  public IRouterPresenter get() {
    // The three providers are read in the order knowledge, APK, company before the module runs. A
    // failure in any of them means no presenter is built.
    return provideRouterPresenter(module, knowledgeViewDataProvider.get(), aPKViewDataProvider.get(), companyViewDataProvider.get());
  }

  public static LoginModule_ProvideRouterPresenterFactory create(LoginModule module, Provider<KnowledgeViewData> knowledgeViewDataProvider, Provider<APKViewData> aPKViewDataProvider, Provider<CompanyViewData> companyViewDataProvider) {
    return new LoginModule_ProvideRouterPresenterFactory(module, knowledgeViewDataProvider, aPKViewDataProvider, companyViewDataProvider);
  }

  public static IRouterPresenter provideRouterPresenter(LoginModule instance, KnowledgeViewData knowledgeViewData, APKViewData aPKViewData, CompanyViewData companyViewData) {
    // A null presenter from LoginModule becomes a NullPointerException here instead of reaching
    // the code that injects IRouterPresenter.
    return Preconditions.checkNotNullFromProvides(instance.provideRouterPresenter(knowledgeViewData, aPKViewData, companyViewData));
  }
}
