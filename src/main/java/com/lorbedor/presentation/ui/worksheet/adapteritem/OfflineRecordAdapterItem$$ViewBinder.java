/*
 * Fills the view fields of an OfflineRecordAdapterItem from a source view and clears them again
 * later. bind looks up each id through the Finder, casts the view to the field's type and assigns
 * it, then returns an InnerUnbinder that holds the target. Calling unbind on that object nulls the
 * same sixteen fields. Each field set in bind must also be cleared in unbind(T), so a view added
 * to one list needs adding to the other.
 */
package com.lorbedor.presentation.ui.worksheet.adapteritem;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorbedor.R;
import com.lorbedor.presentation.ui.worksheet.widget.RecordListItemView;

public class OfflineRecordAdapterItem$$ViewBinder<T extends OfflineRecordAdapterItem> implements ViewBinder<T> {
    @CallSuper
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        // The unbinder is made before any lookup, through the overridable createUnbinder, so a
        // subclass can return its own InnerUnbinder subclass that also clears extra fields.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // findRequiredView throws with the description string naming the field when the id is
        // absent from source, and castView throws the same way when the view is not of the field's
        // type; a layout missing any of these ids therefore stops binding at that field.
        view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
        target.mTvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
        view = finder.findRequiredView(source, R.id.tv_control1_title, "field 'mTvControl1Title'");
        target.mTvControl1Title = (TextView) finder.castView(view, R.id.tv_control1_title, "field 'mTvControl1Title'");
        view = finder.findRequiredView(source, R.id.rv_control1, "field 'mRvControl1'");
        target.mRvControl1 = (RecordListItemView) finder.castView(view, R.id.rv_control1, "field 'mRvControl1'");
        view = finder.findRequiredView(source, R.id.layout_control1, "field 'mLayoutControl1'");
        target.mLayoutControl1 = (ConstraintLayout) finder.castView(view, R.id.layout_control1, "field 'mLayoutControl1'");
        view = finder.findRequiredView(source, R.id.tv_control1_title2, "field 'mTvControl1Title2'");
        target.mTvControl1Title2 = (TextView) finder.castView(view, R.id.tv_control1_title2, "field 'mTvControl1Title2'");
        view = finder.findRequiredView(source, R.id.rv_control2, "field 'mRvControl2'");
        target.mRvControl2 = (RecordListItemView) finder.castView(view, R.id.rv_control2, "field 'mRvControl2'");
        view = finder.findRequiredView(source, R.id.layout_control2, "field 'mLayoutControl2'");
        target.mLayoutControl2 = (ConstraintLayout) finder.castView(view, R.id.layout_control2, "field 'mLayoutControl2'");
        view = finder.findRequiredView(source, R.id.tv_update_time_title, "field 'mTvUpdateTimeTitle'");
        target.mTvUpdateTimeTitle = (TextView) finder.castView(view, R.id.tv_update_time_title, "field 'mTvUpdateTimeTitle'");
        view = finder.findRequiredView(source, R.id.tv_update_time_value, "field 'mTvUpdateTimeValue'");
        target.mTvUpdateTimeValue = (TextView) finder.castView(view, R.id.tv_update_time_value, "field 'mTvUpdateTimeValue'");
        view = finder.findRequiredView(source, R.id.layout_update_time, "field 'mLayoutUpdateTime'");
        target.mLayoutUpdateTime = (ConstraintLayout) finder.castView(view, R.id.layout_update_time, "field 'mLayoutUpdateTime'");
        view = finder.findRequiredView(source, R.id.card, "field 'mCard'");
        target.mCard = (CardView) finder.castView(view, R.id.card, "field 'mCard'");
        view = finder.findRequiredView(source, R.id.layout_record_content, "field 'mLayoutRecordContent'");
        target.mLayoutRecordContent = (ConstraintLayout) finder.castView(view, R.id.layout_record_content, "field 'mLayoutRecordContent'");
        view = finder.findRequiredView(source, R.id.layout_edit, "field 'mLayoutEdit'");
        target.mLayoutEdit = (ConstraintLayout) finder.castView(view, R.id.layout_edit, "field 'mLayoutEdit'");
        // The field is declared as plain View, so this lookup needs no cast.
        view = finder.findRequiredView(source, R.id.view_ver_divider, "field 'mViewVerDivider'");
        target.mViewVerDivider = view;
        view = finder.findRequiredView(source, R.id.layout_submit, "field 'mLayoutSubmit'");
        target.mLayoutSubmit = (ConstraintLayout) finder.castView(view, R.id.layout_submit, "field 'mLayoutSubmit'");
        view = finder.findRequiredView(source, R.id.layout_action, "field 'mLayoutAction'");
        target.mLayoutAction = (ConstraintLayout) finder.castView(view, R.id.layout_action, "field 'mLayoutAction'");
        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends OfflineRecordAdapterItem> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @CallSuper
        @Override
        public final void unbind() {
            // A second call throws, because target is set to null after the first one succeeds.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            target = null;
        }

        /**
         * Releases the item's references to its views; the item must not touch any of these fields
         * after this runs, or it will hit null.
         */
        protected void unbind(T target) {
            target.mTvTitle = null;
            target.mTvControl1Title = null;
            target.mRvControl1 = null;
            target.mLayoutControl1 = null;
            target.mTvControl1Title2 = null;
            target.mRvControl2 = null;
            target.mLayoutControl2 = null;
            target.mTvUpdateTimeTitle = null;
            target.mTvUpdateTimeValue = null;
            target.mLayoutUpdateTime = null;
            target.mCard = null;
            target.mLayoutRecordContent = null;
            target.mLayoutEdit = null;
            target.mViewVerDivider = null;
            target.mLayoutSubmit = null;
            target.mLayoutAction = null;
        }
    }
}
