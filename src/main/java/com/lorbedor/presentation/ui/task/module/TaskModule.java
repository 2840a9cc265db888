/*
 * Tells Dagger how to build each task and project presenter from the view-data objects it depends
 * on. Every method carries the PerActivity scope, so a component of that scope builds each
 * presenter once and gives the same instance to every injection point. Ten methods bind a
 * presenter under an interface type. The other twelve bind the concrete presenter class with its
 * view interface as the type argument. An injection point must ask for exactly the bound type,
 * generics included, or Dagger finds no binding.
 */
package com.lorbedor.presentation.ui.task.module;

import com.lorbedor.data.scope.PerActivity;
import com.lorbedor.domain.viewdata.company.CompanyViewData;
import com.lorbedor.domain.viewdata.task.TaskViewData;
import com.lorbedor.domain.viewdata.worksheet.WorksheetViewData;
import com.lorbedor.presentation.ui.task.presenter.IAssociatedControlsPresenter;
import com.lorbedor.presentation.ui.task.presenter.INewProjectBoardSettingPresenter;
import com.lorbedor.presentation.ui.task.presenter.INewSelectAreaPresenter;
import com.lorbedor.presentation.ui.task.presenter.IProjectDetailFragmentPresenter;
import com.lorbedor.presentation.ui.task.presenter.IProjectDetailTaskBoardViewPresenter;
import com.lorbedor.presentation.ui.task.presenter.IProjectDetailTaskFragmentPresenter;
import com.lorbedor.presentation.ui.task.presenter.IProjectFilePresenter;
import com.lorbedor.presentation.ui.task.presenter.IProjectTaskListSearchPresenter;
import com.lorbedor.presentation.ui.task.presenter.IProjectTemplateListPresenter;
import com.lorbedor.presentation.ui.task.presenter.ITaskDetailPresenter;
import com.lorbedor.presentation.ui.task.presenter.NewProjectBoardSettingPresenter;
import com.lorbedor.presentation.ui.task.presenter.ProjectCommentsPresenter;
import com.lorbedor.presentation.ui.task.presenter.ProjectCreatePresenter;
import com.lorbedor.presentation.ui.task.presenter.ProjectDetailFragmentPresenter;
import com.lorbedor.presentation.ui.task.presenter.ProjectDetailTaskBoardViewPresenter;
import com.lorbedor.presentation.ui.task.presenter.ProjectDetailTaskFragmentPresenter;
import com.lorbedor.presentation.ui.task.presenter.ProjectListPresenter;
import com.lorbedor.presentation.ui.task.presenter.ProjectMemberPresenter;
import com.lorbedor.presentation.ui.task.presenter.ProjectSettingPresenter;
import com.lorbedor.presentation.ui.task.presenter.ProjectTemplateListPresenter;
import com.lorbedor.presentation.ui.task.presenter.TaskCreatePresenter;
import com.lorbedor.presentation.ui.task.presenter.TaskDetailPresenter;
import com.lorbedor.presentation.ui.task.presenter.TaskListPresenter;
import com.lorbedor.presentation.ui.task.presenter.TaskLogPresenter;
import com.lorbedor.presentation.ui.task.presenter.TaskMemberPresenter;
import com.lorbedor.presentation.ui.task.presenter.TaskParentListPresenter;
import com.lorbedor.presentation.ui.task.presenter.TaskTagPresenter;
import com.lorbedor.presentation.ui.task.presenter.WorkingMemberPresenter;
import com.lorbedor.presentation.ui.task.presenter.impl.AssociatedControlsPresenter;
import com.lorbedor.presentation.ui.task.presenter.impl.NewSelectAreaPresenter;
import com.lorbedor.presentation.ui.task.presenter.impl.ProjectFilePresenter;
import com.lorbedor.presentation.ui.task.presenter.impl.ProjectTaskListSearchPresenter;
import com.lorbedor.presentation.ui.task.view.IProjectCreateView;
import com.lorbedor.presentation.ui.task.view.IProjectListView;
import com.lorbedor.presentation.ui.task.view.IProjectMemberView;
import com.lorbedor.presentation.ui.task.view.IProjectSettingView;
import com.lorbedor.presentation.ui.task.view.ITaskCommentView;
import com.lorbedor.presentation.ui.task.view.ITaskCreateView;
import com.lorbedor.presentation.ui.task.view.ITaskListView;
import com.lorbedor.presentation.ui.task.view.ITaskLogView;
import com.lorbedor.presentation.ui.task.view.ITaskMemberView;
import com.lorbedor.presentation.ui.task.view.ITaskParentListView;
import com.lorbedor.presentation.ui.task.view.ITaskTagView;
import com.lorbedor.presentation.ui.task.view.IWorkingMemberView;
import dagger.Provides;

