/*
 * Finds the title, value and selected-mark views of a DeveloperOptionsViewHolder inside a source
 * view and stores them in the holder's package-level fields. It returns an Unbinder that later
 * sets those same three fields back to null. Each lookup is required and cast to the field's type,
 * so a missing id or a view of the wrong class makes the Finder throw while bind is running.
 */
package com.lorbedor.presentation.ui.mine.viewholder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorbedor.R;

public class DeveloperOptionsViewHolder$$ViewBinder<T extends DeveloperOptionsViewHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The unbinder is made before any lookup through an overridable factory, so a subclass can
        // return its own InnerUnbinder that clears extra fields.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        target.mTvTitle = finder.castView(finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'"), R.id.tv_title, "field 'mTvTitle'");
        target.mTvValue = finder.castView(finder.findRequiredView(source, R.id.tv_value, "field 'mTvValue'"), R.id.tv_value, "field 'mTvValue'");
        target.mIvSelected = finder.castView(finder.findRequiredView(source, R.id.iv_selected, "field 'mIvSelected'"), R.id.iv_selected, "field 'mIvSelected'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    protected static class InnerUnbinder<T extends DeveloperOptionsViewHolder> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // The target is nulled after the first call, so a second unbind call on the same
            // Unbinder throws instead of clearing the fields twice.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        protected void unbind(T target) {
            target.mTvTitle = null;
            target.mTvValue = null;
            target.mIvSelected = null;
        }
    }
}
