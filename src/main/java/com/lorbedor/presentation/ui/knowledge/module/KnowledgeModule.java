/*
 * This Dagger module builds each knowledge presenter around the KnowledgeViewData supplied by the
 * component graph. KcActivityPresenter also takes CompanyViewData. Every provider is @PerActivity.
 * Within one KnowledgeComponent instance, the first injection of a type calls its provider, and
 * every later activity, fragment or service injected from that instance gets the same presenter.
 * Dagger calls a provider only when some injected type requests its return type.
 */
package com.lorbedor.presentation.ui.knowledge.module;

import com.lorbedor.data.scope.PerActivity;
import com.lorbedor.domain.viewdata.company.CompanyViewData;
import com.lorbedor.domain.viewdata.knowledge.KnowledgeViewData;
import com.lorbedor.presentation.ui.knowledge.presenter.CommonFileActivityPresenter;
import com.lorbedor.presentation.ui.knowledge.presenter.CommonFilePresenter;
import com.lorbedor.presentation.ui.knowledge.presenter.FilePreviewPresenter;
import com.lorbedor.presentation.ui.knowledge.presenter.GetNodePresenter;
import com.lorbedor.presentation.ui.knowledge.presenter.ICommonFileActivityPresenter;
import com.lorbedor.presentation.ui.knowledge.presenter.ICommonFilePresenter;
import com.lorbedor.presentation.ui.knowledge.presenter.IFilePreviewPresenter;
import com.lorbedor.presentation.ui.knowledge.presenter.IKCRecentUsedFilePresenter;
import com.lorbedor.presentation.ui.knowledge.presenter.IKcActivityPresenter;
import com.lorbedor.presentation.ui.knowledge.presenter.IKcFilePreviewPresenter;
import com.lorbedor.presentation.ui.knowledge.presenter.IKcPicPreviewPresenter;
import com.lorbedor.presentation.ui.knowledge.presenter.INodeDetailPresenter;
import com.lorbedor.presentation.ui.knowledge.presenter.IShareFolderMemberPresenter;
import com.lorbedor.presentation.ui.knowledge.presenter.IShareFolderPresenter;
import com.lorbedor.presentation.ui.knowledge.presenter.ITransmissionCenterPresenter;
import com.lorbedor.presentation.ui.knowledge.presenter.KCRecentUsedFilePresenter;
import com.lorbedor.presentation.ui.knowledge.presenter.KcActivityPresenter;
import com.lorbedor.presentation.ui.knowledge.presenter.KcFilePreviewPresenter;
import com.lorbedor.presentation.ui.knowledge.presenter.LoadingPresenter;
import com.lorbedor.presentation.ui.knowledge.presenter.NodeDetailPresenter;
import com.lorbedor.presentation.ui.knowledge.presenter.ShareFolderMemberPresenter;
import com.lorbedor.presentation.ui.knowledge.presenter.ShareFolderPresenter;
import com.lorbedor.presentation.ui.knowledge.presenter.TransmissionCenterPresenter;
import com.lorbedor.presentation.ui.knowledge.presenter.UploadedPresenter;
import com.lorbedor.presentation.ui.other.presenter.IDialogActivityPresenter;

import dagger.Provides;

/**
 * Presenters of the knowledge center screens, each over the screen's KnowledgeViewData.
 */
@dagger.Module
public class KnowledgeModule {

    @PerActivity
    @Provides
    ICommonFileActivityPresenter provideICommonFileActivityPresenter(KnowledgeViewData knowledgeViewData) {
        return new CommonFileActivityPresenter(knowledgeViewData);
    }

    @PerActivity
    @Provides
    ICommonFilePresenter provideICommonFilePresenter(KnowledgeViewData knowledgeViewData) {
        return new CommonFilePresenter(knowledgeViewData);
    }

    @PerActivity
    @Provides
    IFilePreviewPresenter provideIFilePreviewPresenter(KnowledgeViewData knowledgeViewData) {
        return new FilePreviewPresenter(knowledgeViewData);
    }

    @PerActivity
    @Provides
    IShareFolderMemberPresenter provideIShareFolderMemberPresenter(KnowledgeViewData knowledgeViewData) {
        return new ShareFolderMemberPresenter(knowledgeViewData);
    }

    @PerActivity
    @Provides
    ITransmissionCenterPresenter provideITransmissionCenterPresenter(KnowledgeViewData knowledgeViewData) {
        return new TransmissionCenterPresenter(knowledgeViewData);
    }

    /**
     * The presenter of the dialog host screen that opens a knowledge node by id.
     */
    @PerActivity
    @Provides
    IDialogActivityPresenter providerIGetNodePresenter(KnowledgeViewData knowledgeViewData) {
        return new GetNodePresenter(knowledgeViewData);
    }

    /**
     * This is the only provider that needs CompanyViewData, so the graph must supply it whenever
     * IKcActivityPresenter is requested.
     */
    @PerActivity
    @Provides
    IKcActivityPresenter provideIKcActivityPresenter(KnowledgeViewData knowledgeViewData, CompanyViewData companyViewData) {
        return new KcActivityPresenter(knowledgeViewData, companyViewData);
    }

    /**
     * Both preview interfaces are backed by KcFilePreviewPresenter, but through two separate
     * scoped providers. A screen that injects both IKcFilePreviewPresenter and
     * IKcPicPreviewPresenter gets two distinct objects with separate state.
     */
    @PerActivity
    @Provides
    IKcFilePreviewPresenter provideIKcFilePreviewPresenter(KnowledgeViewData knowledgeViewData) {
        return new KcFilePreviewPresenter(knowledgeViewData);
    }

    @PerActivity
    @Provides
    IKcPicPreviewPresenter provideIKcPicPreviewPresenter(KnowledgeViewData knowledgeViewData) {
        return new KcFilePreviewPresenter(knowledgeViewData);
    }

    @PerActivity
    @Provides
    IKCRecentUsedFilePresenter provideIKCRecentUsedFilePresenter(KnowledgeViewData knowledgeViewData) {
        return new KCRecentUsedFilePresenter(knowledgeViewData);
    }

    /**
     * These two are bound as concrete classes rather than interfaces, so an injection site must
     * declare LoadingPresenter or UploadedPresenter exactly. A field typed as an interface would
     * find no binding here.
     */
    @PerActivity
    @Provides
    LoadingPresenter provideLoadingPresenter(KnowledgeViewData knowledgeViewData) {
        return new LoadingPresenter(knowledgeViewData);
    }

    @PerActivity
    @Provides
    UploadedPresenter provideUploadedPresenter(KnowledgeViewData knowledgeViewData) {
        return new UploadedPresenter(knowledgeViewData);
    }

    @PerActivity
    @Provides
    IShareFolderPresenter provideIShareFolderPresenter(KnowledgeViewData knowledgeViewData) {
        return new ShareFolderPresenter(knowledgeViewData);
    }

    /**
     * Like the rest, this is one NodeDetailPresenter per component instance, reused for every
     * NodeDetailActivity injection made through that instance.
     */
    @PerActivity
    @Provides
    INodeDetailPresenter provideINodeDetailPresenter(KnowledgeViewData knowledgeViewData) {
        return new NodeDetailPresenter(knowledgeViewData);
    }
}