/**
 * The presenters of the task and project screens, each made from the view data it works on.
 */
@dagger.Module
public class TaskModule {

    /**
     * One of four providers that need CompanyViewData as well as TaskViewData, so the component
     * must be able to supply both or the graph fails to build.
     */
    @Provides
    @PerActivity
    IProjectDetailFragmentPresenter provideProjectDetailFragmentPresenter(TaskViewData taskViewData, CompanyViewData companyViewData) {
        return new ProjectDetailFragmentPresenter<>(taskViewData, companyViewData);
    }

    /**
     * Bound under the interface only; asking for the concrete ProjectDetailTaskBoardViewPresenter
     * class finds no binding in this module.
     */
    @Provides
    @PerActivity
    IProjectDetailTaskBoardViewPresenter provideProjectDetailTaskBoardViewPresenter(TaskViewData taskViewData) {
        return new ProjectDetailTaskBoardViewPresenter<>(taskViewData);
    }

    /**
     * Needs only TaskViewData; adding a constructor dependency means adding a parameter here for
     * Dagger to resolve.
     */
    @Provides
    @PerActivity
    IProjectDetailTaskFragmentPresenter provideProjectDetailTaskFragmentPresenter(TaskViewData taskViewData) {
        return new ProjectDetailTaskFragmentPresenter<>(taskViewData);
    }

    /**
     * Within one scoped component, every injection of ITaskDetailPresenter receives this same
     * instance, so any state it holds is shared between those sites.
     */
    @Provides
    @PerActivity
    ITaskDetailPresenter provideTaskDetailPresenter(TaskViewData taskViewData) {
        return new TaskDetailPresenter<>(taskViewData);
    }

    /**
     * Built from TaskViewData alone and handed out under its interface, like the providers around
     * it.
     */
    @Provides
    @PerActivity
    INewProjectBoardSettingPresenter provideNewProjectBoardSettingPresenter(TaskViewData taskViewData) {
        return new NewProjectBoardSettingPresenter<>(taskViewData);
    }

    /**
     * Same pattern: one TaskViewData in, one scoped instance out under the interface type.
     */
    @Provides
    @PerActivity
    IProjectTemplateListPresenter provideProjectTemplateListPresenter(TaskViewData taskViewData) {
        return new ProjectTemplateListPresenter<>(taskViewData);
    }

    /**
     * The associated-controls factory calls this method with a TaskViewData taken from its
     * provider.
     */
    @Provides
    @PerActivity
    IAssociatedControlsPresenter provideAssociatedControlsPresenter(TaskViewData taskViewData) {
        return new AssociatedControlsPresenter<>(taskViewData);
    }

    /**
     * Same pattern as the other TaskViewData-only interface bindings.
     */
    @Provides
    @PerActivity
    IProjectFilePresenter provideProjectFilePresenter(TaskViewData taskViewData) {
        return new ProjectFilePresenter<>(taskViewData);
    }

    /**
     * Same pattern as the other TaskViewData-only interface bindings.
     */
    @Provides
    @PerActivity
    IProjectTaskListSearchPresenter provideProjectTaskListSearchPresenter(TaskViewData taskViewData) {
        return new ProjectTaskListSearchPresenter<>(taskViewData);
    }

    /**
     * The only provider here that takes WorksheetViewData instead of TaskViewData, so the
     * component must also bind WorksheetViewData.
     */
    @Provides
    @PerActivity
    INewSelectAreaPresenter provideNewSelectAreaPresenter(WorksheetViewData worksheetViewData) {
        return new NewSelectAreaPresenter<>(worksheetViewData);
    }

