/*
 * Binds the apps page's list, refresh layout, workflow count label and row, search bar parts,
 * divider and QR icon from the source by id, then returns an unbinder that nulls each of them.
 * Binding stops at the first missing or mistyped view: for example, if ll_search is absent,
 * mRecyclerView through mVDivider are already set when the exception is thrown, and no unbinder is
 * returned to clear them.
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
 * Binds the views of MyHomeAppsFragment by id and clears them on unbind.
 */
public class MyHomeAppsFragment$$ViewBinder<T extends MyHomeAppsFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        // One local reused for each lookup, since every view is stored in a field at once.
        View view;
        // Layout ids and field names differ here (rv_list for mRecyclerView), so renaming either
        // side means editing both the id and the quoted label.
        view = finder.findRequiredView(source, R.id.rv_list, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.rv_list, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.sr_refresh, "field 'mSwipeRefresh'");
        target.mSwipeRefresh = finder.castView(view, R.id.sr_refresh, "field 'mSwipeRefresh'");
        // The count label and its row are separate views, so each needs its own id.
        view = finder.findRequiredView(source, R.id.tv_workflow_count, "field 'mTvWorkflowCount'");
        target.mTvWorkflowCount = finder.castView(view, R.id.tv_workflow_count, "field 'mTvWorkflowCount'");
        view = finder.findRequiredView(source, R.id.ll_work_flow_count, "field 'mLlWorkflowCount'");
        target.mLlWorkflowCount = finder.castView(view, R.id.ll_work_flow_count, "field 'mLlWorkflowCount'");
        view = finder.findRequiredView(source, R.id.rl_search, "field 'mRlSearch'");
        target.mRlSearch = finder.castView(view, R.id.rl_search, "field 'mRlSearch'");
        view = finder.findRequiredView(source, R.id.v_divider, "field 'mVDivider'");
        target.mVDivider = finder.castView(view, R.id.v_divider, "field 'mVDivider'");
        view = finder.findRequiredView(source, R.id.ll_search, "field 'mLlSearch'");
        target.mLlSearch = finder.castView(view, R.id.ll_search, "field 'mLlSearch'");
        view = finder.findRequiredView(source, R.id.iv_qr_code, "field 'mIvQrCode'");
        target.mIvQrCode = finder.castView(view, R.id.iv_qr_code, "field 'mIvQrCode'");
        view = finder.findRequiredView(source, R.id.iv_search, "field 'mIvSearch'");
        target.mIvSearch = finder.castView(view, R.id.iv_search, "field 'mIvSearch'");
        return unbinder;
    }

    /**
     * Protected so a subclass binder can return an unbinder that also clears its own fields.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends MyHomeAppsFragment> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // target is nulled after the first unbind, so a second call throws instead of silently
            // passing.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * Must clear every field bound in bind, all nine, or stale views stay reachable after
         * unbind.
         */
        protected void unbind(T target) {
            target.mRecyclerView = null;
            target.mSwipeRefresh = null;
            target.mTvWorkflowCount = null;
            target.mLlWorkflowCount = null;
            target.mRlSearch = null;
            target.mVDivider = null;
            target.mLlSearch = null;
            target.mIvQrCode = null;
            target.mIvSearch = null;
        }
    }
}
