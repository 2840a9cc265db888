/*
 * Dagger module that supplies the presenters used by the other, camera and address screens, each
 * bound to its interface. Every provider is marked @PerActivity, so within one activity-scoped
 * component each presenter is built once and then shared. Each method simply passes its injected
 * view data, repositories or data sources into the presenter constructor, so adding a dependency
 * means changing both the method parameters and the matching factory class.
 */
package com.lorbedor.presentation.ui.other.module;

import com.lorbedor.data.cache.source.app.IAppDataSource;
import com.lorbedor.data.repository.qiniu.IQiNiuRepository;
import com.lorbedor.data.scope.PerActivity;
import com.lorbedor.domain.viewdata.apk.APKViewData;
import com.lorbedor.domain.viewdata.company.CompanyViewData;
import com.lorbedor.domain.viewdata.dispatch.DispatchViewData;
import com.lorbedor.domain.viewdata.invitation.InvitationViewData;
import com.lorbedor.domain.viewdata.knowledge.KnowledgeViewData;
import com.lorbedor.domain.viewdata.login.CurUserViewData;
import com.lorbedor.domain.viewdata.passport.PassportViewData;
import com.lorbedor.domain.viewdata.task.TaskViewData;
import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.ui.camera2.presenter.Camera2RecordPresenter;
import com.lorbedor.presentation.ui.camera2.presenter.ICamera2RecordPresenter;
import com.lorbedor.presentation.ui.other.presenter.CompanyListPresenter;
import com.lorbedor.presentation.ui.other.presenter.IAddressDetailInfoPresenter;
import com.lorbedor.presentation.ui.other.presenter.IApiSettingPresenter;
import com.lorbedor.presentation.ui.other.presenter.ICompanyListPresenter;
import com.lorbedor.presentation.ui.other.presenter.IH5interfacePresenter;
import com.lorbedor.presentation.ui.other.presenter.IRichTextPresenter;
import com.lorbedor.presentation.ui.other.presenter.IWebViewPresenter;
import com.lorbedor.presentation.ui.other.presenter.impl.AddressDetailInfoPresenter;
import com.lorbedor.presentation.ui.other.presenter.impl.ApiSettingPresenter;
import com.lorbedor.presentation.ui.other.presenter.impl.H5interfacePresenter;
import com.lorbedor.presentation.ui.other.presenter.impl.RichTextPresenter;
import com.lorbedor.presentation.ui.other.presenter.impl.WebViewPresenter;

import dagger.Provides;

/**
 * Holds no state, so the same module instance can serve every provider method.
 */
@dagger.Module
public class OtherModule {


    /**
     * The company list presenter needs only the company view data.
     */
    @PerActivity
    @Provides
    ICompanyListPresenter provideCompanyListPresenter(CompanyViewData companyViewData) {
        return new CompanyListPresenter(companyViewData);
    }

    /**
     * Takes no dependencies, so it can be provided without anything else in the graph.
     */
    @PerActivity
    @Provides
    IApiSettingPresenter provideApiSettingPresenter() {
        return new ApiSettingPresenter();
    }

    /**
     * The web view presenter receives eight dependencies, from knowledge, task and worksheet data
     * to the app data source.
     */
    @PerActivity
    @Provides
    IWebViewPresenter provideWebViewPresenter(KnowledgeViewData knowledgeViewData, TaskViewData taskViewData, WorksheetViewData worksheetViewData, APKViewData apkViewData, CompanyViewData companyViewData, PassportViewData passportViewData, CurUserViewData curUserViewData, IAppDataSource appDataSource) {
        return new WebViewPresenter(knowledgeViewData, taskViewData, worksheetViewData, apkViewData, companyViewData, curUserViewData, passportViewData, appDataSource);
    }

    /**
     * Takes the same eight dependencies as the web view presenter and passes them to its
     * constructor in the same order.
     */
    @PerActivity
    @Provides
    IH5interfacePresenter provideIH5interfacePresenter(KnowledgeViewData knowledgeViewData,
                                                       TaskViewData taskViewData,
                                                       WorksheetViewData worksheetViewData,
                                                       APKViewData apkViewData,
                                                       CompanyViewData companyViewData,
                                                       PassportViewData passportViewData,
                                                       CurUserViewData curUserViewData,
                                                       IAppDataSource appDataSource) {
        return new H5interfacePresenter(knowledgeViewData,
                taskViewData,
                worksheetViewData,
                apkViewData,
                companyViewData,
                curUserViewData,
                passportViewData,
                appDataSource);
    }

    /**
     * The rich text presenter combines dispatch data, the QiNiu repository and company data.
     */
    @PerActivity
    @Provides
    IRichTextPresenter provideIRichTextPresenter(DispatchViewData dispatchViewData, IQiNiuRepository qiNiuRepository, CompanyViewData companyViewData) {
        return new RichTextPresenter(dispatchViewData, qiNiuRepository, companyViewData);
    }

    /**
     * Supplies the camera2 record presenter from this module, though it lives in the camera2
     * package.
     */
    @PerActivity
    @Provides
    ICamera2RecordPresenter provideICamera2RecordPresenter(InvitationViewData invitationViewData, WorksheetViewData worksheetViewData, CompanyViewData companyViewData, KnowledgeViewData knowledgeViewData) {
        return new Camera2RecordPresenter(invitationViewData, worksheetViewData, companyViewData, knowledgeViewData);
    }

    /**
     * The address detail presenter depends only on worksheet view data.
     */
    @PerActivity
    @Provides
    IAddressDetailInfoPresenter provideIAddressDetailInfoPresenter(WorksheetViewData worksheetViewData) {
        return new AddressDetailInfoPresenter(worksheetViewData);
    }
}
