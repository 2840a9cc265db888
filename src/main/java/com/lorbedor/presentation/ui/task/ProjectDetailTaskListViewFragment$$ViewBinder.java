/*
 * Connects the fragment's view fields to their layout views and later clears them. bind looks up
 * each view by its id in source and casts it to the field's type; ButterKnife's findRequiredView
 * throws when a view is absent. bind returns an InnerUnbinder that keeps the target and, on
 * unbind, sets the same eight fields back to null.
 */
package com.lorbedor.presentation.ui.task;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.lorbedor.R;
import com.lorbedor.app.views.RefreshLayout;

public class ProjectDetailTaskListViewFragment$$ViewBinder<T extends ProjectDetailTaskListViewFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup, so a subclass's createUnbinder gets the target
    // before its fields are filled.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.rv_frag_task_project_list_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.rv_frag_task_project_list_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.empty_view, "field 'mEmptyView'");
    target.mEmptyView = finder.castView(view, R.id.empty_view, "field 'mEmptyView'");
    view = finder.findRequiredView(source, R.id.ll_frag_task_project_list_view_container, "field 'llMain'");
    target.llMain = finder.castView(view, R.id.ll_frag_task_project_list_view_container, "field 'llMain'");
    view = finder.findRequiredView(source, R.id.srl_frag_task_project_list_view, "field 'srlMain'");
    target.srlMain = finder.castView(view, R.id.srl_frag_task_project_list_view, "field 'srlMain'");
    view = finder.findRequiredView(source, R.id.fab_add_task_stage, "field 'mFabAddTaskStage'");
    target.mFabAddTaskStage = finder.castView(view, R.id.fab_add_task_stage, "field 'mFabAddTaskStage'");
    view = finder.findRequiredView(source, R.id.fab_add_task, "field 'mFabAddTask'");
    target.mFabAddTask = finder.castView(view, R.id.fab_add_task, "field 'mFabAddTask'");
    view = finder.findRequiredView(source, R.id.fam_task, "field 'mFamTask'");
    target.mFamTask = finder.castView(view, R.id.fam_task, "field 'mFamTask'");
    // mVCover is declared as a plain View, so the found view is assigned without castView.
    view = finder.findRequiredView(source, R.id.v_cover, "field 'mVCover'");
    target.mVCover = view;
    return unbinder;
  }

  /**
   * Protected factory, so a subclass binder can return its own InnerUnbinder subclass that clears
   * extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the bound fragment until unbind so it can null its view fields and release the views.
   */
  protected static class InnerUnbinder<T extends ProjectDetailTaskListViewFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call finds target already null and throws, so bindings can be cleared only once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference after clearing both releases the fragment and marks this unbinder
      // as used.
      target = null;
    }

    /**
     * Must null the same fields bind assigned; a field added to bind but left out here keeps its
     * view after unbind.
     */
    protected void unbind(T target) {
      target.mRecyclerView = null;
      target.mEmptyView = null;
      target.llMain = null;
      target.srlMain = null;
      target.mFabAddTaskStage = null;
      target.mFabAddTask = null;
      target.mFamTask = null;
      target.mVCover = null;
    }
  }
}
