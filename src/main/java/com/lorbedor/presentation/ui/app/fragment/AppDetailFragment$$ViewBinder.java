/*
 * Fills the fragment's thirteen view fields from a layout source and returns an unbinder that
 * clears them again. bind looks up each view by resource id through the Finder, which fails on a
 * missing required view, and casts it to the field's declared type. The quoted field name is used
 * in any such failure message. The returned InnerUnbinder holds the target until unbind is called
 * once; that call nulls every field and drops the target, so a second call throws.
 */
package com.lorbedor.presentation.ui.app.fragment;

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

import com.lorbedor.R;

/**
 * Binder for one fragment type; T lets subclasses of the fragment reuse the same bindings.
 */
public class AppDetailFragment$$ViewBinder<T extends AppDetailFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The unbinder is created before any lookup so a subclass can override createUnbinder and
        // still receive the same target.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // One View variable is reused for every lookup; castView infers its return type from the
        // field it is assigned to.
        view = finder.findRequiredView(source, R.id.my_toolbar, "field 'mToolbar'");
        target.mToolbar = finder.castView(view, R.id.my_toolbar, "field 'mToolbar'");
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
        return unbinder;
    }

    /**
     * Overridable hook; the default unbinder only clears the fields listed in unbind(T).
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends AppDetailFragment> implements Unbinder {
        /**
         * Non-null until the first unbind; afterwards null marks the bindings as cleared.
         */
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // Makes unbind single-use: the second call fails here instead of clearing an already
            // released target.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            // Dropping the reference lets the fragment be collected and arms the guard above.
            target = null;
        }

        /**
         * Does only the field clearing, so subclasses can extend it while the final unbind keeps
         * the single-use guard around it.
         */
        protected void unbind(T target) {
            target.mToolbar = null;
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
        }
    }
}
