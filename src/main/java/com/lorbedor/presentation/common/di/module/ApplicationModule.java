/*
 * Supplies Dagger with the app's shared objects. The Application passed to the constructor is
 * returned for both the Application and Context types, the server address and request parameters
 * are built here, and each repository interface is mapped to a concrete class. Those classes are
 * built from an ApiServiceProxy, a GlobalEntity or an OkHttpClient resolved elsewhere in the
 * graph. Dagger reaches these methods through generated factories such as
 * ApplicationModule_ProvideAPKRepositoryFactory, which pass resolved arguments in and null-check
 * the result. Some bindings build on others here: the download interactor takes the download
 * repository, and the uploader takes the QiNiu repository; since every provider is @Singleton, a
 * scoped component builds each binding at most once.
 */
package com.lorbedor.presentation.common.di.module;

import android.app.Application;
import android.content.Context;
import com.lorbedor.data.cache.source.qiniu.IQiNiuDataSource;
import com.lorbedor.data.model.global.GlobalEntity;
import com.lorbedor.data.net.common.IAppParam;
import com.lorbedor.data.net.common.IAppUrl;
import com.lorbedor.data.net.common.NetConstant;
import com.lorbedor.data.net.common.SecretAppParam;
import com.lorbedor.data.net.common.proxy.ApiServiceProxy;
import com.lorbedor.data.repository.action.IActionRepository;
import com.lorbedor.data.repository.action.impl.ActionRepositoryImpl;
import com.lorbedor.data.repository.apk.IAPKRepository;
import com.lorbedor.data.repository.apk.impl.APKRepositoryImpl;
import com.lorbedor.data.repository.app.IApplicationRepository;
import com.lorbedor.data.repository.app.impl.ApplicationRepositoryImpl;
import com.lorbedor.data.repository.attanceconfig.IAttanceServiceRepository;
import com.lorbedor.data.repository.attanceconfig.impl.AttanceServiceRepositoryImpl;
import com.lorbedor.data.repository.chat.IChatRepository;
import com.lorbedor.data.repository.chat.impl.ChatRepositoryImpl;
import com.lorbedor.data.repository.company.ICompanyRepository;
import com.lorbedor.data.repository.company.impl.CompanyRepositoryImpl;
import com.lorbedor.data.repository.contact.IContactRepository;
import com.lorbedor.data.repository.contact.impl.ContactRepositoryImpl;
import com.lorbedor.data.repository.discussion.IDiscussionRepository;
import com.lorbedor.data.repository.discussion.impl.DiscussionRepositoryImpl;
import com.lorbedor.data.repository.download.IDownloadRepository;
import com.lorbedor.data.repository.download.impl.DownloadRepositoryImpl;
import com.lorbedor.data.repository.group.IGroupRepository;
import com.lorbedor.data.repository.group.impl.GroupRepositoryImpl;
import com.lorbedor.data.repository.invitation.IInvitationRepository;
import com.lorbedor.data.repository.invitation.impl.InvitationRepositoryImpl;
import com.lorbedor.data.repository.knowledge.IKnowledgeRepository;
import com.lorbedor.data.repository.knowledge.impl.KnowledgeRepositoryImpl;
import com.lorbedor.data.repository.message.IMessageRepository;
import com.lorbedor.data.repository.message.impl.MessageRepositoryImpl;
import com.lorbedor.data.repository.oauth.IOauthRepository;
import com.lorbedor.data.repository.oauth.impl.OauthRepositoryImpl;
import com.lorbedor.data.repository.passport.IPassportRepository;
import com.lorbedor.data.repository.passport.impl.PassportRepositoryImpl;
import com.lorbedor.data.repository.post.IPostRepository;
import com.lorbedor.data.repository.post.impl.PostRepository;
import com.lorbedor.data.repository.qiniu.IQiNiuRepository;
import com.lorbedor.data.repository.qiniu.impl.QiNiuRepositoryImpl;
import com.lorbedor.data.repository.register.IRegisterRepository;
import com.lorbedor.data.repository.register.impl.RegisterRepositoryImpl;
import com.lorbedor.data.repository.role.IRoleRepository;
import com.lorbedor.data.repository.role.impl.RoleRepositoryImpl;
import com.lorbedor.data.repository.schedule.IScheduleRepository;
import com.lorbedor.data.repository.schedule.impl.ScheduleRepositoryImpl;
import com.lorbedor.data.repository.search.ISearchRepository;
import com.lorbedor.data.repository.search.impl.SearchRepositoryImpl;
import com.lorbedor.data.repository.share.IAmbassadorRepository;
import com.lorbedor.data.repository.share.impl.AmbassadorRepositoryImpl;
import com.lorbedor.data.repository.task.ITaskRepository;
import com.lorbedor.data.repository.task.impl.TaskRepositoryImpl;
import com.lorbedor.data.repository.upgrade.IUpgradeRepository;
import com.lorbedor.data.repository.upgrade.impl.UpgradeRepositoryImpl;
import com.lorbedor.data.repository.user.IUserRepository;
import com.lorbedor.data.repository.user.impl.UserRepositoryImpl;
import com.lorbedor.data.repository.workflow.IDelegationRepository;
import com.lorbedor.data.repository.workflow.IWorkflowRepository;
import com.lorbedor.data.repository.workflow.impl.DelegationRepositoryImpl;
import com.lorbedor.data.repository.workflow.impl.WorkflowRepositoryImpl;
import com.lorbedor.data.repository.worksheet.IOrganzieRepository;
import com.lorbedor.data.repository.worksheet.IWorksheetRepository;
import com.lorbedor.data.repository.worksheet.impl.OrganzieRepositoryImpl;
import com.lorbedor.data.repository.worksheet.impl.WorksheetRepositoryImpl;
import com.lorbedor.data.util.IResUtil;
import com.lorbedor.domain.interactor.download.DownloadInteractorImpl;
import com.lorbedor.domain.interactor.download.IDownloadInteractor;
import com.lorbedor.domain.interactor.qiniu.IQiNiuUploader;
import com.lorbedor.domain.interactor.qiniu.QiNiuUploader;
import dagger.Module;
import dagger.Provides;
import javax.inject.Singleton;
import okhttp3.OkHttpClient;

