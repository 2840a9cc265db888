/*
 * Binds three views of HomeGroupDetailActivity. bind looks each one up by id in source, casts it
 * to its field's type and assigns it, then returns an unbinder holding the activity. The first
 * unbind call nulls the same three fields and drops the activity; a second call throws.
 */
package com.lorbedor.presentation.ui.home;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;
import com.lorbedor.R;
import com.lorbedor.app.views.RefreshLayout;
import com.lorbedor.presentation.util.view.CommonEmptyLayout;

/**
 * Binds the views of HomeGroupDetailActivity by id and clears them on unbind.
 */
public class HomeGroupDetailActivity$$ViewBinder<T extends HomeGroupDetailActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // findRequiredView throws, naming the field, when the id is missing, so all three views
        // must exist in the layout.
        view = finder.findRequiredView(source, R.id.mRefreshLayout, "field 'mRefreshLayout'");
        target.mRefreshLayout = finder.castView(view, R.id.mRefreshLayout, "field 'mRefreshLayout'");
        view = finder.findRequiredView(source, R.id.mRecyclerView, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.mRecyclerView, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.mEmptyLayout, "field 'mEmptyLayout'");
        target.mEmptyLayout = finder.castView(view, R.id.mEmptyLayout, "field 'mEmptyLayout'");
        return unbinder;
    }

    /**
     * A subclass may override this to return an unbinder that clears further fields.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends HomeGroupDetailActivity> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            // Dropping the reference is what makes a second unbind throw.
            target = null;
        }

        protected void unbind(T target) {
            target.mRefreshLayout = null;
            target.mRecyclerView = null;
            target.mEmptyLayout = null;
        }
    }
}
