/*
 * Builds an IAddressbookSearchPresenter for Dagger from contact, search and worksheet view data.
 * The constructor or create() stores the module and three providers. get() resolves all three and
 * hands them to the static provide method, which calls the module and turns a null result into an
 * exception.
 */
package com.lorbedor.presentation.ui.addressbook.module;

import com.lorbedor.domain.viewdata.contact.ContactViewData;
import com.lorbedor.domain.viewdata.search.SearchViewData;
import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.ui.addressbook.ipresenter.IAddressbookSearchPresenter;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger factory for AddressBookModule.provideAddressbookSearchPresenter. It holds providers, not instances, so no dependency is
 * resolved until get() is called; each get() calls the module again.
 */
public final class AddressBookModule_ProvideAddressbookSearchPresenterFactory implements Factory<IAddressbookSearchPresenter> {
  /**
   * The module that constructs the presenter; every get() on this factory goes through the same
   * module instance.
   */
  private final AddressBookModule module;

  private final Provider<ContactViewData> contactViewDataProvider;

  private final Provider<SearchViewData> searchViewDataProvider;

  private final Provider<WorksheetViewData> worksheetViewDataProvider;

  /**
   * Only references are stored here; a null provider is not detected until get() calls it and
   * fails with NullPointerException.
   */
  public AddressBookModule_ProvideAddressbookSearchPresenterFactory(AddressBookModule module, Provider<ContactViewData> contactViewDataProvider, Provider<SearchViewData> searchViewDataProvider, Provider<WorksheetViewData> worksheetViewDataProvider) {
    this.module = module;
    this.contactViewDataProvider = contactViewDataProvider;
    this.searchViewDataProvider = searchViewDataProvider;
    this.worksheetViewDataProvider = worksheetViewDataProvider;
  }

  @Override
  public IAddressbookSearchPresenter get() {
    // Java evaluates arguments left to right, so the providers are resolved in the order contact,
    // search, worksheet before the module runs.
    return provideAddressbookSearchPresenter(module, contactViewDataProvider.get(), searchViewDataProvider.get(), worksheetViewDataProvider.get());
  }

  /**
   * Static alternative to the constructor; it does nothing beyond calling new with the same
   * arguments.
   */
  public static AddressBookModule_ProvideAddressbookSearchPresenterFactory create(AddressBookModule module, Provider<ContactViewData> contactViewDataProvider, Provider<SearchViewData> searchViewDataProvider, Provider<WorksheetViewData> worksheetViewDataProvider) {
    return new AddressBookModule_ProvideAddressbookSearchPresenterFactory(module, contactViewDataProvider, searchViewDataProvider, worksheetViewDataProvider);
  }

  public static IAddressbookSearchPresenter provideAddressbookSearchPresenter(AddressBookModule instance, ContactViewData contactViewData, SearchViewData searchViewData, WorksheetViewData worksheetViewData) {
    // Callable with ready-made instances, skipping the providers; it throws NullPointerException
    // if the module's method returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideAddressbookSearchPresenter(contactViewData, searchViewData, worksheetViewData));
  }
}
