/*
 * Connects the five view fields of a CustomNavigationViewHolder to views found by id in the
 * inflated layout: drag handle, icon, name, add button and delete button. On unbind it sets those
 * fields back to null, so the holder no longer references the views.
 */
package com.lorbedor.presentation.ui.app.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorbedor.R;

public class CustomNavigationViewHolder$$ViewBinder<T extends CustomNavigationViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first and returned after all five lookups succeed. createUnbinder
    // can be overridden to supply a subclass that clears further fields.
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // Every lookup is required. A layout lacking one of these ids, or holding a view of the wrong
    // type, fails here with an error that names the field.
    view = finder.findRequiredView(source, R.id.iv_drag, "field 'mIvDrag'");
    target.mIvDrag = finder.castView(view, R.id.iv_drag, "field 'mIvDrag'");
    view = finder.findRequiredView(source, R.id.iv_nav, "field 'mIvNav'");
    target.mIvNav = finder.castView(view, R.id.iv_nav, "field 'mIvNav'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tv_add, "field 'mTvAdd'");
    target.mTvAdd = finder.castView(view, R.id.tv_add, "field 'mTvAdd'");
    view = finder.findRequiredView(source, R.id.iv_delete, "field 'mIvDelete'");
    target.mIvDelete = finder.castView(view, R.id.iv_delete, "field 'mIvDelete'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends CustomNavigationViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * This runs only once. A repeated call throws IllegalStateException because target has already
     * been set to null.
     */
    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mIvDrag = null;
      target.mIvNav = null;
      target.mTvName = null;
      target.mTvAdd = null;
      target.mIvDelete = null;
    }
  }
}
