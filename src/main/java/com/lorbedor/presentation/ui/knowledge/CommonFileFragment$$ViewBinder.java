/*
 * Wires the five view fields of CommonFileFragment to views looked up by id through ButterKnife's
 * Finder, and returns an unbinder that nulls the same fields. bind must run before the fragment
 * touches those fields. Each lookup is required, so a missing id or a wrong view type fails inside
 * findRequiredView or castView, and the error message carries the quoted field name.
 */
package com.lorbedor.presentation.ui.knowledge;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorbedor.R;
import com.lorbedor.app.views.RefreshLayout;

public class CommonFileFragment$$ViewBinder<T extends CommonFileFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.rl_main_container, "field 'mRlMainContainer'");
    target.mRlMainContainer = finder.castView(view, R.id.rl_main_container, "field 'mRlMainContainer'");
    view = finder.findRequiredView(source, R.id.empty_view, "field 'mEmptyView'");
    target.mEmptyView = finder.castView(view, R.id.empty_view, "field 'mEmptyView'");
    view = finder.findRequiredView(source, R.id.search_empty_view, "field 'mLayoutNull'");
    target.mLayoutNull = finder.castView(view, R.id.search_empty_view, "field 'mLayoutNull'");
    return unbinder;
  }

  /**
   * Overridable hook that lets a subclass binder supply an unbinder which clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends CommonFileFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Only the first unbind call clears the fields. target is nulled afterwards, so a second
      // call throws instead of running twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears every field that bind set, releasing the views once the fragment's view is gone.
     */
    protected void unbind(T target) {
      target.mRecyclerView = null;
      target.mRefreshLayout = null;
      target.mRlMainContainer = null;
      target.mEmptyView = null;
      target.mLayoutNull = null;
    }
  }
}
