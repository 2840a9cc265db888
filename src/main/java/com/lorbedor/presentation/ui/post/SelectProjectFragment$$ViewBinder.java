/*
 * Fills the four view fields of SelectProjectFragment from a source through the Butter Knife
 * Finder and returns an Unbinder that clears them again. Each view is looked up as required and
 * then cast, and the quoted field description is used in the error if either step fails. The
 * Unbinder keeps the target until unbind() runs; unbind() nulls the fields and then drops its own
 * reference.
 */
package com.lorbedor.presentation.ui.post;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorbedor.R;

public class SelectProjectFragment$$ViewBinder<T extends SelectProjectFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup, and createUnbinder is protected so a subclass can
    // return its own InnerUnbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.nested_scroll_view, "field 'mNestedScrollView'");
    target.mNestedScrollView = finder.castView(view, R.id.nested_scroll_view, "field 'mNestedScrollView'");
    view = finder.findRequiredView(source, R.id.layout_content, "field 'mLayoutContent'");
    target.mLayoutContent = finder.castView(view, R.id.layout_content, "field 'mLayoutContent'");
    view = finder.findRequiredView(source, R.id.recycler_view_projects, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view_projects, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.tv_empty, "field 'mTvEmpty'");
    target.mTvEmpty = finder.castView(view, R.id.tv_empty, "field 'mTvEmpty'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends SelectProjectFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A null target means unbind already ran, so a second call throws instead of silently doing
      // nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Cleared after the fields are nulled, which is what makes any later unbind() call fail.
      this.target = null;
    }

    protected void unbind(T target) {
      target.mNestedScrollView = null;
      target.mLayoutContent = null;
      target.mRecyclerView = null;
      target.mTvEmpty = null;
    }
  }
}
