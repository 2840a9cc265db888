/*
 * Binds the status sheet's close button, confirm button and child container by id into the
 * fragment's fields, and returns an unbinder that clears them. bind creates the unbinder first. It
 * then looks up each view as required and casts it, so a missing id or a view of the wrong type
 * fails at bind time with the field description. The unbinder works only once.
 */
package com.lorbedor.presentation.ui.mine.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorbedor.R;

public class SelectPersonalStatusFragment$$ViewBinder<T extends SelectPersonalStatusFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    SelectPersonalStatusFragment$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.btn_close, "field 'mBtnClose'");
    target.mBtnClose = (TextView) finder.castView(view, R.id.btn_close, "field 'mBtnClose'");
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'mbtnConfirm'");
    target.mbtnConfirm = (TextView) finder.castView(view, R.id.btn_confirm, "field 'mbtnConfirm'");
    view = finder.findRequiredView(source, R.id.container, "field 'frameLayout'");
    target.frameLayout = (FrameLayout) finder.castView(view, R.id.container, "field 'frameLayout'");
    return unbinder;
  }

  protected SelectPersonalStatusFragment$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
    return new SelectPersonalStatusFragment$$ViewBinder.InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends SelectPersonalStatusFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // target is nulled after the first unbind, so a second call lands here and throws. Each
      // binding can be released only once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      target.mBtnClose = null;
      target.mbtnConfirm = null;
      target.frameLayout = null;
    }
  }
}
