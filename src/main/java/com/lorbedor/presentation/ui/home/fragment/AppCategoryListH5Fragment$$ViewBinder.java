/*
 * Finds the refresh label and the progress web view in the source by id, casts them into the
 * fragment's fields, and returns an unbinder that later nulls them. The unbinder keeps the
 * fragment only until its first unbind, so a second unbind throws instead of running twice.
 */
package com.lorbedor.presentation.ui.home.fragment;

import android.view.View;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;
import com.lorbedor.R;
import com.lorbedor.presentation.util.view.ProgressWebView;

/**
 * Binds the views of AppCategoryListH5Fragment by id and clears them on unbind.
 */
public class AppCategoryListH5Fragment$$ViewBinder<T extends AppCategoryListH5Fragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // A missing id or a view of another type fails here at bind time; the quoted field name only
    // labels that error.
    target.mTvRefresh = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_refresh, "field 'mTvRefresh'"), R.id.tv_refresh, "field 'mTvRefresh'");
    target.mWebView = (ProgressWebView) finder.castView(finder.findRequiredView(source, R.id.webview, "field 'mWebView'"), R.id.webview, "field 'mWebView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends AppCategoryListH5Fragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a repeated call throws IllegalStateException.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mTvRefresh = null;
      target.mWebView = null;
    }
  }
}
