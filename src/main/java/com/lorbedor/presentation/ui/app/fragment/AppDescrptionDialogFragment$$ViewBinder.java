/*
 * Binds the four view fields of AppDescrptionDialogFragment to views looked up by id in an
 * inflated source, and returns an unbinder that clears them again. bind resolves each required
 * view and casts the first three to their declared widget types. InnerUnbinder holds the target
 * only until its single unbind call.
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

public class AppDescrptionDialogFragment$$ViewBinder<T extends AppDescrptionDialogFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // Each lookup passes the field description, so a missing or wrongly typed view is reported by
    // field name; bgCover needs no cast because its field is a plain View.
    target.mTvEdit = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_edit, "field 'mTvEdit'"), R.id.tv_edit, "field 'mTvEdit'");
    target.mWebView = (WebView) finder.castView((View) finder.findRequiredView(source, R.id.webview, "field 'mWebView'"), R.id.webview, "field 'mWebView'");
    target.mLlRoot = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_root, "field 'mLlRoot'"), R.id.ll_root, "field 'mLlRoot'");
    target.bgCover = (View) finder.findRequiredView(source, R.id.bg_cover, "field 'bgCover'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends AppDescrptionDialogFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind fails fast, because target was set to null after the first one.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mTvEdit = null;
      target.mWebView = null;
      target.mLlRoot = null;
      target.bgCover = null;
    }
  }
}
