/*
 * Butter Knife view binder for DelegateListActivity. bind looks up the list, the add-delegate
 * text, the refresh layout and the scroll view in the given source, casts each one and stores it
 * on the target, then returns an unbinder that later clears those same four fields.
 */
package com.lorbedor.presentation.ui.workflow;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import com.lorbedor.R;
import com.lorbedor.app.views.RefreshLayout;

/**
 * Binds each @BindView field of DelegateListActivity by resource id; every lookup is required.
 */
public class DelegateListActivity$$ViewBinder<T extends com.lorbedor.presentation.ui.workflow.DelegateListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is made first and holds the target until unbind is called.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails when the id is absent and castView when the view has another type;
    // the quoted field name goes into that error message.
    target.mRecycleView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recycleView, "field 'mRecycleView'"), R.id.recycleView, "field 'mRecycleView'");
    target.mAddDelegateTextView = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_add_delegate, "field 'mAddDelegateTextView'"), R.id.tv_add_delegate, "field 'mAddDelegateTextView'");
    target.mRefresh = (RefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.refresh, "field 'mRefresh'"), R.id.refresh, "field 'mRefresh'");
    target.mScrollView = (NestedScrollView) finder.castView((View) finder.findRequiredView(source, R.id.nesScrollView, "field 'mScrollView'"), R.id.nesScrollView, "field 'mScrollView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.lorbedor.presentation.ui.workflow.DelegateListActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a second call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls the same four fields that bind set, so the activity keeps no view references after
     * unbind.
     */
    protected void unbind(T target) {
      target.mRecycleView = null;
      target.mAddDelegateTextView = null;
      target.mRefresh = null;
      target.mScrollView = null;
    }
  }
}
