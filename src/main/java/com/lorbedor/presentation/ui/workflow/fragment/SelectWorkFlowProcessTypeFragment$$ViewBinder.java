/*
 * Binds the five views of the process-type picker fragment onto its fields and returns an Unbinder
 * that clears them again. bind looks up each view by id in the source through ButterKnife's
 * Finder, which fails when a required view is absent, and then casts it to the field's type. The
 * Unbinder holds the target until unbind is called once.
 */
package com.lorbedor.presentation.ui.workflow.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorbedor.R;

public class SelectWorkFlowProcessTypeFragment$$ViewBinder<T extends SelectWorkFlowProcessTypeFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is made before any lookup, so a subclass that overrides createUnbinder can
    // supply its own clearing step.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.mRlAllSelectd = finder.castView((View) finder.findRequiredView(source, R.id.rl_all_selectd, "field 'mRlAllSelectd'"), R.id.rl_all_selectd, "field 'mRlAllSelectd'");
    target.mRecyclerView = finder.castView((View) finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'"), R.id.recycler_view, "field 'mRecyclerView'");
    target.mIvBack = finder.castView((View) finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'"), R.id.iv_back, "field 'mIvBack'");
    target.mIvAllSekected = finder.castView((View) finder.findRequiredView(source, R.id.iv_all_selected, "field 'mIvAllSekected'"), R.id.iv_all_selected, "field 'mIvAllSekected'");
    target.mTvTitle = finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'"), R.id.tv_title, "field 'mTvTitle'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends SelectWorkFlowProcessTypeFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first call, so a second unbind throws; each bind pairs with
      // exactly one unbind.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mRlAllSelectd = null;
      target.mRecyclerView = null;
      target.mIvBack = null;
      target.mIvAllSekected = null;
      target.mTvTitle = null;
    }
  }
}
