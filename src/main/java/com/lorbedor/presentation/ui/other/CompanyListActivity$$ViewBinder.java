/*
 * Looks up refresh_layout and recycler_view in source and assigns them to the target's
 * mRefreshLayout and mRecyclerView. bind returns an InnerUnbinder that keeps the target until
 * unbind. unbind nulls both fields and forgets the target, so it can run only once.
 */
package com.lorbedor.presentation.ui.other;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;
import com.lorbedor.R;
import com.lorbedor.app.views.RefreshLayout;

/**
 * Binds the views of CompanyListActivity by id and clears them on unbind.
 */
public class CompanyListActivity$$ViewBinder<T extends CompanyListActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // findRequiredView fails if the id is absent from the layout. The string names the field
        // for that failure's message.
        view = finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
        // castView checks that the found view fits the field's type before the assignment.
        target.mRefreshLayout = finder.castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");
        view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
        return unbinder;
    }

    /**
     * Protected, so a binder for a subclass can return an unbinder that also clears that
     * subclass's fields.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends CompanyListActivity> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second unbind throws instead of silently doing nothing.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * Nulling the fields drops the activity's references to its views after unbind.
         */
        protected void unbind(T target) {
            target.mRefreshLayout = null;
            target.mRecyclerView = null;
        }
    }
}