/**
 * App-wide bindings: the Application, the server address and client credentials, and each
 * repository interface bound to its implementation (most take the ApiServiceProxy and the
 * GlobalEntity). One instance of each per ApplicationComponent.
 */
@Module
public class ApplicationModule {

    /**
     * The only state in the module, returned by both provideApplication and provideContext, so any
     * Context injected from this graph is this same Application object, which lives as long as the
     * process.
     */
    private final Application mApplication;

    /**
     * The application must not be null: the generated factories pass the provideApplication and
     * provideContext results through checkNotNullFromProvides, so a null here surfaces as a
     * NullPointerException at the first injection of either type, not at construction.
     */
    public ApplicationModule(Application application) {
        mApplication = application;
    }

    @Provides
    @Singleton
    Application provideApplication() {
        return mApplication;
    }

    /**
     * Gives a Context whose lifetime matches the Application, so singletons that hold it do not
     * keep an Activity alive.
     */
    @Provides
    @Singleton
    Context provideContext() {
        return mApplication;
    }

    /**
     * Read on every request, so a server chosen at run time is used at once.
     */
    @Provides
    @Singleton
    IAppUrl provideAppUrl() {
        return new IAppUrl() {
            @Override
            public String getHttpHostAddress() {
                return NetConstant.API;
            }
        };
    }

    @Provides
    @Singleton
    IAppParam provideAppParam() {
        // One SecretAppParam per component, shared by the user and OAuth repositories, which are
        // the only providers in this module that take IAppParam.
        return new SecretAppParam();
    }

    @Provides
    @Singleton
    IUserRepository provideUserRepository(ApiServiceProxy apiServiceProxy, GlobalEntity globalEntity, IAppParam appParam) {
        return new UserRepositoryImpl(apiServiceProxy, globalEntity, appParam);
    }

    @Provides
    @Singleton
    IPassportRepository providePassportRepository(ApiServiceProxy apiServiceProxy, GlobalEntity globalEntity) {
        return new PassportRepositoryImpl(apiServiceProxy, globalEntity);
    }

