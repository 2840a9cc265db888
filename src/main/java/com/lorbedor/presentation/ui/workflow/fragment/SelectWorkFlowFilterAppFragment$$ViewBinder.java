/*
 * ButterKnife view binder for SelectWorkFlowFilterAppFragment: bind fetches six views from source,
 * casts each to its field's type and stores it on the fragment. The views are the back arrow, the
 * top bar, the all-selected check and its row, a tab shadow and the list. The returned
 * InnerUnbinder keeps the fragment until unbind nulls the same six fields and drops it; a second
 * unbind throws.
 */
package com.lorbedor.presentation.ui.workflow.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import androidx.recyclerview.widget.RecyclerView;
import com.lorbedor.R;

/**
 * Binds each @BindView field of SelectWorkFlowFilterAppFragment by resource id; every lookup is required.
 */
public class SelectWorkFlowFilterAppFragment$$ViewBinder<T extends com.lorbedor.presentation.ui.workflow.fragment.SelectWorkFlowFilterAppFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.mIvBack = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'"), R.id.iv_back, "field 'mIvBack'");
    target.mFlTop = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.fl_top, "field 'mFlTop'"), R.id.fl_top, "field 'mFlTop'");
    target.mIvAllSelected = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_all_selected, "field 'mIvAllSelected'"), R.id.iv_all_selected, "field 'mIvAllSelected'");
    target.mRlAllSelectd = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_all_selectd, "field 'mRlAllSelectd'"), R.id.rl_all_selectd, "field 'mRlAllSelectd'");
    // mTabShadow is a plain View, so it needs no castView check.
    target.mTabShadow = (View) finder.findRequiredView(source, R.id.tabShadow, "field 'mTabShadow'");
    target.mRecyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'"), R.id.recyclerView, "field 'mRecyclerView'");
    return unbinder;
  }

  /**
   * Protected, so a binder for a subclass fragment can return its own unbinder that clears extra
   * fields as well.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.lorbedor.presentation.ui.workflow.fragment.SelectWorkFlowFilterAppFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping target lets the fragment be collected and marks this unbinder as used.
      target = null;
    }

    /**
     * Clears the same fields that bind set, so the fragment holds no views once its view is gone.
     */
    protected void unbind(T target) {
      target.mIvBack = null;
      target.mFlTop = null;
      target.mIvAllSelected = null;
      target.mRlAllSelectd = null;
      target.mTabShadow = null;
      target.mRecyclerView = null;
    }
  }
}
