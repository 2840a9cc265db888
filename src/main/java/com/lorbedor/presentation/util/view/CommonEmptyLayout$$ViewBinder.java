/*
 * Finds the four views of a CommonEmptyLayout by id through a ButterKnife Finder and stores them,
 * cast to their field types, in the layout's fields. It returns an unbinder that later sets those
 * same fields to null. bind must run first. The unbinder it returns works once, because it forgets
 * its target after clearing.
 */
package com.lorbedor.presentation.util.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorbedor.R;

public class CommonEmptyLayout$$ViewBinder<T extends CommonEmptyLayout> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // createUnbinder is the hook a subclass can override to return its own InnerUnbinder. The
    // unbinder keeps the target until unbind is called.
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // For each field, findRequiredView looks the id up in source, and the quoted field name is
    // what an error about a missing view refers to. castView then converts the view to the field's
    // declared type.
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'mIvIcon'");
    target.mIvIcon = finder.castView(view, R.id.iv_icon, "field 'mIvIcon'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_subtitle, "field 'mTvSubtitle'");
    target.mTvSubtitle = finder.castView(view, R.id.tv_subtitle, "field 'mTvSubtitle'");
    view = finder.findRequiredView(source, R.id.ll_root, "field 'mLlRoot'");
    target.mLlRoot = finder.castView(view, R.id.ll_root, "field 'mLlRoot'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends CommonEmptyLayout> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws, because the first call sets target to null just below.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears exactly the four fields that bind set. A subclass that overrides this should still
     * call it so those fields are cleared.
     */
    protected void unbind(T target) {
      target.mIvIcon = null;
      target.mTvTitle = null;
      target.mTvSubtitle = null;
      target.mLlRoot = null;
    }
  }
}
