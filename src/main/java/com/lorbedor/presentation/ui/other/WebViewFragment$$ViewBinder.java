/*
 * Binds the four views a WebViewFragment needs from its layout onto the fragment's fields, and
 * returns an Unbinder that clears them again. Each id is looked up with findRequiredView, so a
 * layout that lacks any of them fails inside bind instead of leaving a null field. The returned
 * InnerUnbinder keeps the target until unbind is called.
 */
package com.lorbedor.presentation.ui.other;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.lorbedor.R;
import com.lorbedor.presentation.util.view.ProgressWebView;

public class WebViewFragment$$ViewBinder<T extends WebViewFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.webView, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.webView, "field 'mWebView'");
    view = finder.findRequiredView(source, R.id.webview_progressView_progress, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, R.id.webview_progressView_progress, "field 'mProgressBar'");
    view = finder.findRequiredView(source, R.id.pb_center, "field 'mPbCenter'");
    target.mPbCenter = finder.castView(view, R.id.pb_center, "field 'mPbCenter'");
    view = finder.findRequiredView(source, R.id.fam, "field 'mFam'");
    target.mFam = finder.castView(view, R.id.fam, "field 'mFam'");
    return unbinder;
  }

  /**
   * Overridable factory, so a subclass binder can return an unbinder that also clears its own
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends WebViewFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is set to null after the first unbind, so a second call fails fast and each
      // Unbinder works only once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mWebView = null;
      target.mProgressBar = null;
      target.mPbCenter = null;
      target.mFam = null;
    }
  }
}
