/*
 * Finds three RadioButtons and three LinearLayouts of CustomAppGuideConfigActivity by id and
 * stores them in the activity's fields. The returned Unbinder sets all six fields back to null and
 * can be used only once.
 */
package com.lorbedor.presentation.ui.app;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;
import com.lorbedor.R;

/**
 * Binds the views of CustomAppGuideConfigActivity by id and clears them on unbind.
 */
public class CustomAppGuideConfigActivity$$ViewBinder<T extends CustomAppGuideConfigActivity> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The unbinder is created first and holds the target until unbind is called.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // Each lookup fails if its id is missing from the source or the view is not of the field's
        // type, and the message names the field. Fields assigned before a failing lookup stay set.
        view = finder.findRequiredView(source, R.id.rb_list, "field 'mRbList'");
        target.mRbList = finder.castView(view, R.id.rb_list, "field 'mRbList'");
        view = finder.findRequiredView(source, R.id.rb_grade, "field 'mRbGrade'");
        target.mRbGrade = finder.castView(view, R.id.rb_grade, "field 'mRbGrade'");
        view = finder.findRequiredView(source, R.id.rb_bottom_guide, "field 'mRbBottomGuide'");
        target.mRbBottomGuide = finder.castView(view, R.id.rb_bottom_guide, "field 'mRbBottomGuide'");
        view = finder.findRequiredView(source, R.id.ll_grade, "field 'mLlGrad'");
        target.mLlGrad = finder.castView(view, R.id.ll_grade, "field 'mLlGrad'");
        view = finder.findRequiredView(source, R.id.ll_list, "field 'mLlList'");
        target.mLlList = finder.castView(view, R.id.ll_list, "field 'mLlList'");
        view = finder.findRequiredView(source, R.id.ll_bottom_guide, "field 'mLlBottomGuide'");
        target.mLlBottomGuide = finder.castView(view, R.id.ll_bottom_guide, "field 'mLlBottomGuide'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends CustomAppGuideConfigActivity> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second unbind throws, because the first one set target to null.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * Hook for subclasses. The final unbind() calls it exactly once with the stored target,
         * and it must clear every field that bind assigned.
         */
        protected void unbind(T target) {
            target.mRbList = null;
            target.mRbGrade = null;
            target.mRbBottomGuide = null;
            target.mLlGrad = null;
            target.mLlList = null;
            target.mLlBottomGuide = null;
        }
    }
}
