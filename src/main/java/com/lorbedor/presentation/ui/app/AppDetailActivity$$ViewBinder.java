/*
 * Binds the views of the app detail screen to fields of an AppDetailActivity, and later clears
 * them. bind looks up each required view by resource id in the given source, casts it to the
 * field's declared type and assigns it. It then returns an InnerUnbinder that holds the target.
 * Calling unbind on that unbinder sets the same twenty fields back to null. bind must run before
 * the fields are read, and each unbinder can be used only once.
 */
package com.lorbedor.presentation.ui.app;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.lorbedor.R;

/**
 * Generic over T so the binding also fits subclasses of AppDetailActivity; the fields it writes
 * have no access modifier, which is why this binder sits in the same package as the activity.
 */
public class AppDetailActivity$$ViewBinder<T extends AppDetailActivity> implements ViewBinder<T> {
  /**
   * findRequiredView fails when an id is absent from the source, and the description string names
   * the field so such a failure points at it; castView then converts the found View to the field's
   * type.
   */
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any assignment and returned unchanged at the end, so a
    // subclass overriding createUnbinder controls what unbind clears.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // Scratch variable reused for every lookup; each value is only held long enough to be cast
    // into its field.
    View view;
    view = finder.findRequiredView(source, R.id.my_toolbar, "field 'mMyToolbar'");
    target.mMyToolbar = finder.castView(view, R.id.my_toolbar, "field 'mMyToolbar'");
    view = finder.findRequiredView(source, R.id.fr_container, "field 'mFrContainer'");
    target.mFrContainer = finder.castView(view, R.id.fr_container, "field 'mFrContainer'");
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'mIvIcon'");
    target.mIvIcon = finder.castView(view, R.id.iv_icon, "field 'mIvIcon'");
    view = finder.findRequiredView(source, R.id.iv_desc, "field 'mIvDesc'");
    target.mIvDesc = finder.castView(view, R.id.iv_desc, "field 'mIvDesc'");
    view = finder.findRequiredView(source, R.id.ll_tiltle_icon, "field 'mLlTiltleIcon'");
    target.mLlTiltleIcon = finder.castView(view, R.id.ll_tiltle_icon, "field 'mLlTiltleIcon'");
    view = finder.findRequiredView(source, R.id.tv_app_name, "field 'mTvAppName'");
    target.mTvAppName = finder.castView(view, R.id.tv_app_name, "field 'mTvAppName'");
    view = finder.findRequiredView(source, R.id.ll_back_click, "field 'mLlBackClick'");
    target.mLlBackClick = finder.castView(view, R.id.ll_back_click, "field 'mLlBackClick'");
    view = finder.findRequiredView(source, R.id.fl_drawer_container, "field 'mFlDrawerContainer'");
    target.mFlDrawerContainer = finder.castView(view, R.id.fl_drawer_container, "field 'mFlDrawerContainer'");
    view = finder.findRequiredView(source, R.id.drawer_layout, "field 'mDrawerLayout'");
    target.mDrawerLayout = finder.castView(view, R.id.drawer_layout, "field 'mDrawerLayout'");
    view = finder.findRequiredView(source, R.id.iv_exit, "field 'mIvExit'");
    target.mIvExit = finder.castView(view, R.id.iv_exit, "field 'mIvExit'");
    view = finder.findRequiredView(source, R.id.ll_debug_container, "field 'mLlDebugContainer'");
    target.mLlDebugContainer = finder.castView(view, R.id.ll_debug_container, "field 'mLlDebugContainer'");
    view = finder.findRequiredView(source, R.id.tv_debug_contant, "field 'mTvDebugContant'");
    target.mTvDebugContant = finder.castView(view, R.id.tv_debug_contant, "field 'mTvDebugContant'");
    view = finder.findRequiredView(source, R.id.ll_exit_debug, "field 'mLlExitDebug'");
    target.mLlExitDebug = finder.castView(view, R.id.ll_exit_debug, "field 'mLlExitDebug'");
    view = finder.findRequiredView(source, R.id.app_bar, "field 'mAppBarLayout'");
    target.mAppBarLayout = finder.castView(view, R.id.app_bar, "field 'mAppBarLayout'");
    view = finder.findRequiredView(source, R.id.collapsing_toolbar, "field 'mCollapsingToolbarLayout'");
    target.mCollapsingToolbarLayout = finder.castView(view, R.id.collapsing_toolbar, "field 'mCollapsingToolbarLayout'");
    view = finder.findRequiredView(source, R.id.ll_bg_header, "field 'mLlBgHeader'");
    target.mLlBgHeader = finder.castView(view, R.id.ll_bg_header, "field 'mLlBgHeader'");
    view = finder.findRequiredView(source, R.id.iv_header_icon, "field 'mIvHeaderIcon'");
    target.mIvHeaderIcon = finder.castView(view, R.id.iv_header_icon, "field 'mIvHeaderIcon'");
    view = finder.findRequiredView(source, R.id.tv_header_name, "field 'mTvHeaderName'");
    target.mTvHeaderName = finder.castView(view, R.id.tv_header_name, "field 'mTvHeaderName'");
    view = finder.findRequiredView(source, R.id.iv_header_desc, "field 'mIvHeaderDesc'");
    target.mIvHeaderDesc = finder.castView(view, R.id.iv_header_desc, "field 'mIvHeaderDesc'");
    view = finder.findRequiredView(source, R.id.ll_header_name, "field 'mLlHeaderName'");
    target.mLlHeaderName = finder.castView(view, R.id.ll_header_name, "field 'mLlHeaderName'");
    return unbinder;
  }

  /**
   * Protected factory hook; the default unbinder keeps a reference to target so it can clear its
   * fields later.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Keeps the bound activity until unbind; a null target doubles as the flag that unbinding has
   * already happened.
   */
  protected static class InnerUnbinder<T extends AppDetailActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call finds target null and throws, so double unbinding is reported rather than
      // ignored.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference both marks this unbinder as used and stops it from keeping the
      // activity reachable.
      target = null;
    }

    /**
     * Overridable step that nulls the same twenty fields bind assigned, so the activity holds no
     * view references after unbinding.
     */
    protected void unbind(T target) {
      target.mMyToolbar = null;
      target.mFrContainer = null;
      target.mIvIcon = null;
      target.mIvDesc = null;
      target.mLlTiltleIcon = null;
      target.mTvAppName = null;
      target.mLlBackClick = null;
      target.mFlDrawerContainer = null;
      target.mDrawerLayout = null;
      target.mIvExit = null;
      target.mLlDebugContainer = null;
      target.mTvDebugContant = null;
      target.mLlExitDebug = null;
      target.mAppBarLayout = null;
      target.mCollapsingToolbarLayout = null;
      target.mLlBgHeader = null;
      target.mIvHeaderIcon = null;
      target.mTvHeaderName = null;
      target.mIvHeaderDesc = null;
      target.mLlHeaderName = null;
    }
  }
}
