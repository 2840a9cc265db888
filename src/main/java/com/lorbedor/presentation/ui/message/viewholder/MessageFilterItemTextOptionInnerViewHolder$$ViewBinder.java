/*
 * Butter Knife view binder for one text option in a message filter. It binds the value text and
 * its background container by id. The returned unbinder nulls both fields once.
 */
package com.lorbedor.presentation.ui.message.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorbedor.R;

public class MessageFilterItemTextOptionInnerViewHolder$$ViewBinder<T extends MessageFilterItemTextOptionInnerViewHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The unbinder is returned only after both required views have been found and cast.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // A missing id or a wrong view type throws from the finder and names the field in the
        // message.
        view = finder.findRequiredView(source, R.id.tv_value, "field 'mTvValue'");
        target.mTvValue = (TextView) finder.castView(view, R.id.tv_value, "field 'mTvValue'");
        view = finder.findRequiredView(source, R.id.ll_bg, "field 'mLlBg'");
        target.mLlBg = (LinearLayout) finder.castView(view, R.id.ll_bg, "field 'mLlBg'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    protected static class InnerUnbinder<T extends MessageFilterItemTextOptionInnerViewHolder> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // The null target is the cleared marker, so a repeat unbind throws instead of running
            // again.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        protected void unbind(T target) {
            target.mTvValue = null;
            target.mLlBg = null;
        }
    }
}
