/*
 * Binds five views of the custom page fragment's layout into its package-visible fields and
 * returns an unbinder that sets them back to null. bind looks up each id as a required view and
 * casts it to the field's type, and InnerUnbinder keeps the target only until unbind clears those
 * fields.
 */
package com.lorbedor.presentation.ui.worksheet.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorbedor.R;
import com.lorbedor.app.views.RefreshLayout;
import com.lorbedor.presentation.util.view.RefreshLayoutWebView;

public class CustomPageH5Fragment$$ViewBinder<T extends com.lorbedor.presentation.ui.worksheet.fragment.CustomPageH5Fragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails with an error naming the field when the id is absent from the source
    // view, so every id bound here must exist in the layout.
    target.mWebView = finder.castView((View)finder.findRequiredView(source, R.id.webView, "field 'mWebView'"), R.id.webView, "field 'mWebView'");
    target.mRefreshLayout = finder.castView((View)finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'"), R.id.refresh_layout, "field 'mRefreshLayout'");
    target.mToolbar = finder.castView((View)finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'"), R.id.toolbar, "field 'mToolbar'");
    target.mTvLeftAction = finder.castView((View)finder.findRequiredView(source, R.id.tv_left_action, "field 'mTvLeftAction'"), R.id.tv_left_action, "field 'mTvLeftAction'");
    target.mTvCenterTitle = finder.castView((View)finder.findRequiredView(source, R.id.tv_center_title, "field 'mTvCenterTitle'"), R.id.tv_center_title, "field 'mTvCenterTitle'");
    return unbinder;
  }

  /**
   * Subclasses can override this to return an unbinder that also clears their own extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends com.lorbedor.presentation.ui.worksheet.fragment.CustomPageH5Fragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, because the first call sets target to null after clearing the
      // fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mWebView = null;
      target.mRefreshLayout = null;
      target.mToolbar = null;
      target.mTvLeftAction = null;
      target.mTvCenterTitle = null;
    }
  }
}
