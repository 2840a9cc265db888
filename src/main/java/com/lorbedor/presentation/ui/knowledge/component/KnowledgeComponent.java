/*
 * Declares the Dagger injector for the knowledge center screens, pickers and transfer services. It
 * is scoped @PerActivity, and it takes its app-wide bindings from an ApplicationComponent it
 * depends on. KnowledgeModule and ViewDataModule add the presenters and view data. A caller gets a
 * builder, hands it the ApplicationComponent, builds, and then calls the inject overload for its
 * own type before touching any @Inject field. Each built component keeps its own @PerActivity
 * instances, so screens share a presenter only when they are injected from the same component
 * object.
 */
package com.lorbedor.presentation.ui.knowledge.component;

import com.lorbedor.data.scope.PerActivity;
import com.lorbedor.domain.common.di.module.ViewDataModule;
import com.lorbedor.presentation.common.di.componet.ApplicationComponent;
import com.lorbedor.presentation.ui.knowledge.CommonFileActivity;
import com.lorbedor.presentation.ui.knowledge.CommonFileFragment;
import com.lorbedor.presentation.ui.knowledge.CreateShareFolderActivity;
import com.lorbedor.presentation.ui.knowledge.EditShareFolderActivity;
import com.lorbedor.presentation.ui.knowledge.FilePreviewActivity;
import com.lorbedor.presentation.ui.knowledge.KCRecentUsedFileFragment;
import com.lorbedor.presentation.ui.knowledge.KcFilePreViewActivity;
import com.lorbedor.presentation.ui.knowledge.KcPicPreviewActivity;
import com.lorbedor.presentation.ui.knowledge.KcSelectCompanyFragment;
import com.lorbedor.presentation.ui.knowledge.KnowledgeCenterActivity;
import com.lorbedor.presentation.ui.knowledge.KnowledgeCenterFragment;
import com.lorbedor.presentation.ui.knowledge.NodeDetailActivity;
import com.lorbedor.presentation.ui.knowledge.SaveLinkActivity;
import com.lorbedor.presentation.ui.knowledge.SelectFileFragment;
import com.lorbedor.presentation.ui.knowledge.SelectFolderFragment;
import com.lorbedor.presentation.ui.knowledge.ShareFolderMemberActivity;
import com.lorbedor.presentation.ui.knowledge.TransmissionCenterActivity;
import com.lorbedor.presentation.ui.knowledge.module.KnowledgeModule;
import com.lorbedor.presentation.ui.knowledge.service.DownloadUploadService;
import com.lorbedor.presentation.ui.knowledge.service.DownloadedFragment;
import com.lorbedor.presentation.ui.knowledge.service.LoadingFragment;
import com.lorbedor.presentation.ui.knowledge.service.UploadedFragment;
import com.lorbedor.presentation.ui.post.SelectFileV4Fragment;
import com.lorbedor.presentation.ui.post.SelectFileWithAppListFragment;
import com.lorbedor.presentation.ui.post.SelectProjectFragment;
import com.lorbedor.presentation.ui.worksheet.service.WorkSheetAttachmentUploadService;

import dagger.Component;

/**
 * The knowledge center screens (files, shared folders, previews, transfers) and the pickers that
 * show knowledge files.
 */
@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = {KnowledgeModule.class, ViewDataModule.class})
public interface KnowledgeComponent {

    /**
     * The transfer list pages build the component through the interface.
     */
    static DaggerKnowledgeComponent.Builder builder() {
        // This delegates to Dagger's DaggerKnowledgeComponent builder, so callers need not name
        // that class. Because ApplicationComponent is a declared dependency, build() throws
        // IllegalStateException unless it was set first.
        return DaggerKnowledgeComponent.builder();
    }

    // Dagger picks the overload by the argument's static type and fills only that type's @Inject
    // members. A subclass passed in is injected as its parent and gets none of its own fields.
    void inject(KnowledgeCenterActivity activity);

    void inject(KnowledgeCenterFragment fragment);

    void inject(CommonFileActivity activity);

    void inject(CommonFileFragment fragment);

    void inject(FilePreviewActivity activity);

    void inject(KcFilePreViewActivity activity);

    void inject(KcPicPreviewActivity activity);

    void inject(ShareFolderMemberActivity activity);

    void inject(CreateShareFolderActivity activity);

    void inject(EditShareFolderActivity activity);

    void inject(NodeDetailActivity activity);

    void inject(TransmissionCenterActivity activity);

    void inject(LoadingFragment fragment);

    void inject(UploadedFragment fragment);

    void inject(DownloadedFragment fragment);

    void inject(SelectFolderFragment fragment);

    void inject(SelectFileFragment fragment);

    void inject(KcSelectCompanyFragment fragment);

    void inject(KCRecentUsedFileFragment fragment);

    void inject(SaveLinkActivity activity);

    // A service is injected here like a screen, but through whatever component instance it builds
    // itself. It therefore gets its own scoped presenters and shares none with an activity.
    void inject(DownloadUploadService service);

    // These pickers live in the post package but are listed here, so they are injected with the
    // knowledge bindings.
    void inject(SelectFileV4Fragment fragment);

    void inject(SelectProjectFragment fragment);

    void inject(SelectFileWithAppListFragment fragment);

    void inject(WorkSheetAttachmentUploadService service);
}
