/*
 * Supplies the system-setting presenter, which needs four dependencies: a ContactPatch, a
 * ChatViewData, a CompanyViewData and a PassportViewData. get() resolves each one from its
 * provider and routes them through the static provideSystemSettingPresenter into
 * MineModule.provideSystemSettingPresenter. create() and the constructor only store the module and
 * the providers, so no dependency is resolved until get() is called.
 */
package com.lorbedor.presentation.ui.mine.module;

import com.lorbedor.domain.interactor.contact.ContactPatch;
import com.lorbedor.domain.viewdata.chat.ChatViewData;
import com.lorbedor.domain.viewdata.company.CompanyViewData;
import com.lorbedor.domain.viewdata.passport.PassportViewData;
import com.lorbedor.presentation.ui.mine.presenter.ISystemSettingPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for MineModule.provideSystemSettingPresenter. It keeps no instance: each get() asks the module for a
 * new presenter; the component's DoubleCheck keeps one per component.
 */
public final class MineModule_ProvideSystemSettingPresenterFactory implements Factory<ISystemSettingPresenter> {
  private final MineModule module;

  /**
   * The factory keeps providers rather than values, so each get() resolves its dependencies at
   * call time and not when the factory is built.
   */
  private final Provider<ContactPatch> contactPatchProvider;

  private final Provider<ChatViewData> chatViewDataProvider;

  private final Provider<CompanyViewData> companyViewDataProvider;

  private final Provider<PassportViewData> passportViewDataProvider;

  public MineModule_ProvideSystemSettingPresenterFactory(MineModule module,
      Provider<ContactPatch> contactPatchProvider,
      Provider<ChatViewData> chatViewDataProvider,
      Provider<CompanyViewData> companyViewDataProvider,
      Provider<PassportViewData> passportViewDataProvider) {
    this.module = module;
    this.contactPatchProvider = contactPatchProvider;
    this.chatViewDataProvider = chatViewDataProvider;
    this.companyViewDataProvider = companyViewDataProvider;
    this.passportViewDataProvider = passportViewDataProvider;
  }

  @Override
  public ISystemSettingPresenter get() {
    // Arguments are resolved left to right (contact patch, chat, company, then passport), matching
    // the order of the module method's parameters.
    return provideSystemSettingPresenter(module, contactPatchProvider.get(), chatViewDataProvider.get(), companyViewDataProvider.get(), passportViewDataProvider.get());
  }

  public static MineModule_ProvideSystemSettingPresenterFactory create(MineModule module,
      Provider<ContactPatch> contactPatchProvider,
      Provider<ChatViewData> chatViewDataProvider,
      Provider<CompanyViewData> companyViewDataProvider,
      Provider<PassportViewData> passportViewDataProvider) {
    return new MineModule_ProvideSystemSettingPresenterFactory(module, contactPatchProvider, chatViewDataProvider, companyViewDataProvider, passportViewDataProvider);
  }

  public static ISystemSettingPresenter provideSystemSettingPresenter(MineModule instance,
      ContactPatch contactPatch,
      ChatViewData chatViewData,
      CompanyViewData companyViewData,
      PassportViewData passportViewData) {
    // If the module returns a null presenter, checkNotNullFromProvides rejects it with
    // NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideSystemSettingPresenter(contactPatch, chatViewData, companyViewData, passportViewData));
  }
}
