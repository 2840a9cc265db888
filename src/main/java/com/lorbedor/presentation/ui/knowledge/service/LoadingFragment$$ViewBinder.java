/*
 * Binds a LoadingFragment's RecyclerView and empty-state layout through ButterKnife's Finder, and
 * returns a LoadingUnbinder that later sets both fields back to null. bind creates the unbinder
 * first. It then finds each required view by id and casts it to the field's type, so a missing id
 * or a wrong view class fails inside bind rather than later in the fragment.
 */
package com.lorbedor.presentation.ui.knowledge.service;

import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorbedor.R;

public class LoadingFragment$$ViewBinder<T extends LoadingFragment> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The unbinder keeps the target from here on and clears its fields only when unbind is
        // called.
        Unbinder unbinder = createUnbinder(target);
        target.mLoadListView = finder.castView(finder.findRequiredView(source, R.id.recycler_view, "field 'mLoadListView'"), R.id.recycler_view, "field 'mLoadListView'");
        target.mEmptyView = finder.castView(finder.findRequiredView(source, R.id.layout_file_node_empty, "field 'mEmptyView'"), R.id.layout_file_node_empty, "field 'mEmptyView'");
        return unbinder;
    }

    protected com.lorbedor.presentation.ui.knowledge.service.LoadingFragment$$ViewBinder.LoadingUnbinder<T> createUnbinder(T target) {
        return new LoadingUnbinder<T>(target);
    }

    protected static class LoadingUnbinder<T extends LoadingFragment> implements Unbinder {
        private T target;

        protected LoadingUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // Unbinding works once: the first call releases the views and drops the target, so a
            // second call finds it null and throws.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            releaseViews(target);
            target = null;
        }

        protected void releaseViews(T target) {
            target.mLoadListView = null;
            target.mEmptyView = null;
        }
    }
}
