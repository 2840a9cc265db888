/*
 * Binds OfflineInputTipsFragment's four view fields for ButterKnife: bind looks up each id in
 * source through the Finder, casts the view to the field's type and assigns it, then returns an
 * InnerUnbinder that holds the target. Calling unbind() nulls those same four fields and drops the
 * target, so a second call throws.
 */
package com.lorbedor.presentation.ui.home.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorbedor.R;

public class OfflineInputTipsFragment$$ViewBinder<T extends OfflineInputTipsFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails when the id is missing from source, and castView fails when the view
    // has the wrong type; in both cases the quoted field name appears in the error.
    target.mTvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'"), R.id.tv_title, "field 'mTvTitle'");
    target.mTvNotRemind = finder.castView(finder.findRequiredView(source, R.id.tv_not_remind, "field 'mTvNotRemind'"), R.id.tv_not_remind, "field 'mTvNotRemind'");
    target.mTvContent = finder.castView(finder.findRequiredView(source, R.id.tv_content, "field 'mTvContent'"), R.id.tv_content, "field 'mTvContent'");
    target.mTvOfflineIntoSubmit = finder.castView(finder.findRequiredView(source, R.id.tv_offline_into_submit, "field 'mTvOfflineIntoSubmit'"), R.id.tv_offline_into_submit, "field 'mTvOfflineIntoSubmit'");
    return unbinder;
  }

  /**
   * Overridable hook, so a subclass can return its own InnerUnbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends OfflineInputTipsFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mTvTitle = null;
      target.mTvNotRemind = null;
      target.mTvContent = null;
      target.mTvOfflineIntoSubmit = null;
    }
  }
}
