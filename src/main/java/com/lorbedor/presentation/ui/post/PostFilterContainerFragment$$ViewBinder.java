/*
 * Binds the container view of PostFilterContainerFragment. bind looks up the required view with id
 * fl_container in the given source, casts it to FrameLayout and stores it in the fragment's
 * mFlContainer. It then returns an unbinder that clears that field again.
 */
package com.lorbedor.presentation.ui.post;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorbedor.R;

/**
 * ViewBinder生成的代码，不需要理解具体得实现方式，可以当成正常的ButterKnife使用就可以了。
 */
public class PostFilterContainerFragment$$ViewBinder<T extends PostFilterContainerFragment> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.fl_container, "field 'mFlContainer'");
        target.mFlContainer = (FrameLayout) finder.castView(view, R.id.fl_container, "field 'mFlContainer'");
        return unbinder;
    }

    /**
     * Subclasses can override this to supply an unbinder that also clears fields of their own.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    protected static class InnerUnbinder<T extends PostFilterContainerFragment> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second call throws, because the target reference is cleared after the first
            // unbind.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        protected void unbind(final T target) {
            target.mFlContainer = null;
        }
    }
}
