/*
 * Binds the fragment's list and its refresh layout from the source by id and returns an unbinder
 * that clears both fields. bind needs a layout that holds both ids; after unbind the fields are
 * null and the fragment must not use them until bound again.
 */
package com.lorbedor.presentation.ui.home.fragment;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;
import com.lorbedor.R;
import com.lorbedor.app.views.RefreshLayout;

/**
 * Binds the views of HomeAppCategoryListFragment by id and clears them on unbind.
 */
public class HomeAppCategoryListFragment$$ViewBinder<T extends HomeAppCategoryListFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // The quoted text names the field only for the error thrown when the id is missing.
        view = finder.findRequiredView(source, R.id.mRecyclerView, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.mRecyclerView, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.mSwipeRefresh, "field 'mSwipeRefresh'");
        // castView infers its target type from the field, so mSwipeRefresh's declared type decides
        // the cast.
        target.mSwipeRefresh = finder.castView(view, R.id.mSwipeRefresh, "field 'mSwipeRefresh'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends HomeAppCategoryListFragment> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // target is nulled after the first unbind, so a repeated call throws instead of
            // clearing twice.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * Must list every field set in bind, or a view reference outlives the unbind.
         */
        protected void unbind(T target) {
            target.mRecyclerView = null;
            target.mSwipeRefresh = null;
        }
    }
}
