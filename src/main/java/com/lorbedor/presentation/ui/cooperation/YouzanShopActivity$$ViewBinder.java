/*
 * Binds and unbinds the YouzanBrowser view of YouzanShopActivity through Butterknife. bind() looks
 * up R.id.webView in the source and stores it in mYouzanBrowser. It returns an InnerUnbinder that
 * later clears that field.
 */
package com.lorbedor.presentation.ui.cooperation;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorbedor.R;
import com.youzan.sdk.web.plugin.YouzanBrowser;

public class YouzanShopActivity$$ViewBinder<T extends YouzanShopActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the layout has no R.id.webView, so the activity never proceeds
    // with an unbound browser field.
    view = finder.findRequiredView(source, R.id.webView, "field 'mYouzanBrowser'");
    target.mYouzanBrowser = finder.castView(view, R.id.webView, "field 'mYouzanBrowser'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends YouzanShopActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Nulling target after the first unbind makes any second call throw instead of clearing
      // again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mYouzanBrowser = null;
    }
  }
}
