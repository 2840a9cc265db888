/*
 * ButterKnife view binder: bind looks up the back arrow and the RecyclerView in source through the
 * Finder and stores them on the fragment. The InnerUnbinder it returns clears both fields again,
 * and it can be used only once.
 */
package com.lorbedor.presentation.ui.workflow.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import androidx.recyclerview.widget.RecyclerView;
import com.lorbedor.R;

/**
 * Binds the back button and the list of SelectWorkFlowDurationTimeFragment.
 */
public class SelectWorkFlowDurationTimeFragment$$ViewBinder<T extends com.lorbedor.presentation.ui.workflow.fragment.SelectWorkFlowDurationTimeFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails when the id is missing from the layout, and castView fails when the
    // view has the wrong type; both name the field in their message.
    target.mIvBack = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'"), R.id.iv_back, "field 'mIvBack'");
    target.mRecyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'"), R.id.recycler_view, "field 'mRecyclerView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.lorbedor.presentation.ui.workflow.fragment.SelectWorkFlowDurationTimeFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, because the first one set target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mIvBack = null;
      target.mRecyclerView = null;
    }
  }
}
