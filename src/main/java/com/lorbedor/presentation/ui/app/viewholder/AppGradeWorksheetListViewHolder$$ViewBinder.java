/*
 * Connects the five view fields of AppGradeWorksheetListViewHolder to views looked up by id under
 * a source, and returns an Unbinder that clears them again. Each field goes through the same
 * steps: find the required view, cast it to the field's type, store it on the target. Compared
 * with the section binder it also binds mIvWorksheetHide and uses the ids tv_section_name and
 * recycler_view.
 */
package com.lorbedor.presentation.ui.app.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;
import com.lorbedor.R;

/**
 * Binds the views of AppGradeWorksheetListViewHolder by id and clears them on unbind.
 */
public class AppGradeWorksheetListViewHolder$$ViewBinder<T extends AppGradeWorksheetListViewHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // A missing id makes findRequiredView fail, and the quoted field name shows up in that
        // error.
        view = finder.findRequiredView(source, R.id.ll_section, "field 'mLlSection'");
        target.mLlSection = finder.castView(view, R.id.ll_section, "field 'mLlSection'");
        view = finder.findRequiredView(source, R.id.tv_section_name, "field 'mTvSectionName'");
        target.mTvSectionName = finder.castView(view, R.id.tv_section_name, "field 'mTvSectionName'");
        view = finder.findRequiredView(source, R.id.iv_expend, "field 'mIvExpend'");
        target.mIvExpend = finder.castView(view, R.id.iv_expend, "field 'mIvExpend'");
        view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
        // mIvWorksheetHide is bound last, and unbind must clear it as well.
        view = finder.findRequiredView(source, R.id.iv_worksheet_hide, "field 'mIvWorksheetHide'");
        target.mIvWorksheetHide = finder.castView(view, R.id.iv_worksheet_hide, "field 'mIvWorksheetHide'");
        return unbinder;
    }

    /**
     * An override can return an unbinder subclass that resets more fields.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends AppGradeWorksheetListViewHolder> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // Calling unbind twice throws, because target is null after the first call.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * Each field bound above is set back to null, so the holder keeps no reference to the
         * views.
         */
        protected void unbind(T target) {
            target.mLlSection = null;
            target.mTvSectionName = null;
            target.mIvExpend = null;
            target.mRecyclerView = null;
            target.mIvWorksheetHide = null;
        }
    }
}
