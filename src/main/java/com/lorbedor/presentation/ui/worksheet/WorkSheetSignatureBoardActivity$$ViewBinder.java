/*
 * Wires the signature view and the two text buttons of WorkSheetSignatureBoardActivity to their
 * layout ids, and clears them again on unbind. bind looks up each required view in source, casts
 * it to the field's type and stores it on the target. The description string names the field in
 * the error raised when a view is missing or has the wrong type. The returned Unbinder holds the
 * target until unbind is called.
 */
package com.lorbedor.presentation.ui.worksheet;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorbedor.R;
import com.lorbedor.presentation.ui.customview.MySignatureView;

public class WorkSheetSignatureBoardActivity$$ViewBinder<T extends WorkSheetSignatureBoardActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.signature_view, "field 'mSignatureView'");
    target.mSignatureView = (MySignatureView) finder.castView(view, R.id.signature_view, "field 'mSignatureView'");
    view = finder.findRequiredView(source, R.id.tv_reinput, "field 'mTvReinput'");
    target.mTvReinput = (TextView) finder.castView(view, R.id.tv_reinput, "field 'mTvReinput'");
    view = finder.findRequiredView(source, R.id.tv_use_last, "field 'mTvUseLast'");
    target.mTvUseLast = (TextView) finder.castView(view, R.id.tv_use_last, "field 'mTvUseLast'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends WorkSheetSignatureBoardActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A second unbind finds the target already null and throws, so each binding can be cleared
      // exactly once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      target.mSignatureView = null;
      target.mTvReinput = null;
      target.mTvUseLast = null;
    }
  }
}
