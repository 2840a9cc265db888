/*
 * Adapts SearchModule.provideGlobalSearchPresenter to Dagger's Factory interface so a component
 * can obtain the main search presenter on demand. The constructor, usually reached through create,
 * stores the module and one Provider for each of the seven dependencies. get resolves every
 * provider and passes the values, in parameter order, to the static provideGlobalSearchPresenter.
 * That method calls the module and rejects a null result.
 */
package com.lorbedor.presentation.ui.search.module;

import com.lorbedor.domain.interactor.contact.ContactPatch;
import com.lorbedor.domain.viewdata.apk.APKViewData;
import com.lorbedor.domain.viewdata.chat.ChatViewData;
import com.lorbedor.domain.viewdata.company.CompanyViewData;
import com.lorbedor.domain.viewdata.contact.ContactViewData;
import com.lorbedor.domain.viewdata.search.SearchViewData;
import com.lorbedor.domain.viewdata.task.TaskViewData;
import com.lorbedor.presentation.ui.search.presenter.ISearchPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SearchModule_ProvideGlobalSearchPresenterFactory
  implements Factory<ISearchPresenter> {
  /**
   * Module instance whose provide method builds the presenter.
   */
  private final SearchModule module;

  /**
   * One Provider per dependency; each is resolved again on every get call.
   */
  private final Provider<SearchViewData> searchViewDataProvider;

  private final Provider<CompanyViewData> companyViewDataProvider;

  private final Provider<ContactViewData> contactViewDataProvider;

  private final Provider<ContactPatch> contactPatchProvider;

  private final Provider<APKViewData> apkViewDataProvider;

  private final Provider<TaskViewData> taskViewDataProvider;

  private final Provider<ChatViewData> chatViewDataProvider;

  public SearchModule_ProvideGlobalSearchPresenterFactory(SearchModule module,
      Provider<SearchViewData> searchViewDataProvider,
      Provider<CompanyViewData> companyViewDataProvider,
      Provider<ContactViewData> contactViewDataProvider,
      Provider<ContactPatch> contactPatchProvider,
      Provider<APKViewData> apkViewDataProvider,
      Provider<TaskViewData> taskViewDataProvider,
      Provider<ChatViewData> chatViewDataProvider) {
    this.module = module;
    this.searchViewDataProvider = searchViewDataProvider;
    this.companyViewDataProvider = companyViewDataProvider;
    this.contactViewDataProvider = contactViewDataProvider;
    this.contactPatchProvider = contactPatchProvider;
    this.apkViewDataProvider = apkViewDataProvider;
    this.taskViewDataProvider = taskViewDataProvider;
    this.chatViewDataProvider = chatViewDataProvider;
  }

  /**
   * Calls each provider's get once per invocation and builds a new presenter every time. This
   * method itself caches nothing.
   */
  @Override
  public ISearchPresenter get() {
    return
        provideGlobalSearchPresenter(
            module,
            searchViewDataProvider.get(),
            companyViewDataProvider.get(),
            contactViewDataProvider.get(),
            contactPatchProvider.get(),
            apkViewDataProvider.get(),
            taskViewDataProvider.get(),
            chatViewDataProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor, with the same argument order.
   */
  public static SearchModule_ProvideGlobalSearchPresenterFactory create(
      SearchModule module,
      Provider<SearchViewData> searchViewDataProvider,
      Provider<CompanyViewData> companyViewDataProvider,
      Provider<ContactViewData> contactViewDataProvider,
      Provider<ContactPatch> contactPatchProvider,
      Provider<APKViewData> apkViewDataProvider,
      Provider<TaskViewData> taskViewDataProvider,
      Provider<ChatViewData> chatViewDataProvider) {
    return new SearchModule_ProvideGlobalSearchPresenterFactory(
        module,
        searchViewDataProvider,
        companyViewDataProvider,
        contactViewDataProvider,
        contactPatchProvider,
        apkViewDataProvider,
        taskViewDataProvider,
        chatViewDataProvider);
  }

  /**
   * Lets callers that already hold the seven values build the presenter without providers.
   * checkNotNullFromProvides throws NullPointerException if the module's method returns null.
   */
  public static ISearchPresenter provideGlobalSearchPresenter(SearchModule instance,
      SearchViewData searchViewData, CompanyViewData companyViewData,
      ContactViewData contactViewData, ContactPatch contactPatch, APKViewData apkViewData,
      TaskViewData taskViewData, ChatViewData chatViewData) {
    return Preconditions.checkNotNullFromProvides(
        instance.provideGlobalSearchPresenter(
            searchViewData,
            companyViewData,
            contactViewData,
            contactPatch,
            apkViewData,
            taskViewData,
            chatViewData));
  }
}
