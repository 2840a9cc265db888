/*
 * Supplies ICompanyCheckPendingListPresenter to Dagger. create() stores the module and three
 * providers. get() draws a CompanyViewData, a ContactViewData and a ContactPatch and passes them
 * to the static provide method, which calls the module. The ContactPatch comes from the interactor
 * package, unlike the two view-data inputs, and is passed last.
 */
package com.lorbedor.presentation.ui.mine.module;

import com.lorbedor.domain.interactor.contact.ContactPatch;
import com.lorbedor.domain.viewdata.company.CompanyViewData;
import com.lorbedor.domain.viewdata.contact.ContactViewData;
import com.lorbedor.presentation.ui.mine.presenter.ICompanyCheckPendingListPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for MineModule.provideCompanyCheckPendingListPresenter. It keeps no instance: each get() asks the module for a
 * new presenter; the component's DoubleCheck keeps one per component.
 */
public final class MineModule_ProvideCompanyCheckPendingListPresenterFactory implements Factory<ICompanyCheckPendingListPresenter> {
  private final MineModule module;

  private final Provider<CompanyViewData> companyViewDataProvider;

  private final Provider<ContactViewData> contactViewDataProvider;

  private final Provider<ContactPatch> contactPatchProvider;

  public MineModule_ProvideCompanyCheckPendingListPresenterFactory(MineModule module,
      Provider<CompanyViewData> companyViewDataProvider,
      Provider<ContactViewData> contactViewDataProvider,
      Provider<ContactPatch> contactPatchProvider) {
    this.module = module;
    this.companyViewDataProvider = companyViewDataProvider;
    this.contactViewDataProvider = contactViewDataProvider;
    this.contactPatchProvider = contactPatchProvider;
  }

  @Override
  public ICompanyCheckPendingListPresenter get() {
    // The three providers are called left to right, in the order of the module method's
    // parameters, each time get() runs; none of their results is cached here.
    return provideCompanyCheckPendingListPresenter(module, companyViewDataProvider.get(), contactViewDataProvider.get(), contactPatchProvider.get());
  }

  /**
   * Equivalent to the constructor; no argument is checked for null here, so a null provider fails
   * only when get() runs.
   */
  public static MineModule_ProvideCompanyCheckPendingListPresenterFactory create(MineModule module,
      Provider<CompanyViewData> companyViewDataProvider,
      Provider<ContactViewData> contactViewDataProvider,
      Provider<ContactPatch> contactPatchProvider) {
    return new MineModule_ProvideCompanyCheckPendingListPresenterFactory(module, companyViewDataProvider, contactViewDataProvider, contactPatchProvider);
  }

  public static ICompanyCheckPendingListPresenter provideCompanyCheckPendingListPresenter(MineModule instance,
      CompanyViewData companyViewData,
      ContactViewData contactViewData,
      ContactPatch contactPatch) {
    // Throws NullPointerException when the module returns null for the presenter, rather than
    // returning null.
    return Preconditions.checkNotNullFromProvides(instance.provideCompanyCheckPendingListPresenter(companyViewData, contactViewData, contactPatch));
  }
}