    /**
     * From here on each return type is the concrete presenter with its view interface as type
     * argument. The diamond infers that argument from the return type, for example ITaskLogView
     * here.
     */
    @Provides
    @PerActivity
    TaskLogPresenter<ITaskLogView> provideTaskLogPresenter(TaskViewData taskViewData) {
        return new TaskLogPresenter<>(taskViewData);
    }

    /**
     * Argument order follows the presenter constructor, with task view data first and company view
     * data second.
     */
    @Provides
    @PerActivity
    TaskCreatePresenter<ITaskCreateView> provideTaskCreatePresenter(TaskViewData taskViewData, CompanyViewData companyViewData) {
        return new TaskCreatePresenter<>(taskViewData, companyViewData);
    }

    /**
     * Injection sites must request TaskMemberPresenter<ITaskMemberView> exactly; a raw
     * TaskMemberPresenter is a different key.
     */
    @Provides
    @PerActivity
    TaskMemberPresenter<ITaskMemberView> provideTaskMemberPresenter(TaskViewData taskViewData) {
        return new TaskMemberPresenter<>(taskViewData);
    }

    /**
     * Keyed as TaskListPresenter<ITaskListView>; asking for another view type argument finds no
     * binding.
     */
    @Provides
    @PerActivity
    TaskListPresenter<ITaskListView> provideTaskListPresenter(TaskViewData taskViewData) {
        return new TaskListPresenter<>(taskViewData);
    }

    /**
     * Takes company view data too, like the detail-fragment and both create providers.
     */
    @Provides
    @PerActivity
    ProjectListPresenter<IProjectListView> provideProjectListPresenter(TaskViewData taskViewData, CompanyViewData companyViewData) {
        return new ProjectListPresenter<>(taskViewData, companyViewData);
    }

    /**
     * Keyed on ITaskParentListView as the type argument.
     */
    @Provides
    @PerActivity
    TaskParentListPresenter<ITaskParentListView> provideTaskParentListPresenter(TaskViewData taskViewData) {
        return new TaskParentListPresenter<>(taskViewData);
    }

    /**
     * Keyed on IProjectMemberView as the type argument.
     */
    @Provides
    @PerActivity
    ProjectMemberPresenter<IProjectMemberView> provideProjectMemberPresenter(TaskViewData taskViewData) {
        return new ProjectMemberPresenter<>(taskViewData);
    }

    /**
     * Keyed on IProjectSettingView as the type argument.
     */
    @Provides
    @PerActivity
    ProjectSettingPresenter<IProjectSettingView> provideProjectSettingPresenter(TaskViewData taskViewData) {
        return new ProjectSettingPresenter<>(taskViewData);
    }

    /**
     * The last of the four providers that also need CompanyViewData.
     */
    @Provides
    @PerActivity
    ProjectCreatePresenter<IProjectCreateView> provideProjectCreatePresenter(TaskViewData taskViewData, CompanyViewData companyViewData) {
        return new ProjectCreatePresenter<>(taskViewData, companyViewData);
    }

    /**
     * The key pairs ProjectCommentsPresenter with ITaskCommentView, so an injection site must name
     * that view type to get this instance.
     */
    @Provides
    @PerActivity
    ProjectCommentsPresenter<ITaskCommentView> provideProjectCommentsPresenter(TaskViewData taskViewData) {
        return new ProjectCommentsPresenter<>(taskViewData);
    }

    /**
     * Keyed on ITaskTagView as the type argument.
     */
    @Provides
    @PerActivity
    TaskTagPresenter<ITaskTagView> provideTaskTagPresenter(TaskViewData taskViewData) {
        return new TaskTagPresenter<>(taskViewData);
    }

    /**
     * Keyed on IWorkingMemberView as the type argument.
     */
    @Provides
    @PerActivity
    WorkingMemberPresenter<IWorkingMemberView> provideWorkingMemberPresenter(TaskViewData taskViewData) {
        return new WorkingMemberPresenter<>(taskViewData);
    }
}
