/*
 * Connects the outer offline-app row holder to its views. bind looks up each required id in the
 * source, casts it to the field's type and assigns it, then returns an unbinder that later clears
 * those same fields. The descriptive strings name the field in the error raised when a view is
 * missing or has the wrong type.
 */
package com.lorbedor.presentation.ui.worksheet.viewholder.offline;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorbedor.R;

public class OfflineWorkSheetOutVHolder$$ViewBinder<T extends OfflineWorkSheetOutVHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        OfflineWorkSheetOutVHolder$$ViewBinder.InnerUnbinder unbinder = this.createUnbinder(target);
        target.innerRecyclerView = (RecyclerView)((RecyclerView)finder.castView((View)finder.findRequiredView(source, R.id.recycler_view, "field 'innerRecyclerView'"), R.id.recycler_view, "field 'innerRecyclerView'"));
        target.layoutExpand = (ConstraintLayout)((ConstraintLayout)finder.castView((View)finder.findRequiredView(source, R.id.layout_app, "field 'layoutExpand'"), R.id.layout_app, "field 'layoutExpand'"));
        target.mIvArrow = (ImageView)((ImageView)finder.castView((View)finder.findRequiredView(source, R.id.iv_arrow, "field 'mIvArrow'"), R.id.iv_arrow, "field 'mIvArrow'"));
        // The icon background field is declared as a plain View, so no cast step is needed.
        target.mViewAppIconBg =  finder.findRequiredView(source, R.id.view_app_icon_bg, "field 'mViewAppIconBg'");
        target.mIvAppIcon = (ImageView)((ImageView)finder.castView((View)finder.findRequiredView(source, R.id.iv_app_icon, "field 'mIvAppIcon'"), R.id.iv_app_icon, "field 'mIvAppIcon'"));
        target.mTvAppName = (TextView)((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_app_name, "field 'mTvAppName'"), R.id.tv_app_name, "field 'mTvAppName'"));
        return unbinder;
    }

    /**
     * Protected, so a subclass may return its own unbinder for the same target.
     */
    protected OfflineWorkSheetOutVHolder$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
        return new OfflineWorkSheetOutVHolder$$ViewBinder.InnerUnbinder(target);
    }

    protected static class InnerUnbinder<T extends OfflineWorkSheetOutVHolder> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        /**
         * Unbinding works once: the first call nulls the holder's view fields and drops the target
         * reference, and any later call throws IllegalStateException.
         */
        public final void unbind() {
            if(this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                this.unbind(this.target);
                this.target = null;
            }
        }

        /**
         * Nulls exactly the six fields assigned in bind, releasing the holder's view references.
         */
        protected void unbind(T target) {
            target.innerRecyclerView = null;
            target.layoutExpand = null;
            target.mIvArrow = null;
            target.mViewAppIconBg = null;
            target.mIvAppIcon = null;
            target.mTvAppName = null;
        }
    }
}
