/*
 * Binds the date quick-search row's views onto a QuickSearchDateViewHolder and later releases
 * them, building on the base holder's binder. bind first lets the superclass bind the shared
 * fields and obtain an unbinder through the overridden createUnbinder. It then looks up each view
 * by resource id and assigns it to the matching holder field. The returned InnerUnbinder undoes
 * both layers: the base fields first, then this class's fields.
 */
package com.lorbedor.presentation.ui.worksheet.viewholder.quicksearch;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lorbedor.R;

public class QuickSearchDateViewHolder$$ViewBinder<T extends QuickSearchDateViewHolder> extends QuickSearchBaseViewHolder$$ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The superclass obtains its unbinder through createUnbinder, so this cast holds as long
        // as the override below returns this class's InnerUnbinder.
        InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

        View view;
        // findRequiredView fails when the id is absent from the source view, and castView fails
        // when the view is of a different type. The quoted field name only feeds those error
        // messages, so every id bound here must exist in the inflated row layout.
        view = finder.findRequiredView(source, R.id.tv_control_name, "field 'mTvControlName'");
        target.mTvControlName = finder.castView(view, R.id.tv_control_name, "field 'mTvControlName'");
        view = finder.findRequiredView(source, R.id.tv_selected_content, "field 'mTvSelectedContent'");
        target.mTvSelectedContent = finder.castView(view, R.id.tv_selected_content, "field 'mTvSelectedContent'");
        view = finder.findRequiredView(source, R.id.tv_expend, "field 'mTvExpend'");
        target.mTvExpend = finder.castView(view, R.id.tv_expend, "field 'mTvExpend'");
        view = finder.findRequiredView(source, R.id.ll_right, "field 'mLlRight'");
        target.mLlRight = finder.castView(view, R.id.ll_right, "field 'mLlRight'");
        view = finder.findRequiredView(source, R.id.tv_date_start, "field 'mTvDateStart'");
        target.mTvDateStart = finder.castView(view, R.id.tv_date_start, "field 'mTvDateStart'");
        view = finder.findRequiredView(source, R.id.tv_date_end, "field 'mTvDateEnd'");
        target.mTvDateEnd = finder.castView(view, R.id.tv_date_end, "field 'mTvDateEnd'");
        view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.ll_date_time_is, "field 'mLlDateTimeIs'");
        target.mLlDateTimeIs = finder.castView(view, R.id.ll_date_time_is, "field 'mLlDateTimeIs'");
        view = finder.findRequiredView(source, R.id.tv_date_time_is, "field 'mTvDateTimeIs'");
        target.mTvDateTimeIs = finder.castView(view, R.id.tv_date_time_is, "field 'mTvDateTimeIs'");
        view = finder.findRequiredView(source, R.id.ll_date_time_between, "field 'mLlDateTimeBetween'");
        target.mLlDateTimeBetween = finder.castView(view, R.id.ll_date_time_between, "field 'mLlDateTimeBetween'");
        view = finder.findRequiredView(source, R.id.tv_timezone, "field 'mTvTimezone'");
        target.mTvTimezone = finder.castView(view, R.id.tv_timezone, "field 'mTvTimezone'");

        return unbinder;
    }

    @Override
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends QuickSearchDateViewHolder> extends QuickSearchBaseViewHolder$$ViewBinder.InnerUnbinder<T> {

        protected InnerUnbinder(T target) {
            super(target);
        }

        @Override
        protected void unbind(T target) {
            super.unbind(target);
            target.mTvControlName = null;
            target.mTvSelectedContent = null;
            target.mTvExpend = null;
            target.mLlRight = null;
            target.mTvDateStart = null;
            target.mTvDateEnd = null;
            target.mRecyclerView = null;
            target.mLlDateTimeIs = null;
            target.mTvDateTimeIs = null;
            target.mLlDateTimeBetween = null;
            target.mTvTimezone = null;
        }
    }
}
