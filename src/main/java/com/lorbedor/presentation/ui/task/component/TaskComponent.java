/*
 * Dagger 2 component that injects dependencies into the task and project screens. Its bindings
 * come from TaskModule and ViewDataModule plus the objects ApplicationComponent exposes, and the
 * generated builder needs an ApplicationComponent instance before build. Bindings annotated
 * @PerActivity in those modules are created once per component instance and shared by every object
 * injected through that instance. Each screen must call its inject method before reading its
 * @Inject members, which stay null until then.
 */
package com.lorbedor.presentation.ui.task.component;

import com.lorbedor.data.scope.PerActivity;
import com.lorbedor.domain.common.di.module.ViewDataModule;
import com.lorbedor.presentation.common.di.componet.ApplicationComponent;
import com.lorbedor.presentation.ui.task.module.TaskModule;
import com.lorbedor.presentation.ui.task.TaskDetailActivity;
import com.lorbedor.presentation.ui.task.TaskCommentFragment;
import com.lorbedor.presentation.ui.task.TaskFileFragment;
import com.lorbedor.presentation.ui.task.TaskLogFragment;
import com.lorbedor.presentation.ui.task.ProjectDetailFragment;
import com.lorbedor.presentation.ui.task.ProjectDetailTaskListViewFragment;
import com.lorbedor.presentation.ui.task.ProjectDetailTaskBoardViewFragment;
import com.lorbedor.presentation.ui.task.ProjectTemplatesListFragment;
import com.lorbedor.presentation.ui.task.NewProjectBoardSettingActivity;
import com.lorbedor.presentation.ui.task.ProjectFileFragment;
import com.lorbedor.presentation.ui.task.ProjectTaskListSearchActivity;
import com.lorbedor.presentation.ui.task.RecentlyFragment;
import com.lorbedor.presentation.ui.task.SelectAreaFragment;
import com.lorbedor.presentation.ui.task.TaskCreateActivity;
import com.lorbedor.presentation.ui.task.TaskMemberActivity;
import com.lorbedor.presentation.ui.task.TaskStructureActivity;
import com.lorbedor.presentation.ui.task.TaskListFragment;
import com.lorbedor.presentation.ui.task.BaseTaskListActivity;
import com.lorbedor.presentation.ui.task.TaskFilterTagFragment;
import com.lorbedor.presentation.ui.task.AddTaskTagActivity;
import com.lorbedor.presentation.ui.task.ProjectFilterTagFragment;
import com.lorbedor.presentation.ui.task.LinkProjectListActivity;
import com.lorbedor.presentation.ui.task.ProjectMainFragment;
import com.lorbedor.presentation.ui.task.ProjectOfCompanyFragment;
import com.lorbedor.presentation.ui.task.ProjectHomeFragment;
import com.lorbedor.presentation.ui.task.TaskParentListActivity;
import com.lorbedor.presentation.ui.task.widget.ModifyStageActivity;
import com.lorbedor.presentation.ui.task.ProjectDetailActivity;
import com.lorbedor.presentation.ui.task.ProjectMoreSettingActivity;
import com.lorbedor.presentation.ui.task.ProjectConfigActivity;
import com.lorbedor.presentation.ui.task.ProjectCustomConfigActivity;
import com.lorbedor.presentation.ui.task.ProjectMemberActivity;
import com.lorbedor.presentation.ui.task.ProjectFilterChargerFragment;
import com.lorbedor.presentation.ui.task.ProjectCommentsFragment;
import com.lorbedor.presentation.ui.task.CreateProjectActivity;
import com.lorbedor.presentation.ui.task.SelectWorkingMemberFragment;
import com.lorbedor.presentation.ui.task.TaskGanttChartActivity;

import dagger.Component;

/**
 * The task and project screens.
 */
@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = {TaskModule.class, ViewDataModule.class})
public interface TaskComponent {

    // Members-injection method: Dagger generates code that sets the @Inject fields and calls the
    // @Inject methods of the argument, including those inherited from its superclasses.
    void inject(TaskDetailActivity taskDetailActivity);

    // Dagger picks the overload from the argument's static type at the call site, so each screen
    // must pass itself typed as its own class to get its own fields filled.
    void inject(TaskCommentFragment taskCommentFragment);

    void inject(TaskFileFragment taskFileFragment);

    void inject(TaskLogFragment taskLogFragment);

    void inject(ProjectDetailFragment projectDetailFragment);

    void inject(ProjectDetailTaskListViewFragment projectDetailTaskListViewFragment);

    void inject(ProjectDetailTaskBoardViewFragment projectDetailTaskBoardViewFragment);

    void inject(ProjectTemplatesListFragment projectTemplatesListFragment);

    void inject(NewProjectBoardSettingActivity newProjectBoardSettingActivity);

    void inject(ProjectFileFragment projectFileFragment);

    void inject(ProjectTaskListSearchActivity projectTaskListSearchActivity);

    void inject(RecentlyFragment recentlyFragment);

    void inject(SelectAreaFragment selectAreaFragment);

    void inject(TaskCreateActivity taskCreateActivity);

    void inject(TaskMemberActivity taskMemberActivity);

    void inject(TaskStructureActivity taskStructureActivity);

    void inject(TaskListFragment taskListFragment);

    // Passing a subclass instance here injects only the members declared on BaseTaskListActivity
    // and its superclasses; fields that a subclass declares stay null unless that subclass has its
    // own method in this component.
    void inject(BaseTaskListActivity baseTaskListActivity);

    void inject(TaskFilterTagFragment taskFilterTagFragment);

    void inject(AddTaskTagActivity addTaskTagActivity);

    void inject(ProjectFilterTagFragment projectFilterTagFragment);

    void inject(LinkProjectListActivity linkProjectListActivity);

    void inject(ProjectMainFragment projectMainFragment);

    void inject(ProjectOfCompanyFragment projectOfCompanyFragment);

    void inject(ProjectHomeFragment projectHomeFragment);

    void inject(TaskParentListActivity taskParentListActivity);

    // ModifyStageActivity comes from the widget subpackage but uses this component, so the same
    // module bindings and scope apply to it.
    void inject(ModifyStageActivity modifyStageActivity);

    // Fragments and activities share this one component type. A fragment gets the same scoped
    // instances as its host only when it is injected through the host's component instance rather
    // than a newly built one.
    void inject(ProjectDetailActivity projectDetailActivity);

    void inject(ProjectMoreSettingActivity projectMoreSettingActivity);

    void inject(ProjectConfigActivity projectConfigActivity);

    void inject(ProjectCustomConfigActivity projectCustomConfigActivity);

    void inject(ProjectMemberActivity projectMemberActivity);

    void inject(ProjectFilterChargerFragment projectFilterChargerFragment);

    void inject(ProjectCommentsFragment projectCommentsFragment);

    void inject(CreateProjectActivity createProjectActivity);

    void inject(SelectWorkingMemberFragment selectWorkingMemberFragment);

    // A new screen needs its own inject method here; Dagger then checks at compile time that every
    // @Inject member it declares has a binding in these modules or in ApplicationComponent.
    void inject(TaskGanttChartActivity taskGanttChartActivity);

}
