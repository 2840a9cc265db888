/*
 * Butter Knife binder that finds the title TextView and the department and job rows in a
 * ContactJobInfoView by id and assigns them to its package-visible fields, returning an unbinder
 * that clears them again.
 */
package com.lorbedor.presentation.ui.addressbook.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorbedor.R;

// Generated code from Butter Knife. Do not modify!
public class ContactJobInfoView$$ViewBinder<T extends ContactJobInfoView> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the quoted field name when the id is missing from the source, so
    // a layout lacking any of these ids breaks binding.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.item_department, "field 'mItemDepartment'");
    target.mItemDepartment = finder.castView(view, R.id.item_department, "field 'mItemDepartment'");
    view = finder.findRequiredView(source, R.id.item_job, "field 'mItemJob'");
    target.mItemJob = finder.castView(view, R.id.item_job, "field 'mItemJob'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ContactJobInfoView> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind throws, since target is nulled after the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears exactly the three fields set in bind, so the view no longer holds its child
     * references.
     */
    protected void unbind(T target) {
      target.mTvTitle = null;
      target.mItemDepartment = null;
      target.mItemJob = null;
    }
  }
}
