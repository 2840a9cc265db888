/*
 * Butter Knife binder for QuickSearchFiledFragment: bind fills the quick-filter list, the bottom
 * bar and its reset and confirm labels from the source by id, and the returned unbinder nulls
 * those four fields once so the fragment drops its view references.
 */
package com.lorbedor.presentation.ui.worksheet.fragment.filter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;
import com.lorbedor.R;

/**
 * Binds the views of QuickSearchFiledFragment by id and clears them on unbind.
 */
public class QuickSearchFiledFragment$$ViewBinder<T extends QuickSearchFiledFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Made first through a protected factory, so a subclass binder can return an unbinder that
    // clears more fields.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // Each lookup fails if the id is missing from the layout or the view is not of the cast type;
    // the quoted field name is used in the error text.
    target.mRecyclerViewQuickFilters = (RecyclerView) finder.castView(finder.findRequiredView(source, R.id.recycler_view_quick_filters, "field 'mRecyclerViewQuickFilters'"), R.id.recycler_view_quick_filters, "field 'mRecyclerViewQuickFilters'");
    target.mLlBottom = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.ll_bottom, "field 'mLlBottom'"), R.id.ll_bottom, "field 'mLlBottom'");
    target.mTvReset = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_reset, "field 'mTvReset'"), R.id.tv_reset, "field 'mTvReset'");
    target.mTvConfirm = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_confirm, "field 'mTvConfirm'"), R.id.tv_confirm, "field 'mTvConfirm'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends QuickSearchFiledFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Only the first call clears; a repeat throws because target was set to null after it.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Must name the same four fields that bind sets, or a cleared fragment keeps a view reference.
     */
    protected void unbind(T target) {
      target.mRecyclerViewQuickFilters = null;
      target.mLlBottom = null;
      target.mTvReset = null;
      target.mTvConfirm = null;
    }
  }
}