    @Provides
    @Singleton
    IOauthRepository provideOauthRepository(ApiServiceProxy apiServiceProxy, GlobalEntity globalEntity, IAppParam appParam) {
        return new OauthRepositoryImpl(apiServiceProxy, globalEntity, appParam);
    }

    @Provides
    @Singleton
    ICompanyRepository provideCompanyRepository(ApiServiceProxy apiServiceProxy, GlobalEntity globalEntity) {
        return new CompanyRepositoryImpl(apiServiceProxy, globalEntity);
    }

    @Provides
    @Singleton
    IContactRepository provideContactRepository(ApiServiceProxy apiServiceProxy, GlobalEntity globalEntity) {
        return new ContactRepositoryImpl(apiServiceProxy, globalEntity);
    }

    @Provides
    @Singleton
    IDiscussionRepository provideDiscussionRepository(ApiServiceProxy apiServiceProxy, GlobalEntity globalEntity) {
        return new DiscussionRepositoryImpl(apiServiceProxy, globalEntity);
    }

    @Provides
    @Singleton
    IMessageRepository provideMessageRepository(ApiServiceProxy apiServiceProxy, GlobalEntity globalEntity) {
        return new MessageRepositoryImpl(apiServiceProxy, globalEntity);
    }

    @Provides
    @Singleton
    IWorkflowRepository provideWorkflowRepository(ApiServiceProxy apiServiceProxy, GlobalEntity globalEntity) {
        return new WorkflowRepositoryImpl(apiServiceProxy, globalEntity);
    }

    @Provides
    @Singleton
    IWorksheetRepository provideWorksheetRepository(ApiServiceProxy apiServiceProxy, GlobalEntity globalEntity) {
        return new WorksheetRepositoryImpl(apiServiceProxy, globalEntity);
    }

    @Provides
    @Singleton
    IPostRepository providePostRepository(ApiServiceProxy apiServiceProxy, GlobalEntity globalEntity) {
        // The concrete class here is PostRepository, without an Impl suffix, and it is the object
        // handed out for IPostRepository.
        return new PostRepository(apiServiceProxy, globalEntity);
    }

    /**
     * KnowledgeRepositoryImpl is built by its own factory (@Inject constructor).
     */
    @Provides
    @Singleton
    IKnowledgeRepository provideKnowledgeRepository(KnowledgeRepositoryImpl knowledgeRepositoryImpl) {
        // The @Singleton here caches the IKnowledgeRepository binding; a direct injection of
        // KnowledgeRepositoryImpl elsewhere is the same object only if that class carries its own
        // scope.
        return knowledgeRepositoryImpl;
    }

    @Provides
    @Singleton
    IUpgradeRepository provideUpgradeRepository(ApiServiceProxy apiServiceProxy) {
        // Takes only the proxy and no GlobalEntity, so this repository does not receive the shared
        // global state that the other repositories get.
        return new UpgradeRepositoryImpl(apiServiceProxy);
    }

    @Provides
    @Singleton
    IAPKRepository provideAPKRepository(ApiServiceProxy apiServiceProxy, GlobalEntity globalEntity) {
        return new APKRepositoryImpl(apiServiceProxy, globalEntity);
    }

    @Provides
    @Singleton
    ITaskRepository provideTaskRepository(ApiServiceProxy apiServiceProxy, GlobalEntity globalEntity) {
        return new TaskRepositoryImpl(apiServiceProxy, globalEntity);
    }

    @Provides
    @Singleton
    IInvitationRepository provideInvitationRepository(ApiServiceProxy apiServiceProxy, GlobalEntity globalEntity) {
        return new InvitationRepositoryImpl(apiServiceProxy, globalEntity);
    }

    @Provides
    @Singleton
    IGroupRepository provideGroupRepository(ApiServiceProxy apiServiceProxy, GlobalEntity globalEntity) {
        return new GroupRepositoryImpl(apiServiceProxy, globalEntity);
    }

    @Provides
    @Singleton
    IChatRepository provideChatRepository(ApiServiceProxy apiServiceProxy, GlobalEntity globalEntity) {
        return new ChatRepositoryImpl(apiServiceProxy, globalEntity);
    }

