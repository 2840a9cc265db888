/*
 * Binds and unbinds the board fragment's eight view fields for ButterKnife. bind finds each
 * required view by resource id in the given source, casts it to the field's type and assigns it on
 * the target. It then returns an unbinder that holds that target. Calling unbind on it nulls the
 * same eight fields once; a second call throws.
 */
package com.lorbedor.presentation.ui.task;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bigfat.library.DotsView;
import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.lorbedor.R;
import com.lorbedor.presentation.ui.task.draggedViewpager.view.MDA_DraggedViewPager;

public class ProjectDetailTaskBoardViewFragment$$ViewBinder<T extends ProjectDetailTaskBoardViewFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // createUnbinder is protected, so a subclass can supply its own InnerUnbinder subtype here;
    // the unbinder keeps the target until unbind.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent from the source instead of yielding null, and
    // the quoted field description appears in that failure's message.
    view = finder.findRequiredView(source, R.id.dvp_frag_task_project_section_view, "field 'mViewpager'");
    target.mViewpager = (MDA_DraggedViewPager) finder.castView(view, R.id.dvp_frag_task_project_section_view, "field 'mViewpager'");
    view = finder.findRequiredView(source, R.id.dv_frag_task_project_section_view_dvp, "field 'mDotView'");
    target.mDotView = (DotsView) finder.castView(view, R.id.dv_frag_task_project_section_view_dvp, "field 'mDotView'");
    view = finder.findRequiredView(source, R.id.ll_frag_task_project_section_view_dvp, "field 'mSectionView'");
    target.mSectionView = (LinearLayout) finder.castView(view, R.id.ll_frag_task_project_section_view_dvp, "field 'mSectionView'");
    view = finder.findRequiredView(source, R.id.rl_frag_task, "field 'mRlFragTask'");
    target.mRlFragTask = (RelativeLayout) finder.castView(view, R.id.rl_frag_task, "field 'mRlFragTask'");
    view = finder.findRequiredView(source, R.id.fab_add_task_stage, "field 'mFabAddTaskStage'");
    target.mFabAddTaskStage = (FloatingActionButton) finder.castView(view, R.id.fab_add_task_stage, "field 'mFabAddTaskStage'");
    view = finder.findRequiredView(source, R.id.fab_add_task, "field 'mFabAddTask'");
    target.mFabAddTask = (FloatingActionButton) finder.castView(view, R.id.fab_add_task, "field 'mFabAddTask'");
    view = finder.findRequiredView(source, R.id.fam_task, "field 'mFamTask'");
    target.mFamTask = (FloatingActionsMenu) finder.castView(view, R.id.fam_task, "field 'mFamTask'");
    // mVCover is declared as a plain View, so unlike the other fields it is assigned without a
    // cast.
    view = finder.findRequiredView(source, R.id.v_cover, "field 'mVCover'");
    target.mVCover = view;
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ProjectDetailTaskBoardViewFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a second call throws here instead of touching
      // a fragment whose views were already released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Overridable hook that must clear every field bind sets, here all eight, so the fragment
     * keeps no view references once unbound.
     */
    protected void unbind(T target) {
      target.mViewpager = null;
      target.mDotView = null;
      target.mSectionView = null;
      target.mRlFragTask = null;
      target.mFabAddTaskStage = null;
      target.mFabAddTask = null;
      target.mFamTask = null;
      target.mVCover = null;
    }
  }
}
