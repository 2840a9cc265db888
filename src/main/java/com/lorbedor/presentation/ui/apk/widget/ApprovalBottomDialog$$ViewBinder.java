/*
 * Looks up the title TextView and the RecyclerView inside source and assigns them to the dialog's
 * mTvTitle and mRecyclerView. bind returns an unbinder that later sets those same fields back to
 * null. Both lookups use findRequiredView, so a layout lacking either id makes bind fail. The
 * fields are assigned directly, so they must stay non-private.
 */
package com.lorbedor.presentation.ui.apk.widget;

import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;
import com.lorbedor.R;

/**
 * Binds the views of ApprovalBottomDialog by id and clears them on unbind.
 */
public class ApprovalBottomDialog$$ViewBinder<T extends ApprovalBottomDialog> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
        view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
        return unbinder;
    }

    /**
     * Protected so a subclass binder can return its own InnerUnbinder that clears additional
     * fields.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends ApprovalBottomDialog> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second unbind() throws, because target is set to null after the first.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            // Dropping the reference means the unbinder no longer holds the dialog once unbound.
            target = null;
        }

        protected void unbind(T target) {
            target.mTvTitle = null;
            target.mRecyclerView = null;
        }
    }
}