    @Provides
    @Singleton
    ISearchRepository provideSearchRepository(ApiServiceProxy apiServiceProxy, GlobalEntity globalEntity) {
        return new SearchRepositoryImpl(apiServiceProxy, globalEntity);
    }

    @Provides
    @Singleton
    IQiNiuRepository provideQiNiuRepository(ApiServiceProxy apiServiceProxy, GlobalEntity globalEntity) {
        return new QiNiuRepositoryImpl(apiServiceProxy, globalEntity);
    }

    @Provides
    @Singleton
    IDelegationRepository provideDelegationRepository(ApiServiceProxy apiServiceProxy, GlobalEntity globalEntity) {
        return new DelegationRepositoryImpl(apiServiceProxy, globalEntity);
    }

    @Provides
    @Singleton
    IRoleRepository provideRoleRepository(ApiServiceProxy apiServiceProxy, GlobalEntity globalEntity) {
        return new RoleRepositoryImpl(apiServiceProxy, globalEntity);
    }

    @Provides
    @Singleton
    IOrganzieRepository provideOrganzieRepository(ApiServiceProxy apiServiceProxy, GlobalEntity globalEntity) {
        // IOrganzieRepository sits in the worksheet package next to IWorksheetRepository, but it
        // is a separate binding with its own instance.
        return new OrganzieRepositoryImpl(apiServiceProxy, globalEntity);
    }

    @Provides
    @Singleton
    IActionRepository provideActionRepository(ApiServiceProxy apiServiceProxy, GlobalEntity globalEntity) {
        return new ActionRepositoryImpl(apiServiceProxy, globalEntity);
    }

    @Provides
    @Singleton
    IApplicationRepository provideApplicationRepository(ApiServiceProxy apiServiceProxy, GlobalEntity globalEntity) {
        return new ApplicationRepositoryImpl(apiServiceProxy, globalEntity);
    }

    @Provides
    @Singleton
    IAttanceServiceRepository provideAttanceServiceRepository(ApiServiceProxy apiServiceProxy, GlobalEntity globalEntity) {
        return new AttanceServiceRepositoryImpl(apiServiceProxy, globalEntity);
    }

    @Provides
    @Singleton
    IAmbassadorRepository provideAmbassadorRepository(ApiServiceProxy apiServiceProxy, GlobalEntity globalEntity) {
        return new AmbassadorRepositoryImpl(apiServiceProxy, globalEntity);
    }

    @Provides
    @Singleton
    IRegisterRepository provideRegisterRepository(ApiServiceProxy apiServiceProxy, GlobalEntity globalEntity) {
        return new RegisterRepositoryImpl(apiServiceProxy, globalEntity);
    }

    @Provides
    @Singleton
    IScheduleRepository provideScheduleRepository(ApiServiceProxy apiServiceProxy, GlobalEntity globalEntity) {
        return new ScheduleRepositoryImpl(apiServiceProxy, globalEntity);
    }

    @Provides
    @Singleton
    IDownloadRepository provideDownloadRepository(OkHttpClient okHttpClient, IResUtil resUtil) {
        // Built on the OkHttpClient and IResUtil instead of ApiServiceProxy, so downloads go
        // through the HTTP client directly rather than through the proxy used by the other
        // repositories.
        return new DownloadRepositoryImpl(okHttpClient, resUtil);
    }

    @Provides
    @Singleton
    IDownloadInteractor provideDownloadInteractor(IDownloadRepository downloadRepository) {
        // Receives the IDownloadRepository from provideDownloadRepository, so the interactor and
        // any other class injecting that interface share one repository instance.
        return new DownloadInteractorImpl(downloadRepository);
    }

    @Provides
    @Singleton
    IQiNiuUploader provideQiNiuUploader(IQiNiuRepository qiNiuRepository, IQiNiuDataSource qiNiuDataSource) {
        // Pairs the IQiNiuRepository bound above with an IQiNiuDataSource bound elsewhere; both
        // must be resolvable before the uploader can be built, and the result is cached like the
        // rest.
        return new QiNiuUploader(qiNiuRepository, qiNiuDataSource);
    }
}
