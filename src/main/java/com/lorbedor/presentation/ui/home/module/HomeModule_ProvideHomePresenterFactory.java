/*
 * Builds an IHomePresenter by asking four providers for chat, current-user, company and invitation
 * view data, and passing them in that order to HomeModule.provideHomePresenter. create is the
 * static way to build the factory and get performs the resolution. The static provideHomePresenter
 * can also be called with instances that are already resolved.
 */
package com.lorbedor.presentation.ui.home.module;

import com.lorbedor.domain.viewdata.chat.ChatViewData;
import com.lorbedor.domain.viewdata.company.CompanyViewData;
import com.lorbedor.domain.viewdata.invitation.InvitationViewData;
import com.lorbedor.domain.viewdata.login.CurUserViewData;
import com.lorbedor.presentation.ui.home.presenter.IHomePresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for HomeModule.provideHomePresenter. It holds providers, not instances, so no dependency is
 * resolved until get() is called; each get() calls the module again.
 */
public final class HomeModule_ProvideHomePresenterFactory implements Factory<IHomePresenter> {
  /**
   * The module whose provideHomePresenter constructs the presenter. It is held as a reference, so
   * any state the module keeps is seen by every get().
   */
  private final HomeModule module;

  private final Provider<ChatViewData> chatViewDataProvider;

  private final Provider<CurUserViewData> curUserViewDataProvider;

  private final Provider<CompanyViewData> companyViewDataProvider;

  private final Provider<InvitationViewData> invitationViewDataProvider;

  public HomeModule_ProvideHomePresenterFactory(HomeModule module, Provider<ChatViewData> chatViewDataProvider, Provider<CurUserViewData> curUserViewDataProvider, Provider<CompanyViewData> companyViewDataProvider, Provider<InvitationViewData> invitationViewDataProvider) {
    this.module = module;
    this.chatViewDataProvider = chatViewDataProvider;
    this.curUserViewDataProvider = curUserViewDataProvider;
    this.companyViewDataProvider = companyViewDataProvider;
    this.invitationViewDataProvider = invitationViewDataProvider;
  }

  @Override
  public IHomePresenter get() {
    // The providers are read left to right, and one presenter costs four provider calls. If an
    // earlier provider throws, the later ones are never asked.
    return provideHomePresenter(module, chatViewDataProvider.get(), curUserViewDataProvider.get(), companyViewDataProvider.get(), invitationViewDataProvider.get());
  }

  public static HomeModule_ProvideHomePresenterFactory create(HomeModule module, Provider<ChatViewData> chatViewDataProvider, Provider<CurUserViewData> curUserViewDataProvider, Provider<CompanyViewData> companyViewDataProvider, Provider<InvitationViewData> invitationViewDataProvider) {
    return new HomeModule_ProvideHomePresenterFactory(module, chatViewDataProvider, curUserViewDataProvider, companyViewDataProvider, invitationViewDataProvider);
  }

  public static IHomePresenter provideHomePresenter(HomeModule instance, ChatViewData chatViewData, CurUserViewData curUserViewData, CompanyViewData companyViewData, InvitationViewData invitationViewData) {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null, so
    // get() never hands out a null presenter.
    return Preconditions.checkNotNullFromProvides(instance.provideHomePresenter(chatViewData, curUserViewData, companyViewData, invitationViewData));
  }
}
