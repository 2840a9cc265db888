/*
 * Fills the app name text, the process list, the top bar and the back icon fields of
 * SelectWorkFlowAppProcessFragment by id, and returns an Unbinder that clears them. Every lookup
 * is required, so a layout without one of these ids, or with a view of another type under it,
 * fails when bind runs.
 */
package com.lorbedor.presentation.ui.workflow.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import androidx.recyclerview.widget.RecyclerView;
import com.lorbedor.R;

/**
 * Binds the title bar and the process list of SelectWorkFlowAppProcessFragment.
 */
public class SelectWorkFlowAppProcessFragment$$ViewBinder<T extends com.lorbedor.presentation.ui.workflow.fragment.SelectWorkFlowAppProcessFragment> implements ViewBinder<T> {
  /**
   * A failed lookup throws right away, and the fields listed after it are never assigned.
   */
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.mTvApkName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_apk_name, "field 'mTvApkName'"), R.id.tv_apk_name, "field 'mTvApkName'");
    target.mRecyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'"), R.id.recycler_view, "field 'mRecyclerView'");
    // Here fl_top must be a LinearLayout; a different container type under that id fails the cast
    // check.
    target.mFlTop = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.fl_top, "field 'mFlTop'"), R.id.fl_top, "field 'mFlTop'");
    target.mIvBack = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'"), R.id.iv_back, "field 'mIvBack'");
    return unbinder;
  }

  /**
   * This is protected, so a subclass can return an unbinder that also nulls fields it adds.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.lorbedor.presentation.ui.workflow.fragment.SelectWorkFlowAppProcessFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding twice throws instead of clearing an already cleared target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * This clears the same four fields bind set, so the fragment keeps no references to a
     * destroyed view.
     */
    protected void unbind(T target) {
      target.mTvApkName = null;
      target.mRecyclerView = null;
      target.mFlTop = null;
      target.mIvBack = null;
    }
  }
}
