/*
 * Finds the one status view of a SelectPersonalStatusListViewHolder in a source view and stores it
 * in the holder's field. The returned Unbinder clears it again. The lookup is required and cast to
 * SelectPersonalStatusCustomView, so a missing or differently typed view throws.
 */
package com.lorbedor.presentation.ui.mine.viewholder;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorbedor.R;

public class SelectPersonalStatusListViewHolder$$ViewBinder<T extends SelectPersonalStatusListViewHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The unbinder is made through an overridable factory before the lookup, which lets a
        // subclass return its own unbinder.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        target.mStatusView = finder.castView(finder.findRequiredView(source, R.id.status_view, "field 'mStatusView'"), R.id.status_view, "field 'mStatusView'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    protected static class InnerUnbinder<T extends SelectPersonalStatusListViewHolder> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // Nulling the target after the first call makes any later unbind throw.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        protected void unbind(T target) {
            target.mStatusView = null;
        }
    }
}
