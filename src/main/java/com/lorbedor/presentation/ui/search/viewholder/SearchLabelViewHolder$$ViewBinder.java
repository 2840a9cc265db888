/*
 * Connects a SearchLabelViewHolder to its eight views by id. bind requires each id in the row's
 * layout and stops with an exception at the first one that is absent or of the wrong class,
 * leaving earlier fields set. The unbinder it returns nulls the same eight fields and accepts only
 * one unbind call.
 */
package com.lorbedor.presentation.ui.search.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;
import com.lorbedor.R;
import com.lorbedor.presentation.util.view.DrawableBoundsTextView;

/**
 * Binds the views of SearchLabelViewHolder by id and clears them on unbind.
 */
public class SearchLabelViewHolder$$ViewBinder<T extends SearchLabelViewHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // tv_type, tv_count, tv_company and tv_only_search_title use the same id names the
        // activity's binder uses. Lookups here search only this row's source, so they find the
        // row's own views, not the activity's.
        view = finder.findRequiredView(source, R.id.tv_type, "field 'mTvType'");
        target.mTvType = finder.castView(view, R.id.tv_type, "field 'mTvType'");
        view = finder.findRequiredView(source, R.id.tv_count, "field 'mTvCount'");
        target.mTvCount = finder.castView(view, R.id.tv_count, "field 'mTvCount'");
        view = finder.findRequiredView(source, R.id.divider, "field 'mDivider'");
        target.mDivider = finder.castView(view, R.id.divider, "field 'mDivider'");
        view = finder.findRequiredView(source, R.id.tv_more, "field 'mTvMore'");
        target.mTvMore = finder.castView(view, R.id.tv_more, "field 'mTvMore'");
        view = finder.findRequiredView(source, R.id.tv_company, "field 'mTvCompany'");
        target.mTvCompany = finder.castView(view, R.id.tv_company, "field 'mTvCompany'");
        // The row's layout names this view layout_row, while the activity's layout names its
        // counterpart ll_rows. Both are bound into a field called mLayoutRow.
        view = finder.findRequiredView(source, R.id.layout_row, "field 'mLayoutRow'");
        target.mLayoutRow = finder.castView(view, R.id.layout_row, "field 'mLayoutRow'");
        view = finder.findRequiredView(source, R.id.tv_only_search_title, "field 'mTvOnlySearchTitle'");
        target.mTvOnlySearchTitle = finder.castView(view, R.id.tv_only_search_title, "field 'mTvOnlySearchTitle'");
        // In the activity's layout the same field name is bound from cl_free_company_tip instead.
        view = finder.findRequiredView(source, R.id.layout_free_company_tip, "field 'mLayoutFreeCompanyTip'");
        target.mLayoutFreeCompanyTip = finder.castView(view, R.id.layout_free_company_tip, "field 'mLayoutFreeCompanyTip'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends SearchLabelViewHolder> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * Nulls exactly the eight fields bind sets, so a recycled or discarded holder no longer
         * refers to its views. A field added to bind needs a matching line here.
         */
        protected void unbind(T target) {
            target.mTvType = null;
            target.mTvCount = null;
            target.mDivider = null;
            target.mTvMore = null;
            target.mTvCompany = null;
            target.mLayoutRow = null;
            target.mTvOnlySearchTitle = null;
            target.mLayoutFreeCompanyTip = null;
        }
    }
}
