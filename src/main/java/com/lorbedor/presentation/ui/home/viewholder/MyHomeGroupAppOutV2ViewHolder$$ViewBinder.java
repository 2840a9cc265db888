/*
 * Connects a MyHomeGroupAppOutV2ViewHolder to its layout for ButterKnife: bind looks up eleven
 * views by id, assigns them straight into the holder's fields and returns an InnerUnbinder holding
 * the holder. The owner keeps that unbinder and calls unbind once when the views are no longer
 * used; the holder's fields must be non-private and in this package, since this class writes them
 * directly.
 */
package com.lorbedor.presentation.ui.home.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;
import com.lorbedor.R;

/**
 * Binds the views of MyHomeGroupAppOutV2ViewHolder by id and clears them on unbind.
 */
public class MyHomeGroupAppOutV2ViewHolder$$ViewBinder<T extends MyHomeGroupAppOutV2ViewHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The unbinder comes from createUnbinder before the lookups, so a subclass can supply its
        // own.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // findRequiredView fails when an id is missing from the inflated layout, using the quoted
        // field name in its error; castView then casts to the field's type, so a view of another
        // class under that id fails here too.
        view = finder.findRequiredView(source, R.id.tvAppCount, "field 'mTvAppCount'");
        target.mTvAppCount = finder.castView(view, R.id.tvAppCount, "field 'mTvAppCount'");
        view = finder.findRequiredView(source, R.id.ivExpend, "field 'mIvExpend'");
        target.mIvExpend = finder.castView(view, R.id.ivExpend, "field 'mIvExpend'");
        // The nested list is found by the id rvApps and assigned to mRecyclerView; lookups go only
        // by id, so renaming the field changes this binder alone.
        view = finder.findRequiredView(source, R.id.rvApps, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.rvApps, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.space, "field 'mSpace'");
        target.mSpace = finder.castView(view, R.id.space, "field 'mSpace'");
        view = finder.findRequiredView(source, R.id.ll_expire_expend, "field 'mLlExpireExpend'");
        target.mLlExpireExpend = finder.castView(view, R.id.ll_expire_expend, "field 'mLlExpireExpend'");
        view = finder.findRequiredView(source, R.id.ivTypeIcon, "field 'mIvTypeIcon'");
        target.mIvTypeIcon = finder.castView(view, R.id.ivTypeIcon, "field 'mIvTypeIcon'");
        view = finder.findRequiredView(source, R.id.tvAllProjects, "field 'mTvAllProjects'");
        target.mTvAllProjects = finder.castView(view, R.id.tvAllProjects, "field 'mTvAllProjects'");
        view = finder.findRequiredView(source, R.id.tvTypeName, "field 'mTvTypeName'");
        target.mTvTypeName = finder.castView(view, R.id.tvTypeName, "field 'mTvTypeName'");
        view = finder.findRequiredView(source, R.id.spaceBottom, "field 'mBottomSpace'");
        target.mBottomSpace = finder.castView(view, R.id.spaceBottom, "field 'mBottomSpace'");
        view = finder.findRequiredView(source, R.id.tvEmptyTips, "field 'mTvEmptyTips'");
        target.mTvEmptyTips = finder.castView(view, R.id.tvEmptyTips, "field 'mTvEmptyTips'");
        view = finder.findRequiredView(source, R.id.wndEmpty, "field 'mWndEmpty'");
        target.mWndEmpty = finder.castView(view, R.id.wndEmpty, "field 'mWndEmpty'");
        return unbinder;
    }

    /**
     * Protected hook: a subclass binder can return an unbinder that also clears fields it adds.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    /**
     * Holds the holder only between bind and unbind.
     */
    protected static class InnerUnbinder<T extends MyHomeGroupAppOutV2ViewHolder> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A second unbind throws, since target is null after the first; the null also drops
            // the unbinder's reference to the holder.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * Sets to null every field that bind assigned; bind and this method must list the same
         * eleven fields.
         */
        protected void unbind(T target) {
            target.mTvAppCount = null;
            target.mIvExpend = null;
            target.mRecyclerView = null;
            target.mSpace = null;
            target.mLlExpireExpend = null;
            target.mIvTypeIcon = null;
            target.mTvAllProjects = null;
            target.mTvTypeName = null;
            target.mBottomSpace = null;
            target.mTvEmptyTips = null;
            target.mWndEmpty = null;
        }
    }
}
