/*
 * Declares, as provision methods, the app-wide objects a caller can pull out of the singleton
 * graph built from ApplicationModule, ApiServiceModule, DataSourceModule and UtilModule.
 * DaggerApplicationComponent implements it: each method here maps to one DoubleCheck-wrapped
 * provider there, so repeated calls on one component return the same instance. The helper
 * accessors overridden in that implementation but not declared here (app(), toastor(),
 * socketManager() and the like) come from UtilComponent. Per-screen components that depend on this
 * interface can only reach what is declared here or in UtilComponent. An object that is only wired
 * internally cannot be injected into a screen until an accessor for it is added here.
 */
package com.lorbedor.presentation.common.di.componet;

import android.content.Context;
import com.lorbedor.data.cache.source.app.IAppDataSource;
import com.lorbedor.data.cache.source.app.IApplicationDataSource;
import com.lorbedor.data.cache.source.chat.IChatDataSource;
import com.lorbedor.data.cache.source.company.ICompanyDataSource;
import com.lorbedor.data.cache.source.contact.IContactDataSource;
import com.lorbedor.data.cache.source.group.IGroupDataSource;
import com.lorbedor.data.cache.source.knowledge.IDownloadUploadDataSource;
import com.lorbedor.data.cache.source.lang.ILangInfoDataSource;
import com.lorbedor.data.cache.source.preview.IPreviewDataSource;
import com.lorbedor.data.cache.source.print.IPrintDeviceDataSource;
import com.lorbedor.data.cache.source.register.IRegisterDataSource;
import com.lorbedor.data.cache.source.user.IPDABtnDataSource;
import com.lorbedor.data.cache.source.user.IUserDataSource;
import com.lorbedor.data.di.module.ApiServiceModule;
import com.lorbedor.data.di.module.DataSourceModule;
import com.lorbedor.data.model.global.GlobalEntity;
import com.lorbedor.data.net.common.IAppParam;
import com.lorbedor.data.repository.action.IActionRepository;
import com.lorbedor.data.repository.apk.IAPKRepository;
import com.lorbedor.data.repository.app.IApplicationRepository;
import com.lorbedor.data.repository.attanceconfig.IAttanceServiceRepository;
import com.lorbedor.data.repository.chat.IChatRepository;
import com.lorbedor.data.repository.company.ICompanyRepository;
import com.lorbedor.data.repository.contact.IContactRepository;
import com.lorbedor.data.repository.discussion.IDiscussionRepository;
import com.lorbedor.data.repository.group.IGroupRepository;
import com.lorbedor.data.repository.invitation.IInvitationRepository;
import com.lorbedor.data.repository.knowledge.IKnowledgeRepository;
import com.lorbedor.data.repository.message.IMessageRepository;
import com.lorbedor.data.repository.oauth.IOauthRepository;
import com.lorbedor.data.repository.passport.IPassportRepository;
import com.lorbedor.data.repository.post.IPostRepository;
import com.lorbedor.data.repository.qiniu.IQiNiuRepository;
import com.lorbedor.data.repository.register.IRegisterRepository;
import com.lorbedor.data.repository.role.IRoleRepository;
import com.lorbedor.data.repository.schedule.IScheduleRepository;
import com.lorbedor.data.repository.search.ISearchRepository;
import com.lorbedor.data.repository.share.IAmbassadorRepository;
import com.lorbedor.data.repository.task.ITaskRepository;
import com.lorbedor.data.repository.user.IUserRepository;
import com.lorbedor.data.repository.workflow.IDelegationRepository;
import com.lorbedor.data.repository.workflow.IWorkflowRepository;
import com.lorbedor.data.repository.worksheet.IOrganzieRepository;
import com.lorbedor.data.repository.worksheet.IWorksheetRepository;
import com.lorbedor.presentation.common.di.module.ApplicationModule;
import com.lorbedor.presentation.common.di.module.UtilModule;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import dagger.Component;
import javax.inject.Singleton;
import retrofit2.Retrofit;

/**
 * The app-wide Dagger component. Besides the helpers of UtilComponent it exposes the session,
 * Retrofit, the repositories and the cache data sources that the per-screen components
 * (dependencies = ApplicationComponent.class) build their view data and presenters from.
 */
@Singleton
@Component(modules = {ApplicationModule.class, ApiServiceModule.class, DataSourceModule.class, UtilModule.class})
public interface ApplicationComponent extends UtilComponent {

    // Members injection for the base screen class; the implementation has nothing to set, so
    // calling it only ties the screen to this component.
    void inject(BaseActivityV2 baseActivity);

    IActionRepository actionRepository();

    IAmbassadorRepository ambassadorRepository();

    IAPKRepository apkRepository();

    // Request parameters shared by the repositories; the same instance feeds the token, user,
    // oauth and upgrade bindings.
    IAppParam appParam();

    IApplicationDataSource applicationDataSource();

    IApplicationRepository applicationRepository();

    IAttanceServiceRepository attanceServiceRepository();

    IChatDataSource chatDataSource();

    IChatRepository chatRepository();

    ICompanyDataSource companyDataSource();

    ICompanyRepository companyRepository();

    IContactDataSource contactDataSource();

    IContactRepository contactRepository();

    // Comes from ApplicationModule's context binding, which is a separate provider from the
    // Application that UtilModule's helpers receive.
    Context context();

    IDelegationRepository delegationRepository();

    IDiscussionRepository discussionRepository();

    IDownloadUploadDataSource downloadUploadDataSource();

    // The one GlobalEntity of the graph; nearly every repository and data source is built with
    // this same object, so state placed on it is seen by all of them.
    GlobalEntity globalEntity();

    IGroupDataSource groupDataSource();

    IGroupRepository groupRepository();

    IInvitationRepository invitationRepository();

    IKnowledgeRepository knowledgeRepository();

    ILangInfoDataSource langinfoDataSource();

    IMessageRepository messageRepository();

    IOauthRepository oauthRepository();

    IOrganzieRepository organizedRepository();

    IPDABtnDataSource pDABtnDataSource();

    IPassportRepository passportRepository();

    IPostRepository postRepository();

    // Returns IAppDataSource despite the name; it is backed by the IAppDataSource binding built on
    // DbHelper, distinct from previewDataSource().
    IAppDataSource previewAppDataSource();

    IPreviewDataSource previewDataSource();

    IPrintDeviceDataSource printDeviceDataSource();

    IQiNiuRepository qiNiuRepository();

    IRegisterDataSource registerDataSource();

    IRegisterRepository registerRepository();

    // The same Retrofit instance that ApiServiceProxy and the token repository are built on, so
    // services created from it share its OkHttpClient and base URL.
    Retrofit retrofit();

    IRoleRepository roleRepository();

    IScheduleRepository scheduleRepository();

    ISearchRepository searchRepository();

    ITaskRepository taskRepository();

    // Named useRepository, not userRepository; implementations and callers must match this exact
    // name.
    IUserRepository useRepository();

    IUserDataSource userDataSource();

    IWorkflowRepository workflowRepository();

    IWorksheetRepository worksheetRepository();
}
