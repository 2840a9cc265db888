/*
 * Declares the Dagger component that supplies dependencies to the workflow activities, fragments
 * and the batch dialog listed below. It is scoped per activity, draws on bindings exposed by
 * ApplicationComponent and adds those of WorkflowModule and ViewDataModule. Callers build the
 * generated DaggerWorkflowModuleComponent with applicationComponent(getAppComponent()), then call
 * inject(this) so Dagger fills that object's @Inject fields, as SelectWorkFlowAppProcessFragment
 * does in initInjector. Each build() makes a new component, so scoped bindings are shared only by
 * objects injected through the same built instance.
 */
package com.lorbedor.presentation.ui.workflow.component;

import com.lorbedor.data.scope.PerActivity;
import com.lorbedor.domain.common.di.module.ViewDataModule;
import com.lorbedor.presentation.common.di.componet.ApplicationComponent;
import com.lorbedor.presentation.ui.workflow.AddDelegateActivity;
import com.lorbedor.presentation.ui.workflow.DelegateListActivity;
import com.lorbedor.presentation.ui.workflow.NewWorkFlowToDoFragment;
import com.lorbedor.presentation.ui.workflow.NewWorkFlowToDoListFragment;
import com.lorbedor.presentation.ui.workflow.NewWorkFlowToDoPagerActivity;
import com.lorbedor.presentation.ui.workflow.SelectDelegateAppActivity;
import com.lorbedor.presentation.ui.workflow.WorkflowDetailActivity;
import com.lorbedor.presentation.ui.workflow.WorkflowTodoActivity;
import com.lorbedor.presentation.ui.workflow.fragment.AddDelagtionOriganSelectorFragment;
import com.lorbedor.presentation.ui.workflow.fragment.AddDelegationOriganSelectorContainerFragment;
import com.lorbedor.presentation.ui.workflow.fragment.SelectWorkFlowAppProcessFragment;
import com.lorbedor.presentation.ui.workflow.fragment.SelectWorkFlowFilterAppFragment;
import com.lorbedor.presentation.ui.workflow.fragment.SelectWorkFlowProcessTypeFragment;
import com.lorbedor.presentation.ui.workflow.fragment.WorkFlowToDoFilterFirstFragment;
import com.lorbedor.presentation.ui.workflow.fragment.WorkflowProgressFragment;
import com.lorbedor.presentation.ui.workflow.fragment.WorkflowProgressV2Fragment;
import com.lorbedor.presentation.ui.workflow.module.WorkflowModule;
import com.lorbedor.presentation.ui.workflow.widget.SelectBatchBottomDialog;

import dagger.Component;

/**
 * The scope annotation must match the scope of any scoped binding in the two modules, and the
 * dependency exposes only what ApplicationComponent declares as provision methods.
 */
@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = {WorkflowModule.class, ViewDataModule.class})
public interface WorkflowModuleComponent {
    // Dagger picks the inject overload by the argument's static type, so every concrete class that
    // needs injection needs its own overload here; injecting a subclass through a parent type
    // would skip the subclass's own fields.
    void inject(WorkflowTodoActivity target);

    void inject(SelectWorkFlowProcessTypeFragment target);

    void inject(WorkflowDetailActivity workHistoryDetailActivity);

    void inject(WorkflowProgressFragment target);

    void inject(SelectWorkFlowFilterAppFragment target);

    void inject(SelectWorkFlowAppProcessFragment target);

    void inject(WorkFlowToDoFilterFirstFragment target);

    void inject(DelegateListActivity target);

    void inject(AddDelegateActivity target);

    void inject(NewWorkFlowToDoListFragment target);

    void inject(NewWorkFlowToDoPagerActivity target);

    void inject(NewWorkFlowToDoFragment target);

    void inject(SelectDelegateAppActivity target);

    void inject(AddDelegationOriganSelectorContainerFragment target);

    void inject(AddDelagtionOriganSelectorFragment target);

    void inject(WorkflowProgressV2Fragment target);

    void inject(SelectBatchBottomDialog selectBatchBottomDialog);
}
