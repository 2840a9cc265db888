/*
 * Connects and disconnects the base quick-search holder's view fields. bind looks up each required
 * view by id in the source, casts it and stores it on the target. It then returns an unbinder made
 * by createUnbinder; subclass binders override that factory so the returned object also clears
 * their own fields. Calling unbind on that object nulls the fields, and it can be called only
 * once.
 */
package com.lorbedor.presentation.ui.worksheet.viewholder.quicksearch;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorbedor.R;

public class QuickSearchBaseViewHolder$$ViewBinder<T extends QuickSearchBaseViewHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // The unbinder comes from an overridable factory, so a subclass binder that calls
        // super.bind gets its own unbinder type back.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        // findRequiredView fails, naming the field in its message, when the id is absent from the
        // holder's view tree, so every id looked up here must exist in the inflated layout.
        target.mTvRequired = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_required, "field 'mTvRequired'"), R.id.tv_required, "field 'mTvRequired'");
        target.mTvControlName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_control_name, "field 'mTvControlName'"), R.id.tv_control_name, "field 'mTvControlName'");
        target.mTvSelectedContent = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_selected_content, "field 'mTvSelectedContent'"), R.id.tv_selected_content, "field 'mTvSelectedContent'");
        target.mTvTimezone = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_timezone, "field 'mTvTimezone'"), R.id.tv_timezone, "field 'mTvTimezone'");
        target.mTvExpend = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_expend, "field 'mTvExpend'"), R.id.tv_expend, "field 'mTvExpend'");
        target.mLlRight = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_right, "field 'mLlRight'"), R.id.ll_right, "field 'mLlRight'");
        target.mRlContentContainer = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_content_container, "field 'mRlContentContainer'"), R.id.rl_content_container, "field 'mRlContentContainer'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends QuickSearchBaseViewHolder> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        /**
         * The target reference is cleared after the first call, so a second call throws instead of
         * nulling the fields again.
         */
        @Override
        public final void unbind() {
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * Subclass unbinders override this and call it first, then clear their own fields.
         */
        protected void unbind(T target) {
            target.mTvRequired = null;
            target.mTvControlName = null;
            target.mTvSelectedContent = null;
            target.mTvTimezone = null;
            target.mTvExpend = null;
            target.mLlRight = null;
            target.mRlContentContainer = null;
        }
    }
}
