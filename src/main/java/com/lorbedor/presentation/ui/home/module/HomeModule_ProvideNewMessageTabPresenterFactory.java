/*
 * Builds INewMessageTabPresenter instances for Dagger. It keeps the module and five Providers,
 * resolves all five on each get() and passes the results to
 * HomeModule.provideNewMessageTabPresenter. The returned presenter must not be null. Because
 * nothing is cached here, every get() leads to a new module call, and repeated calls return the
 * same presenter only if that caching happens outside this class.
 */
package com.lorbedor.presentation.ui.home.module;

import com.lorbedor.domain.viewdata.chat.ChatViewData;
import com.lorbedor.domain.viewdata.company.CompanyViewData;
import com.lorbedor.domain.viewdata.invitation.InvitationViewData;
import com.lorbedor.domain.viewdata.login.CurUserViewData;
import com.lorbedor.domain.viewdata.passport.PassportViewData;
import com.lorbedor.presentation.ui.home.presenter.INewMessageTabPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HomeModule_ProvideNewMessageTabPresenterFactory
    implements Factory<INewMessageTabPresenter> {
  /**
   * The module whose provideNewMessageTabPresenter builds the presenter.
   */
  private final HomeModule module;

  private final Provider<ChatViewData> chatViewDataProvider;

  private final Provider<CurUserViewData> curUserViewDataProvider;

  private final Provider<CompanyViewData> companyViewDataProvider;

  private final Provider<InvitationViewData> invitationViewDataProvider;

  /**
   * PassportViewData is the one input this binding has beyond those of the plain Home presenter.
   */
  private final Provider<PassportViewData> passportViewDataProvider;

  /**
   * Stores the module and Providers as given, without validating them.
   */
  public HomeModule_ProvideNewMessageTabPresenterFactory(HomeModule module,
      Provider<ChatViewData> chatViewDataProvider,
      Provider<CurUserViewData> curUserViewDataProvider,
      Provider<CompanyViewData> companyViewDataProvider,
      Provider<InvitationViewData> invitationViewDataProvider,
      Provider<PassportViewData> passportViewDataProvider) {
    this.module = module;
    this.chatViewDataProvider = chatViewDataProvider;
    this.curUserViewDataProvider = curUserViewDataProvider;
    this.companyViewDataProvider = companyViewDataProvider;
    this.invitationViewDataProvider = invitationViewDataProvider;
    this.passportViewDataProvider = passportViewDataProvider;
  }

  /**
   * Calls each Provider's get() in parameter order. An exception from any of them stops
   * construction before the module is reached.
   */
  @Override
  public INewMessageTabPresenter get() {
    return provideNewMessageTabPresenter(module, chatViewDataProvider.get(), curUserViewDataProvider.get(), companyViewDataProvider.get(), invitationViewDataProvider.get(), passportViewDataProvider.get());
  }

  /**
   * Same effect as the constructor.
   */
  public static HomeModule_ProvideNewMessageTabPresenterFactory create(HomeModule module,
      Provider<ChatViewData> chatViewDataProvider,
      Provider<CurUserViewData> curUserViewDataProvider,
      Provider<CompanyViewData> companyViewDataProvider,
      Provider<InvitationViewData> invitationViewDataProvider,
      Provider<PassportViewData> passportViewDataProvider) {
    return new HomeModule_ProvideNewMessageTabPresenterFactory(module, chatViewDataProvider, curUserViewDataProvider, companyViewDataProvider, invitationViewDataProvider, passportViewDataProvider);
  }

  /**
   * Callable with already-resolved values. The module result passes through the same null check
   * that get() uses.
   */
  public static INewMessageTabPresenter provideNewMessageTabPresenter(HomeModule instance,
      ChatViewData chatViewData, CurUserViewData curUserViewData,
      CompanyViewData companyViewData, InvitationViewData invitationViewData,
      PassportViewData passportViewData) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so
    // callers never receive a null presenter.
    return Preconditions.checkNotNullFromProvides(instance.provideNewMessageTabPresenter(chatViewData, curUserViewData, companyViewData, invitationViewData, passportViewData));
  }
}
