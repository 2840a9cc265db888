/*
 * Assembles an IWorkSheetRecordTabPresenter for Dagger from a WorkSheetModule and seven view-data
 * providers: worksheet, APK, discussion, action, contact, company and passport. The constructor
 * and create only store the providers; no provider is called until get(). get() asks each provider
 * once, in that fixed order, then passes all seven values with the module to the static provide
 * method. That method calls the module's matching method and throws NullPointerException if it
 * returns null. No presenter or view data is cached between calls.
 */
package com.lorbedor.presentation.ui.worksheet.module;

import com.lorbedor.domain.viewdata.action.ActionViewData;
import com.lorbedor.domain.viewdata.apk.APKViewData;
import com.lorbedor.domain.viewdata.company.CompanyViewData;
import com.lorbedor.domain.viewdata.contact.ContactViewData;
import com.lorbedor.domain.viewdata.discussion.DiscussionViewData;
import com.lorbedor.domain.viewdata.passport.PassportViewData;
import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetRecordTabPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * The dependency list here, in create, in get and in the static provide method must stay in the
 * same order, since each passes its values on positionally.
 */
public final class WorkSheetModule_ProvideIWorkSheetRecordTabPresenterFactory implements Factory<IWorkSheetRecordTabPresenter> {
  private final WorkSheetModule module;

  private final Provider<WorksheetViewData> worksheetViewDataProvider;

  private final Provider<APKViewData> apkViewDataProvider;

  private final Provider<DiscussionViewData> discussionViewDataProvider;

  private final Provider<ActionViewData> actionViewDataProvider;

  private final Provider<ContactViewData> contactViewDataProvider;

  private final Provider<CompanyViewData> companyViewDataProvider;

  private final Provider<PassportViewData> passportViewDataProvider;

  /**
   * Parameter order mirrors the field order and the module method's parameter list; reordering one
   * without the others would reorder what get() passes on.
   */
  public WorkSheetModule_ProvideIWorkSheetRecordTabPresenterFactory(WorkSheetModule module,
      Provider<WorksheetViewData> worksheetViewDataProvider,
      Provider<APKViewData> apkViewDataProvider,
      Provider<DiscussionViewData> discussionViewDataProvider,
      Provider<ActionViewData> actionViewDataProvider,
      Provider<ContactViewData> contactViewDataProvider,
      Provider<CompanyViewData> companyViewDataProvider,
      Provider<PassportViewData> passportViewDataProvider) {
    this.module = module;
    this.worksheetViewDataProvider = worksheetViewDataProvider;
    this.apkViewDataProvider = apkViewDataProvider;
    this.discussionViewDataProvider = discussionViewDataProvider;
    this.actionViewDataProvider = actionViewDataProvider;
    this.contactViewDataProvider = contactViewDataProvider;
    this.companyViewDataProvider = companyViewDataProvider;
    this.passportViewDataProvider = passportViewDataProvider;
  }

  @Override
  public IWorkSheetRecordTabPresenter get() {
    // Each of the seven providers is called exactly once per get(), left to right from worksheet
    // to passport, even if the module uses only some of the values. If any provider throws, the
    // later providers are not called and the module is never reached.
    return provideIWorkSheetRecordTabPresenter(module, worksheetViewDataProvider.get(), apkViewDataProvider.get(), discussionViewDataProvider.get(), actionViewDataProvider.get(), contactViewDataProvider.get(), companyViewDataProvider.get(), passportViewDataProvider.get());
  }

  public static WorkSheetModule_ProvideIWorkSheetRecordTabPresenterFactory create(WorkSheetModule module,
      Provider<WorksheetViewData> worksheetViewDataProvider,
      Provider<APKViewData> apkViewDataProvider,
      Provider<DiscussionViewData> discussionViewDataProvider,
      Provider<ActionViewData> actionViewDataProvider,
      Provider<ContactViewData> contactViewDataProvider,
      Provider<CompanyViewData> companyViewDataProvider,
      Provider<PassportViewData> passportViewDataProvider) {
    // Equivalent to the constructor with the same argument order; every call returns a separate
    // factory instance.
    return new WorkSheetModule_ProvideIWorkSheetRecordTabPresenterFactory(module, worksheetViewDataProvider, apkViewDataProvider, discussionViewDataProvider, actionViewDataProvider, contactViewDataProvider, companyViewDataProvider, passportViewDataProvider);
  }

  public static IWorkSheetRecordTabPresenter provideIWorkSheetRecordTabPresenter(WorkSheetModule instance,
      WorksheetViewData worksheetViewData,
      APKViewData apkViewData,
      DiscussionViewData discussionViewData,
      ActionViewData actionViewData,
      ContactViewData contactViewData,
      CompanyViewData companyViewData,
      PassportViewData passportViewData) {
    // Because all seven parameter types differ, a mismatch between this call and the module
    // method's signature fails compilation rather than silently swapping values.
    return Preconditions.checkNotNullFromProvides(instance.provideIWorkSheetRecordTabPresenter(worksheetViewData, apkViewData, discussionViewData, actionViewData, contactViewData, companyViewData, passportViewData));
  }
}
