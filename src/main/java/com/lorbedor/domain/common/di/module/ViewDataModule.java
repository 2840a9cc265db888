/*
 * Dagger module that builds the view-data objects the presentation side injects. Each provider
 * takes repositories, cache data sources and helpers from the graph and passes them to the
 * matching constructor. Each is marked PerActivity, so a component carrying that scope builds one
 * instance and shares it across every injection point. Every parameter type must be bound
 * elsewhere in the graph, or component compilation fails. Dagger calls these package-private
 * methods through per-method factories, such as the workflow factory in this package.
 */
package com.lorbedor.domain.common.di.module;

import com.lorbedor.data.cache.source.app.IAppDataSource;
import com.lorbedor.data.cache.source.app.IApplicationDataSource;
import com.lorbedor.data.cache.source.chat.IChatDataSource;
import com.lorbedor.data.cache.source.company.ICompanyDataSource;
import com.lorbedor.data.cache.source.contact.IContactDataSource;
import com.lorbedor.data.cache.source.knowledge.IDownloadUploadDataSource;
import com.lorbedor.data.cache.source.lang.ILangInfoDataSource;
import com.lorbedor.data.cache.source.preview.IPreviewDataSource;
import com.lorbedor.data.cache.source.register.IRegisterDataSource;
import com.lorbedor.data.cache.source.user.IUserDataSource;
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
import com.lorbedor.data.repository.knowledge.IKnowledgeRepository;
import com.lorbedor.data.repository.message.IMessageRepository;
import com.lorbedor.data.repository.oauth.IOauthRepository;
import com.lorbedor.data.repository.passport.IPassportRepository;
import com.lorbedor.data.repository.qiniu.IQiNiuRepository;
import com.lorbedor.data.repository.register.IRegisterRepository;
import com.lorbedor.data.repository.schedule.IScheduleRepository;
import com.lorbedor.data.repository.search.ISearchRepository;
import com.lorbedor.data.repository.share.IAmbassadorRepository;
import com.lorbedor.data.repository.task.ITaskRepository;
import com.lorbedor.data.repository.user.IUserRepository;
import com.lorbedor.data.repository.workflow.IDelegationRepository;
import com.lorbedor.data.repository.workflow.IWorkflowRepository;
import com.lorbedor.data.repository.worksheet.IOrganzieRepository;
import com.lorbedor.data.repository.worksheet.IWorksheetRepository;
import com.lorbedor.data.scope.PerActivity;
import com.lorbedor.data.util.IResUtil;
import com.lorbedor.domain.interactor.download.IDownloadInteractor;
import com.lorbedor.domain.viewdata.action.ActionViewData;
import com.lorbedor.domain.viewdata.apk.APKViewData;
import com.lorbedor.domain.viewdata.app.ApplicationViewData;
import com.lorbedor.domain.viewdata.attanceconfig.AttanceViewData;
import com.lorbedor.domain.viewdata.chat.ChatViewData;
import com.lorbedor.domain.viewdata.company.CompanyViewData;
import com.lorbedor.domain.viewdata.contact.ContactVmViewData;
import com.lorbedor.domain.viewdata.discussion.DiscussionViewData;
import com.lorbedor.domain.viewdata.dispatch.DispatchViewData;
import com.lorbedor.domain.viewdata.knowledge.KnowledgeViewData;
import com.lorbedor.domain.viewdata.login.CurUserViewData;
import com.lorbedor.domain.viewdata.login.OauthViewData;
import com.lorbedor.domain.viewdata.login.RegisterViewData;
import com.lorbedor.domain.viewdata.message.MessageViewData;
import com.lorbedor.domain.viewdata.passport.PassportViewData;
import com.lorbedor.domain.viewdata.preview.PreviewViewData;
import com.lorbedor.domain.viewdata.schedule.ScheduleListViewData;
import com.lorbedor.domain.viewdata.schedule.ScheduleViewData;
import com.lorbedor.domain.viewdata.search.SearchViewData;
import com.lorbedor.domain.viewdata.share.AmbassadorData;
import com.lorbedor.domain.viewdata.task.TaskViewData;
import com.lorbedor.domain.viewdata.util.IPreferenceManager;
import com.lorbedor.domain.viewdata.workflow.DelegationViewData;
import com.lorbedor.domain.viewdata.workflow.WorkflowViewData;
import com.lorbedor.domain.viewdata.worksheet.OrganzieViewData;
import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;

import dagger.Module;
import dagger.Provides;

/**
 * No state is held, so any ViewDataModule instance gives identical results; the factories keep one
 * to call these instance methods.
 */
@Module
public class ViewDataModule {

    /**
     * Pairs the user repository with the user cache source, so the view data can serve both
     * network and local user state.
     */
    @PerActivity
    @Provides
    CurUserViewData provideLoginViewData(IUserRepository userRepository, IUserDataSource userDataSource){
        return new CurUserViewData(userRepository, userDataSource);
    }

    @PerActivity
    @Provides
    ContactVmViewData provideContactVmViewData(IContactDataSource contactDataSource, ICompanyDataSource companyDataSource, IContactRepository contactRepository) {
        return new ContactVmViewData(contactDataSource, companyDataSource, contactRepository);
    }

    @PerActivity
    @Provides
    TaskViewData provideTaskViewData(ITaskRepository taskRepository, IDiscussionRepository discussionRepository, GlobalEntity globalEntity){
        return new TaskViewData(taskRepository, discussionRepository, globalEntity);
    }

