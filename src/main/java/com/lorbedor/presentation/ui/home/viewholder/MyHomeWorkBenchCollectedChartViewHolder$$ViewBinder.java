/*
 * Connects a MyHomeWorkBenchCollectedChartViewHolder to its layout for ButterKnife: bind looks up
 * three views by id, assigns them into the holder's fields and returns an InnerUnbinder that holds
 * the holder until unbind.
 */
package com.lorbedor.presentation.ui.home.viewholder;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;
import com.lorbedor.R;
import com.lorbedor.presentation.util.view.DrawableBoundsTextView;

/**
 * Binds the views of MyHomeWorkBenchCollectedChartViewHolder by id and clears them on unbind.
 */
public class MyHomeWorkBenchCollectedChartViewHolder$$ViewBinder<T extends MyHomeWorkBenchCollectedChartViewHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // castView casts to the field's type, so rv_charts must be a RecyclerView; a missing id
        // makes findRequiredView fail with the quoted field name.
        view = finder.findRequiredView(source, R.id.rv_charts, "field 'mRvCharts'");
        target.mRvCharts = finder.castView(view, R.id.rv_charts, "field 'mRvCharts'");
        view = finder.findRequiredView(source, R.id.dbt_more, "field 'mDbtMore'");
        target.mDbtMore = finder.castView(view, R.id.dbt_more, "field 'mDbtMore'");
        view = finder.findRequiredView(source, R.id.view_bottom_space, "field 'mViewBottomSpace'");
        target.mViewBottomSpace = finder.castView(view, R.id.view_bottom_space, "field 'mViewBottomSpace'");
        return unbinder;
    }

    /**
     * Protected so a subclass binder can supply a different unbinder.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends MyHomeWorkBenchCollectedChartViewHolder> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // After the first call target is null, so a second unbind throws rather than clearing
            // again.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * Clears the same three fields bind set.
         */
        protected void unbind(T target) {
            target.mRvCharts = null;
            target.mDbtMore = null;
            target.mViewBottomSpace = null;
        }
    }
}
