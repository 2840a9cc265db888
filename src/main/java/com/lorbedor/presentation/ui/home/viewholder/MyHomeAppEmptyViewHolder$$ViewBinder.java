/*
 * Connects a MyHomeAppEmptyViewHolder to its layout for ButterKnife: bind fills six holder fields
 * from the source view and returns an InnerUnbinder that holds the holder. The owner keeps that
 * unbinder and calls unbind once. The holder's fields must be non-private and in this package for
 * the direct assignments to compile.
 */
package com.lorbedor.presentation.ui.home.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.percentlayout.widget.PercentRelativeLayout;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;
import com.lorbedor.R;

/**
 * Binds the views of MyHomeAppEmptyViewHolder by id and clears them on unbind.
 */
public class MyHomeAppEmptyViewHolder$$ViewBinder<T extends MyHomeAppEmptyViewHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The unbinder is made before any lookup, through the createUnbinder hook.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // findRequiredView fails when the id is missing from the layout, and the quoted field name
        // goes into that error; castView then casts the view to the type of the field it is
        // assigned to.
        view = finder.findRequiredView(source, R.id.rl_root_container, "field 'mRlRootContainer'");
        target.mRlRootContainer = finder.castView(view, R.id.rl_root_container, "field 'mRlRootContainer'");
        view = finder.findRequiredView(source, R.id.rl_iv_tv, "field 'mLlIvTv'");
        target.mLlIvTv = finder.castView(view, R.id.rl_iv_tv, "field 'mLlIvTv'");
        view = finder.findRequiredView(source, R.id.iv_divider, "field 'mDivider'");
        target.mDivider = finder.castView(view, R.id.iv_divider, "field 'mDivider'");
        view = finder.findRequiredView(source, R.id.ll_container, "field 'mLlContainer'");
        target.mLlContainer = finder.castView(view, R.id.ll_container, "field 'mLlContainer'");
        view = finder.findRequiredView(source, R.id.tvCreateCompany, "field 'mTvCreateCompany'");
        target.mTvCreateCompany = finder.castView(view, R.id.tvCreateCompany, "field 'mTvCreateCompany'");
        view = finder.findRequiredView(source, R.id.tvJoinCompany, "field 'mTvJoinCompany'");
        target.mTvJoinCompany = finder.castView(view, R.id.tvJoinCompany, "field 'mTvJoinCompany'");
        return unbinder;
    }

    /**
     * Protected so that a subclass binder can return an unbinder that clears more fields.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends MyHomeAppEmptyViewHolder> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second call throws instead of clearing twice, and target is set to null afterwards
            // so the unbinder stops referring to the holder.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * Nulls each field that bind assigned; a field added to bind needs a matching line here.
         */
        protected void unbind(T target) {
            target.mRlRootContainer = null;
            target.mLlIvTv = null;
            target.mDivider = null;
            target.mLlContainer = null;
            target.mTvCreateCompany = null;
            target.mTvJoinCompany = null;
        }
    }
}