    @PerActivity
    @Provides
    RegisterViewData provideRegisterViewData(IRegisterDataSource registerDataSource, IRegisterRepository registerRepository){
        // The constructor takes the repository first, the reverse of the parameter order; the
        // distinct types make a swapped call fail to compile.
        return new RegisterViewData(registerRepository, registerDataSource);
    }

    @PerActivity
    @Provides
    ChatViewData provideChatViewData(IChatRepository chatRepository, IGroupRepository groupRepository, IChatDataSource chatDataSource,
                                     IDownloadInteractor downloadInteractor){
        return new ChatViewData(chatRepository, groupRepository, chatDataSource, downloadInteractor);
    }

    @PerActivity
    @Provides
    OauthViewData provideOauthViewData(IOauthRepository oauthRepository){
        return new OauthViewData(oauthRepository);
    }

    @PerActivity
    @Provides
    ScheduleViewData provideScheduleViewData(IScheduleRepository scheduleRepository, GlobalEntity globalEntity){
        // This shares IScheduleRepository with the list provider below, but each view data
        // instance is separate within a scope.
        return new ScheduleViewData(scheduleRepository, globalEntity);
    }

    @PerActivity
    @Provides
    ScheduleListViewData provideScheduleListViewData(IScheduleRepository mScheduleRepository, IResUtil iResUtil, IPreferenceManager preferenceManager){
        return new ScheduleListViewData(mScheduleRepository, iResUtil, preferenceManager);
    }

    @PerActivity
    @Provides
    CompanyViewData provideCompanyRViewData(ICompanyDataSource companyDataSource, ICompanyRepository companyRepository) {
        // As with RegisterViewData, the repository goes first here even though the data source is
        // listed first in the parameters.
        return new CompanyViewData(companyRepository, companyDataSource);
    }

    @PerActivity
    @Provides
    MessageViewData provideMessageViewData(IMessageRepository messageRepository){
        return new MessageViewData(messageRepository);
    }

    @PerActivity
    @Provides
    SearchViewData provideSearchViewData(ISearchRepository searchRepository){
        return new SearchViewData(searchRepository);
    }

    @PerActivity
    @Provides
    PassportViewData providePassportViewData(IPassportRepository passportRepository, IUserRepository userRepository, IUserDataSource userDataSource, IAppParam appParam){
        return new PassportViewData(passportRepository, userRepository, userDataSource, appParam);
    }

    @PerActivity
    @Provides
    ApplicationViewData provideApplicationViewData(IApplicationDataSource applicationDataSource, IApplicationRepository applicationRepository) {
        return new ApplicationViewData(applicationDataSource, applicationRepository);
    }

    @PerActivity
    @Provides
    KnowledgeViewData provideKnowledgeViewData(IKnowledgeRepository knowledgeRepository, GlobalEntity globalEntity, IDownloadUploadDataSource downloadUploadDataSource) {
        return new KnowledgeViewData(knowledgeRepository, downloadUploadDataSource);
    }

    @PerActivity
    @Provides
    PreviewViewData providePreviewViewData(IPreviewDataSource previewDataSource) {
        return new PreviewViewData(previewDataSource);
    }

    @PerActivity
    @Provides
    DispatchViewData provideDiapatchViewData(IQiNiuRepository qiNiuRepository) {
        // Built from a single upload repository; the method name is spelled Diapatch, and the name
        // Dagger gives its factory follows that spelling.
        return new DispatchViewData(qiNiuRepository);
    }

    @PerActivity
    @Provides
    AttanceViewData provideAttanceViewData(IAttanceServiceRepository attanceServiceRepository) {
        return new AttanceViewData(attanceServiceRepository);
    }

    @PerActivity
    @Provides
    AmbassadorData provideAmbassadorData(IAmbassadorRepository mIAmbassadorRepository) {
        return new AmbassadorData(mIAmbassadorRepository);
    }

    @PerActivity
    @Provides
    WorksheetViewData provideWorksheetViewData(IWorksheetRepository worksheetRepository, IDiscussionRepository discussionRepository, GlobalEntity globalEntity, IAppDataSource appDataSource, ILangInfoDataSource langInfoDataSource) {
        return new WorksheetViewData(worksheetRepository, discussionRepository, globalEntity, appDataSource, langInfoDataSource);
    }

    @PerActivity
    @Provides
    DiscussionViewData provideDiscussionViewData(IDiscussionRepository discussionRepository) {
        return new DiscussionViewData(discussionRepository);
    }

    @PerActivity
    @Provides
    WorkflowViewData provideWorkflowViewData(IWorkflowRepository workflowRepository, ILangInfoDataSource langInfoDataSource) {
        // The factory in this package calls this method by name, so renaming it or changing its
        // parameters changes that factory's signature.
        return new WorkflowViewData(workflowRepository, langInfoDataSource);
    }

    @PerActivity
    @Provides
    DelegationViewData provideDelegationViewData(IDelegationRepository delegationRepository) {
        return new DelegationViewData(delegationRepository);
    }

    @PerActivity
    @Provides
    APKViewData providerAPKViewData(IAPKRepository apkRepository, IAppDataSource appDataSource, ILangInfoDataSource langInfoDataSource, IPreferenceManager preferenceManager) {
        return new APKViewData(apkRepository, appDataSource, langInfoDataSource, preferenceManager);
    }

    @PerActivity
    @Provides
    OrganzieViewData providerOrganzieViewData(IOrganzieRepository repository, GlobalEntity globalEntity) {
        // The constructor takes GlobalEntity first and the repository second, the reverse of the
        // parameter order.
        return new OrganzieViewData(globalEntity, repository);
    }

    @PerActivity
    @Provides
    ActionViewData providerActionViewData(IActionRepository actionRepository) {
        return new ActionViewData(actionRepository);
    }
}
