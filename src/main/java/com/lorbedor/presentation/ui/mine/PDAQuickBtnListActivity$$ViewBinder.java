/*
 * Binds PDAQuickBtnListActivity's three view fields for ButterKnife: bind looks up each required
 * view by id in the source, casts it to the field's type and assigns it, then returns an
 * InnerUnbinder holding the target. Calling unbind on that object nulls the same three fields and
 * drops the target, so a second unbind fails.
 */
package com.lorbedor.presentation.ui.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorbedor.R;

public class PDAQuickBtnListActivity$$ViewBinder<T extends PDAQuickBtnListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the quoted field description if the id is absent, so all three
    // ids must exist in the layout being bound.
    view = finder.findRequiredView(source, R.id.ll_add_btn, "field 'mLlAddBtn'");
    target.mLlAddBtn = (LinearLayout) finder.castView(view, R.id.ll_add_btn, "field 'mLlAddBtn'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.tv_empty_guide_tips, "field 'mTvEmptyGuideTips'");
    target.mTvEmptyGuideTips = (TextView) finder.castView(view, R.id.tv_empty_guide_tips, "field 'mTvEmptyGuideTips'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends PDAQuickBtnListActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is cleared after the first call, so this check turns a repeated unbind into an
      // IllegalStateException instead of a silent no-op.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mLlAddBtn = null;
      target.mRecyclerView = null;
      target.mTvEmptyGuideTips = null;
    }
  }
}
