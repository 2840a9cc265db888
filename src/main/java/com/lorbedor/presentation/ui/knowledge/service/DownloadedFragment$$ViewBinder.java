/*
 * Binds a DownloadedFragment's list view, empty-message text and empty-state layout to the views
 * with fixed ids from the given source. It returns an Unbinder that nulls those three fields once;
 * a second unbind throws IllegalStateException.
 */
package com.lorbedor.presentation.ui.knowledge.service;

import androidx.recyclerview.widget.RecyclerView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorbedor.R;

public class DownloadedFragment$$ViewBinder<T extends DownloadedFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    DownloadedFragmentUnbinder<T> unbinder = createUnbinder(target);

    // Each lookup is required, so the fragment layout must contain all three ids with the matching
    // view types, or binding stops with the quoted field description.
    target.mLoadedListView = (RecyclerView) finder.castView(finder.findRequiredView(source, R.id.recycler_view, "field 'mLoadedListView'"), R.id.recycler_view, "field 'mLoadedListView'");

    target.mEmptyTextView = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_file_node_empty, "field 'mEmptyTextView'"), R.id.tv_file_node_empty, "field 'mEmptyTextView'");

    target.mEmptyView = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.layout_file_node_empty, "field 'mEmptyView'"), R.id.layout_file_node_empty, "field 'mEmptyView'");

    return unbinder;
  }

  protected DownloadedFragmentUnbinder<T> createUnbinder(T target) {
    return new DownloadedFragmentUnbinder<T>(target);
  }

  protected static class DownloadedFragmentUnbinder<T extends DownloadedFragment> implements Unbinder {
    private T target;

    protected DownloadedFragmentUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      target = null;
    }

    /**
     * Clears exactly the three fields set in bind, so the fragment keeps no view references
     * afterwards.
     */
    protected void unbindViews(T target) {
      target.mLoadedListView = null;
      target.mEmptyTextView = null;
      target.mEmptyView = null;
    }
  }
}
