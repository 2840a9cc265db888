/*
 * Connects the fragment's view fields to the views with matching ids in its inflated layout, and
 * clears them again later. bind fills every field through the finder, which demands each id be
 * present, and returns an InnerUnbinder that holds the fragment. Its unbind nulls all the fields
 * once and refuses a second call, which matches the single unbind in the fragment's onDestroyView.
 */
package com.lorbedor.presentation.ui.app.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.kyleduo.switchbutton.SwitchButton;
import com.lorbedor.R;
import com.lorbedor.app.views.RefreshLayout;

public class AppWorkSheetListFragment$$ViewBinder<T extends AppWorkSheetListFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The unbinder is made first and holds the same target, so unbinding later clears exactly
        // these fields.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        // findRequiredView fails if the id is absent and names the field in its message; castView
        // then checks that the view has the declared type.
        target.mRecyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'"), R.id.recycler_view, "field 'mRecyclerView'");
        target.mRefreshLayout = (RefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'"), R.id.refresh_layout, "field 'mRefreshLayout'");
        target.mIvEmpty = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_empty, "field 'mIvEmpty'"), R.id.iv_empty, "field 'mIvEmpty'");
        target.mTvEmpty = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_empty, "field 'mTvEmpty'"), R.id.tv_empty, "field 'mTvEmpty'");
        target.mLlEmpty = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_empty, "field 'mLlEmpty'"), R.id.ll_empty, "field 'mLlEmpty'");
        target.mIvError = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_error, "field 'mIvError'"), R.id.iv_error, "field 'mIvError'");
        target.mTvErrorMsg = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_error_msg, "field 'mTvErrorMsg'"), R.id.tv_error_msg, "field 'mTvErrorMsg'");
        target.mTvApplyJoin = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_apply_join, "field 'mTvApplyJoin'"), R.id.tv_apply_join, "field 'mTvApplyJoin'");
        target.mLlError = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_error, "field 'mLlError'"), R.id.ll_error, "field 'mLlError'");
        target.mSwShowWorksheetHided = (SwitchButton) finder.castView((View) finder.findRequiredView(source, R.id.sw_show_worksheet_hided, "field 'mSwShowWorksheetHided'"), R.id.sw_show_worksheet_hided, "field 'mSwShowWorksheetHided'");
        target.mLlShowHideConfig = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_show_hide_config, "field 'mLlShowHideConfig'"), R.id.ll_show_hide_config, "field 'mLlShowHideConfig'");
        target.mRootView = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.root_view, "field 'mRootView'"), R.id.root_view, "field 'mRootView'");
        target.mTvFixedAccountTips = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_fixed_account_tips, "field 'mTvFixedAccountTips'"), R.id.tv_fixed_account_tips, "field 'mTvFixedAccountTips'");
        target.mLlFixedTips = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_fixed_tips, "field 'mLlFixedTips'"), R.id.ll_fixed_tips, "field 'mLlFixedTips'");
        return unbinder;
    }

    /**
     * A protected factory, so a subclass binder can return its own unbinder that clears extra
     * fields.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends AppWorkSheetListFragment> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // target is nulled after the first unbind, so a second call throws instead of touching
            // the fragment again.
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            unbind(this.target);
            this.target = null;
        }

        /**
         * Drops every view reference, so the fragment holds no views once its view is destroyed.
         */
        protected void unbind(T target) {
            target.mRecyclerView = null;
            target.mRefreshLayout = null;
            target.mIvEmpty = null;
            target.mTvEmpty = null;
            target.mLlEmpty = null;
            target.mIvError = null;
            target.mTvErrorMsg = null;
            target.mTvApplyJoin = null;
            target.mLlError = null;
            target.mSwShowWorksheetHided = null;
            target.mLlShowHideConfig = null;
            target.mRootView = null;
            target.mTvFixedAccountTips = null;
            target.mLlFixedTips = null;
        }
    }
}
