/*
 * Looks up ten views of MyHomeAppsV2Fragment in the source by resource id, casts each to its
 * field's type and stores it on the fragment. The returned unbinder later sets the same ten fields
 * back to null. bind and InnerUnbinder.unbind must list the same fields, so a field added to one
 * has to be added to the other.
 */
package com.lorbedor.presentation.ui.home.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;
import com.lorbedor.R;
import com.lorbedor.app.views.RefreshLayout;

/**
 * Binds the views of MyHomeAppsV2Fragment by id and clears them on unbind.
 */
public class MyHomeAppsV2Fragment$$ViewBinder<T extends MyHomeAppsV2Fragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The unbinder is created before any lookup and keeps the target. A subclass can override
        // createUnbinder to return an InnerUnbinder that also clears its own extra fields.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // findRequiredView fails if the id is not in the source view, and the quoted text names
        // the field in that failure. castView then converts the view to whatever type the target
        // field declares.
        view = finder.findRequiredView(source, R.id.iv_search, "field 'mIvSearch'");
        target.mIvSearch = finder.castView(view, R.id.iv_search, "field 'mIvSearch'");
        view = finder.findRequiredView(source, R.id.recyclerview, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.recyclerview, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.swipe_refreshlayout, "field 'mSwipeRefresh'");
        target.mSwipeRefresh = finder.castView(view, R.id.swipe_refreshlayout, "field 'mSwipeRefresh'");
        view = finder.findRequiredView(source, R.id.ll_top_company, "field 'mLlCompany'");
        target.mLlCompany = finder.castView(view, R.id.ll_top_company, "field 'mLlCompany'");
        view = finder.findRequiredView(source, R.id.rl_top_companylibrary, "field 'mRlTopCompanyLibrary'");
        target.mRlTopCompanyLibrary = finder.castView(view, R.id.rl_top_companylibrary, "field 'mRlTopCompanyLibrary'");
        view = finder.findRequiredView(source, R.id.tv_company, "field 'mTvCompanyName'");
        target.mTvCompanyName = finder.castView(view, R.id.tv_company, "field 'mTvCompanyName'");
        view = finder.findRequiredView(source, R.id.iv_select_company, "field 'mIvSelectCompany'");
        target.mIvSelectCompany = finder.castView(view, R.id.iv_select_company, "field 'mIvSelectCompany'");
        view = finder.findRequiredView(source, R.id.rl_search, "field 'mRlSearch'");
        target.mRlSearch = finder.castView(view, R.id.rl_search, "field 'mRlSearch'");
        view = finder.findRequiredView(source, R.id.ll_search, "field 'mLlSearch'");
        target.mLlSearch = finder.castView(view, R.id.ll_search, "field 'mLlSearch'");
        view = finder.findRequiredView(source, R.id.ll_app_library, "field 'mLlAppLibrary'");
        target.mLlAppLibrary = finder.castView(view, R.id.ll_app_library, "field 'mLlAppLibrary'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends MyHomeAppsV2Fragment> implements Unbinder {
        /**
         * The field is not final so that unbind can null it and detect a second call.
         */
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // The first unbind nulls target, so a second call throws here instead of quietly doing
            // nothing.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * This method is protected so a subclass can clear its own fields and then call it. It
         * expects a non-null target, which the final unbind checks before calling.
         */
        protected void unbind(T target) {
            target.mIvSearch = null;
            target.mRecyclerView = null;
            target.mSwipeRefresh = null;
            target.mLlCompany = null;
            target.mRlTopCompanyLibrary = null;
            target.mTvCompanyName = null;
            target.mIvSelectCompany = null;
            target.mRlSearch = null;
            target.mLlSearch = null;
            target.mLlAppLibrary = null;
        }
    }
}
