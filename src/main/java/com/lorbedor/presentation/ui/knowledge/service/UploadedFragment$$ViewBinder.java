/*
 * Binds an UploadedFragment's RecyclerView, empty-state TextView and empty-state layout by id with
 * ButterKnife, and returns an UploadedUnbinder that sets the three fields to null. Each view is
 * required and is cast to its field's type, so the fragment's layout must hold all three ids with
 * matching view classes.
 */
package com.lorbedor.presentation.ui.knowledge.service;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorbedor.R;

public class UploadedFragment$$ViewBinder<T extends UploadedFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder holds the target from the start and releases it only on unbind.
    Unbinder unbinder = createUnbinder(target);
    target.mLoadedListView = finder.castView(finder.findRequiredView(source, R.id.recycler_view, "field 'mLoadedListView'"), R.id.recycler_view, "field 'mLoadedListView'");
    target.mEmptyTextView = finder.castView(finder.findRequiredView(source, R.id.tv_file_node_empty, "field 'mEmptyTextView'"), R.id.tv_file_node_empty, "field 'mEmptyTextView'");
    target.mEmptyView = finder.castView(finder.findRequiredView(source, R.id.layout_file_node_empty, "field 'mEmptyView'"), R.id.layout_file_node_empty, "field 'mEmptyView'");
    return unbinder;
  }

  protected com.lorbedor.presentation.ui.knowledge.service.UploadedFragment$$ViewBinder.UploadedUnbinder<T> createUnbinder(T target) {
    return new UploadedUnbinder<T>(target);
  }

  protected static class UploadedUnbinder<T extends UploadedFragment> implements Unbinder {
    private T target;

    protected UploadedUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, because the first one drops the target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      target = null;
    }

    /**
     * Clears exactly the fields bind set, so the fragment's null check on mEmptyView holds after
     * unbinding.
     */
    protected void releaseViews(T target) {
      target.mLoadedListView = null;
      target.mEmptyTextView = null;
      target.mEmptyView = null;
    }
  }
}
