/*
 * Connects the inner offline-sheet row holder to its four views. bind finds each required id in
 * the source, casts it to the field type and assigns it, and the returned unbinder later nulls
 * those fields. The strings passed along name the field in the error raised when a view is missing
 * or has the wrong type.
 */
package com.lorbedor.presentation.ui.worksheet.viewholder.offline;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorbedor.R;

public class OfflineWorkSheetVHolder$$ViewBinder<T extends OfflineWorkSheetVHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        OfflineWorkSheetVHolder$$ViewBinder.InnerUnbinder unbinder = this.createUnbinder(target);
        target.mLayoutLeft = (ConstraintLayout)((ConstraintLayout)finder.castView((View)finder.findRequiredView(source, R.id.layout_left, "field 'mLayoutLeft'"), R.id.layout_left, "field 'mLayoutLeft'"));
        target.mIvIcon = (ImageView)((ImageView)finder.castView((View)finder.findRequiredView(source, R.id.iv_icon, "field 'mIvIcon'"), R.id.iv_icon, "field 'mIvIcon'"));
        target.mTvSheetName = (TextView)((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_sheet_name, "field 'mTvSheetName'"), R.id.tv_sheet_name, "field 'mTvSheetName'"));
        target.mTvCount = (TextView)((TextView)finder.castView((View)finder.findRequiredView(source, R.id.tv_count, "field 'mTvCount'"), R.id.tv_count, "field 'mTvCount'"));
        return unbinder;
    }

    /**
     * Protected, so a subclass may return its own unbinder.
     */
    protected OfflineWorkSheetVHolder$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
        return new OfflineWorkSheetVHolder$$ViewBinder.InnerUnbinder(target);
    }

    protected static class InnerUnbinder<T extends OfflineWorkSheetVHolder> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        /**
         * A second call throws IllegalStateException because the first call dropped the target
         * reference after clearing its fields.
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
         * Clears the same four fields that bind assigned.
         */
        protected void unbind(T target) {
            target.mLayoutLeft = null;
            target.mIvIcon = null;
            target.mTvSheetName = null;
            target.mTvCount = null;
        }
    }
}
