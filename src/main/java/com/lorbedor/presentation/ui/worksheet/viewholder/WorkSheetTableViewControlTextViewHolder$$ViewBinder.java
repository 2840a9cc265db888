/*
 * Fills the holder's mTvValue and mRootView from the views under source after the base binder has
 * set its own fields, and clears them again on unbind. Each id is looked up in source, cast to the
 * field's declared type and assigned.
 */
package com.lorbedor.presentation.ui.worksheet.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lorbedor.R;

/**
 * Binds the views of this holder on top of the bindings of
 * BaseWorkSheetTableViewControlViewHolder$$ViewBinder.
 */
public class WorkSheetTableViewControlTextViewHolder$$ViewBinder<T extends WorkSheetTableViewControlTextViewHolder> extends BaseWorkSheetTableViewControlViewHolder$$ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // The cast holds only while the base bind returns the unbinder made by createUnbinder,
        // which this class overrides to return its own InnerUnbinder type.
        InnerUnbinder<T> unbinder = (InnerUnbinder<T>) super.bind(finder, target, source);

        View view;
        // findRequiredView throws if the layout lacks this id.
        view = finder.findRequiredView(source, R.id.tv_value, "field 'mTvValue'");
        target.mTvValue = finder.castView(view, R.id.tv_value, "field 'mTvValue'");
        view = finder.findRequiredView(source, R.id.rootView, "field 'mRootView'");
        target.mRootView = finder.castView(view, R.id.rootView, "field 'mRootView'");

        return unbinder;
    }

    @Override
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends WorkSheetTableViewControlTextViewHolder> extends BaseWorkSheetTableViewControlViewHolder$$ViewBinder.InnerUnbinder<T> {

        protected InnerUnbinder(T target) {
            super(target);
        }

        @Override
        protected void unbind(T target) {
            super.unbind(target);

            // After super.unbind clears the base fields, these two are nulled so the holder no
            // longer points at the row's views.
            target.mTvValue = null;
            target.mRootView = null;
        }
    }
}
