/*
 * Binds the three views of the QR-code table cell onto the holder's fields, on top of what the
 * base binder binds, and clears them again on unbind.
 */
package com.lorbedor.presentation.ui.worksheet.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lorbedor.R;

public class WorkSheetTableQrCodeViewHolder$$ViewBinder<T extends WorkSheetTableQrCodeViewHolder> extends BaseWorkSheetTableViewControlViewHolder$$ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, final T target, Object source) {
        // The cast relies on the base binder returning the object built by createUnbinder, which
        // is overridden below to return this InnerUnbinder.
        InnerUnbinder<T> unbinder = (InnerUnbinder<T>) super.bind(finder, target, source);

        View view;
        // findRequiredView fails with the given field description when the id is missing from the
        // layout, and castView does the same when the view type does not match the field.
        view = finder.findRequiredView(source, R.id.iv_signature, "field 'mIvSignature'");
        target.mIvSignature = finder.castView(view, R.id.iv_signature, "field 'mIvSignature'");
        view = finder.findRequiredView(source, R.id.card, "field 'mCard'");
        target.mCard = finder.castView(view, R.id.card, "field 'mCard'");
        view = finder.findRequiredView(source, R.id.root_view, "field 'mRootView'");
        target.mRootView = finder.castView(view, R.id.root_view, "field 'mRootView'");

        return unbinder;
    }

    @Override
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends WorkSheetTableQrCodeViewHolder> extends BaseWorkSheetTableViewControlViewHolder$$ViewBinder.InnerUnbinder<T> {

        protected InnerUnbinder(T target) {
            super(target);
        }

        @Override
        protected void unbind(T target) {
            // Base fields are cleared first, then this holder's own three views, so the holder
            // keeps none of them after unbinding.
            super.unbind(target);

            target.mIvSignature = null;
            target.mCard = null;
            target.mRootView = null;
        }
    }
}
