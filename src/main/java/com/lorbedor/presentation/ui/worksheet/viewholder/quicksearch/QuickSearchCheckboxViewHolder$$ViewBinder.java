/*
 * Extends the base binder for the checkbox row: it runs the base lookups, then fills the checkbox
 * holder's own view fields, and its unbinder clears both sets. The subclass declares fields with
 * the same names as the base, and these hide the base fields rather than replace them. The same
 * views are therefore stored twice: once in the base fields that the base bind uses, and once in
 * the subclass fields.
 */
package com.lorbedor.presentation.ui.worksheet.viewholder.quicksearch;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.library.flowlayout.NestedRecyclerView;
import com.lorbedor.R;

public class QuickSearchCheckboxViewHolder$$ViewBinder<T extends QuickSearchCheckboxViewHolder> extends QuickSearchBaseViewHolder$$ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // The cast holds because super.bind gets its unbinder from the overridden createUnbinder
        // below, which returns this nested type.
        InnerUnbinder<T> unbinder = (InnerUnbinder<T>) super.bind(finder, target, source);
        target.mTvControlName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_control_name, "field 'mTvControlName'"), R.id.tv_control_name, "field 'mTvControlName'");
        target.mTvSelectedContent = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_selected_content, "field 'mTvSelectedContent'"), R.id.tv_selected_content, "field 'mTvSelectedContent'");
        target.mTvExpend = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_expend, "field 'mTvExpend'"), R.id.tv_expend, "field 'mTvExpend'");
        target.mLlRight = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_right, "field 'mLlRight'"), R.id.ll_right, "field 'mLlRight'");
        target.mRecyclerView = (NestedRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'"), R.id.recycler_view, "field 'mRecyclerView'");
        return unbinder;
    }

    @Override
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends QuickSearchCheckboxViewHolder> extends QuickSearchBaseViewHolder$$ViewBinder.InnerUnbinder<T> {
        protected InnerUnbinder(T target) {
            super(target);
        }

        @Override
        protected void unbind(T target) {
            // Base fields are cleared first, then the same-named subclass fields and the nested
            // list.
            super.unbind(target);
            target.mTvControlName = null;
            target.mTvSelectedContent = null;
            target.mTvExpend = null;
            target.mLlRight = null;
            target.mRecyclerView = null;
        }
    }
}
