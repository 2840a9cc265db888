/*
 * Finds the time text and its ConstraintLayout container for a
 * PersonalStatusDurationItemViewHolder and assigns them to its fields. The returned Unbinder
 * clears both. Both lookups are required, so a missing id or a wrong view class throws at bind
 * time.
 */
package com.lorbedor.presentation.ui.mine.viewholder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorbedor.R;

public class PersonalStatusDurationItemViewHolder$$ViewBinder<T extends PersonalStatusDurationItemViewHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The unbinder comes from an overridable factory before the lookups, so a subclass can
        // clear extra fields.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        target.mTvTime = finder.castView(finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'"), R.id.tv_time, "field 'mTvTime'");
        // The container field takes the ll_time id, not a root id, and that view must be a
        // ConstraintLayout or the cast fails.
        target.mRoot = finder.castView(finder.findRequiredView(source, R.id.ll_time, "field 'mRoot'"), R.id.ll_time, "field 'mRoot'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    protected static class InnerUnbinder<T extends PersonalStatusDurationItemViewHolder> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // After one unbind the target is null, so a second call throws.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        protected void unbind(T target) {
            target.mTvTime = null;
            target.mRoot = null;
        }
    }
}
