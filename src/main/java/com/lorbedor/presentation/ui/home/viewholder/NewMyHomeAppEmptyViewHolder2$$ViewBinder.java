/*
 * Connects a NewMyHomeAppEmptyViewHolder2 to its layout for ButterKnife: bind fills six holder
 * fields by id and returns an InnerUnbinder that holds the holder, and the owner calls unbind on
 * it once.
 */
package com.lorbedor.presentation.ui.home.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;
import com.lorbedor.R;

/**
 * Binds the views of NewMyHomeAppEmptyViewHolder2 by id and clears them on unbind.
 */
public class NewMyHomeAppEmptyViewHolder2$$ViewBinder<T extends NewMyHomeAppEmptyViewHolder2> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // Made first, through the createUnbinder hook, and returned after all six lookups succeed.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // findRequiredView fails when the id is absent, naming the quoted field; castView casts to
        // the type of the field assigned.
        view = finder.findRequiredView(source, R.id.ll_empty, "field 'mLlEmpty'");
        target.mLlEmpty = finder.castView(view, R.id.ll_empty, "field 'mLlEmpty'");
        view = finder.findRequiredView(source, R.id.rl_create, "field 'mRlCreate'");
        target.mRlCreate = finder.castView(view, R.id.rl_create, "field 'mRlCreate'");
        view = finder.findRequiredView(source, R.id.rl_join, "field 'mRlJoin'");
        target.mRlJoin = finder.castView(view, R.id.rl_join, "field 'mRlJoin'");
        view = finder.findRequiredView(source, R.id.tv_join, "field 'mTvJoin'");
        target.mTvJoin = finder.castView(view, R.id.tv_join, "field 'mTvJoin'");
        view = finder.findRequiredView(source, R.id.tv_create, "field 'mTvCreate'");
        target.mTvCreate = finder.castView(view, R.id.tv_create, "field 'mTvCreate'");
        view = finder.findRequiredView(source, R.id.tv_tips, "field 'mTvTips'");
        target.mTvTips = finder.castView(view, R.id.tv_tips, "field 'mTvTips'");
        return unbinder;
    }

    /**
     * Protected so that a subclass binder can return an unbinder that clears extra fields.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends NewMyHomeAppEmptyViewHolder2> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // The null check rejects a second unbind; nulling target afterwards drops the
            // unbinder's hold on the holder.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * Must null every field bind assigned, in step with it.
         */
        protected void unbind(T target) {
            target.mLlEmpty = null;
            target.mRlCreate = null;
            target.mRlJoin = null;
            target.mTvJoin = null;
            target.mTvCreate = null;
            target.mTvTips = null;
        }
    }
}
