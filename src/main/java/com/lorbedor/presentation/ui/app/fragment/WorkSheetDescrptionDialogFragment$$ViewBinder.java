/*
 * Binds the four view fields of WorkSheetDescrptionDialogFragment by resource id and returns an
 * unbinder that clears them again. findRequiredView fails when a view id is absent from the
 * source, so the fragment's layout must contain all four.
 */
package com.lorbedor.presentation.ui.app.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorbedor.R;

public class WorkSheetDescrptionDialogFragment$$ViewBinder<T extends com.lorbedor.presentation.ui.app.fragment.WorkSheetDescrptionDialogFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.mTvEdit = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_edit, "field 'mTvEdit'"), R.id.tv_edit, "field 'mTvEdit'");
    target.mTvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'"), R.id.tv_title, "field 'mTvTitle'");
    target.mWebView = (WebView) finder.castView((View) finder.findRequiredView(source, R.id.webview, "field 'mWebView'"), R.id.webview, "field 'mWebView'");
    target.mLlRoot = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_root, "field 'mLlRoot'"), R.id.ll_root, "field 'mLlRoot'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target only until unbind, so a finished binding does not keep the fragment
   * reachable.
   */
  protected static class InnerUnbinder<T extends com.lorbedor.presentation.ui.app.fragment.WorkSheetDescrptionDialogFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws instead of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropped after clearing the fields, which is also what makes a repeated unbind fail the
      // null check above.
      target = null;
    }

    protected void unbind(T target) {
      target.mTvEdit = null;
      target.mTvTitle = null;
      target.mWebView = null;
      target.mLlRoot = null;
    }
  }
}
