/*
 * Connects a SearchAppsViewHolder to its four views by id. bind needs all four ids in the row's
 * layout and throws at the first one that is absent or of the wrong class. The unbinder it returns
 * nulls the same fields once, and a second unbind call throws.
 */
package com.lorbedor.presentation.ui.search.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;
import com.lorbedor.R;

/**
 * Binds the views of SearchAppsViewHolder by id and clears them on unbind.
 */
public class SearchAppsViewHolder$$ViewBinder<T extends SearchAppsViewHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The unbinder is created up front but returned only after every lookup succeeds, so a
        // failed bind leaves the caller nothing to unbind.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.iv_icon, "field 'mIvIcon'");
        target.mIvIcon = finder.castView(view, R.id.iv_icon, "field 'mIvIcon'");
        view = finder.findRequiredView(source, R.id.rl_bg, "field 'mRlBg'");
        target.mRlBg = finder.castView(view, R.id.rl_bg, "field 'mRlBg'");
        view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
        target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
        view = finder.findRequiredView(source, R.id.tv_project_name, "field 'mTvProjectName'");
        target.mTvProjectName = finder.castView(view, R.id.tv_project_name, "field 'mTvProjectName'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends SearchAppsViewHolder> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // target turns null after the first call, which is what makes any later call throw
            // here.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * Clears the same four fields bind assigns, so the holder keeps no view after unbind. New
         * fields bound above need a line here.
         */
        protected void unbind(T target) {
            target.mIvIcon = null;
            target.mRlBg = null;
            target.mTvName = null;
            target.mTvProjectName = null;
        }
    }
}
