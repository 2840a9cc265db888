/*
 * Binds the step label of ScheduleSubscribeFragment. bind looks up the required view tv_step_1 in
 * the source, casts it to TextView and stores it in the fragment's mTvStep1, then returns an
 * InnerUnbinder that holds the fragment. Calling unbind on that object later nulls the field and
 * drops the fragment reference, and it may be called only once.
 */
package com.lorbedor.presentation.ui.schedule;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorbedor.R;

/**
 * ViewBinder生成的代码，不需要理解具体得实现方式，可以当成正常的ButterKnife使用就可以了。
 */
public class ScheduleSubscribeFragment$$ViewBinder<T extends ScheduleSubscribeFragment> implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.tv_step_1, "field 'mTvStep1'");
        target.mTvStep1 = (TextView) finder.castView(view, R.id.tv_step_1, "field 'mTvStep1'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    protected static class InnerUnbinder<T extends ScheduleSubscribeFragment> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second unbind finds target already null and throws rather than clearing twice.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        protected void unbind(final T target) {
            target.mTvStep1 = null;
        }
    }
}
