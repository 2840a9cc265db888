/*
 * Finds the group-list fragment's three RecyclerViews, its NestedScrollView and its two title
 * TextViews under a source object and stores them in the fragment's fields; the unbinder from bind
 * sets all six back to null. The lookups run in field order, so if one id is missing, the fields
 * before it are already assigned when bind fails.
 */
package com.lorbedor.presentation.ui.worksheet.fragment.appworksheet;

import android.view.View;
import android.widget.TextView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;
import com.lorbedor.R;

/**
 * Binds the views of WorkSheetViewGroupListFragment by id and clears them on unbind.
 */
public class WorkSheetViewGroupListFragment$$ViewBinder<T extends WorkSheetViewGroupListFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // Each view must exist under source and be of the cast type, otherwise bind throws with the
    // quoted field name in the message.
    target.mRecyclerView = (RecyclerView) finder.castView(finder.findRequiredView(source, R.id.recylerView, "field 'mRecyclerView'"), R.id.recylerView, "field 'mRecyclerView'");
    target.mRecyclerViewSearchRow = (RecyclerView) finder.castView(finder.findRequiredView(source, R.id.recylerView_search_row, "field 'mRecyclerViewSearchRow'"), R.id.recylerView_search_row, "field 'mRecyclerViewSearchRow'");
    target.mRecyclerViewMoreLevelTabs = (RecyclerView) finder.castView(finder.findRequiredView(source, R.id.recyclerView_more_level_tabs, "field 'mRecyclerViewMoreLevelTabs'"), R.id.recyclerView_more_level_tabs, "field 'mRecyclerViewMoreLevelTabs'");
    target.mNestedScroll = (NestedScrollView) finder.castView(finder.findRequiredView(source, R.id.nestedScroll, "field 'mNestedScroll'"), R.id.nestedScroll, "field 'mNestedScroll'");
    target.mTvGroupTitle = (TextView) finder.castView(finder.findRequiredView(source, R.id.tvGroupTitle, "field 'mTvGroupTitle'"), R.id.tvGroupTitle, "field 'mTvGroupTitle'");
    target.mTvRecordTitle = (TextView) finder.castView(finder.findRequiredView(source, R.id.tvRecordTitle, "field 'mTvRecordTitle'"), R.id.tvRecordTitle, "field 'mTvRecordTitle'");
    return unbinder;
  }

  /**
   * Protected, so a subclass binder can return its own InnerUnbinder that clears more fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends WorkSheetViewGroupListFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Guards against unbinding twice, since target is null after the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * A subclass that overrides this must call super, or these six view fields keep their
     * references after unbind.
     */
    protected void unbind(T target) {
      target.mRecyclerView = null;
      target.mRecyclerViewSearchRow = null;
      target.mRecyclerViewMoreLevelTabs = null;
      target.mNestedScroll = null;
      target.mTvGroupTitle = null;
      target.mTvRecordTitle = null;
    }
  }
}
