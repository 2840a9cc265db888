/*
 * Looks up the fragment's web view, full-screen container, full-screen icon and loading bar under
 * a source object and stores them in its fields. The unbinder it returns later sets the same four
 * fields back to null. bind must run after the views exist, and each bind allows only one unbind.
 */
package com.lorbedor.presentation.ui.worksheet.fragment.appworksheet;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;
import com.lorbedor.R;
import com.lorbedor.presentation.util.view.ProgressWebView;

/**
 * Binds the views of WorkSheetGunterViewFragment by id and clears them on unbind.
 */
public class WorkSheetGunterViewFragment$$ViewBinder<T extends WorkSheetGunterViewFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails if no view with this id exists under source, and castView fails if
    // the view is not a ProgressWebView; the quoted field name goes into that error message.
    target.mWebView = (ProgressWebView) finder.castView(finder.findRequiredView(source, R.id.webView, "field 'mWebView'"), R.id.webView, "field 'mWebView'");
    target.mRlFullScreen = (RelativeLayout) finder.castView(finder.findRequiredView(source, R.id.rl_full_screen, "field 'mRlFullScreen'"), R.id.rl_full_screen, "field 'mRlFullScreen'");
    target.mIvFullScreen = (ImageView) finder.castView(finder.findRequiredView(source, R.id.iv_full_screen, "field 'mIvFullScreen'"), R.id.iv_full_screen, "field 'mIvFullScreen'");
    target.mProgressBar = (ProgressBar) finder.castView(finder.findRequiredView(source, R.id.pb_h5_loading, "field 'mProgressBar'"), R.id.pb_h5_loading, "field 'mProgressBar'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends WorkSheetGunterViewFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws instead of clearing again, and nulling target afterwards means the
      // unbinder no longer holds the fragment.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mWebView = null;
      target.mRlFullScreen = null;
      target.mIvFullScreen = null;
      target.mProgressBar = null;
    }
  }
}
