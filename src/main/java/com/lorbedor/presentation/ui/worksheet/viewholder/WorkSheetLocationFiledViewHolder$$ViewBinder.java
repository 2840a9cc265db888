/*
 * Looks up each view the location-field row uses in the given source and stores it in the matching
 * package-visible field of the holder, then returns an unbinder that clears those fields again.
 * bind performs sixteen lookups in a fixed sequence. Each lookup pairs findRequiredView with
 * castView under the same id and field description, so a missing view or a view of the wrong type
 * is reported by field name. The returned InnerUnbinder keeps the target until unbind is called
 * once, and a second call throws.
 */
package com.lorbedor.presentation.ui.worksheet.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorbedor.R;
import com.lorbedor.presentation.ui.worksheet.customview.CustomLayout;

public class WorkSheetLocationFiledViewHolder$$ViewBinder<T extends WorkSheetLocationFiledViewHolder> implements ViewBinder<T> {
    @Override
    public Unbinder bind(final Finder finder, final T target, Object source) {
        // The unbinder is created before any lookup, but it is returned only after all sixteen
        // lookups succeed. If a lookup throws, the caller never receives it.
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // findRequiredView fails when the id is absent from the source. The quoted description is
        // the text used to name the field in that failure.
        view = finder.findRequiredView(source, R.id.tv_control_name, "field 'mTvControlName'");
        target.mTvControlName = (TextView) finder.castView(view, R.id.tv_control_name, "field 'mTvControlName'");
        view = finder.findRequiredView(source, R.id.iv_desc, "field 'mIvDesc'");
        target.mIvDesc = (ImageView) finder.castView(view, R.id.iv_desc, "field 'mIvDesc'");
        view = finder.findRequiredView(source, R.id.ll_control_name, "field 'mLlControlName'");
        target.mLlControlName = (LinearLayout) finder.castView(view, R.id.ll_control_name, "field 'mLlControlName'");
        view = finder.findRequiredView(source, R.id.et_control_value, "field 'mEtControlValue'");
        // The field is typed and cast as a TextView, so the layout may place any TextView subclass
        // under this id.
        target.mEtControlValue = (TextView) finder.castView(view, R.id.et_control_value, "field 'mEtControlValue'");
        view = finder.findRequiredView(source, R.id.iv_start_location, "field 'mIvStartLocation'");
        target.mIvStartLocation = (ImageView) finder.castView(view, R.id.iv_start_location, "field 'mIvStartLocation'");
        view = finder.findRequiredView(source, R.id.ll_not_set_address, "field 'mLlNotSetAddress'");
        target.mLlNotSetAddress = (LinearLayout) finder.castView(view, R.id.ll_not_set_address, "field 'mLlNotSetAddress'");
        view = finder.findRequiredView(source, R.id.tv_address_name, "field 'mTvAddressName'");
        target.mTvAddressName = (TextView) finder.castView(view, R.id.tv_address_name, "field 'mTvAddressName'");
        view = finder.findRequiredView(source, R.id.tv_address_detail, "field 'mTvAddressDetail'");
        target.mTvAddressDetail = (TextView) finder.castView(view, R.id.tv_address_detail, "field 'mTvAddressDetail'");
        view = finder.findRequiredView(source, R.id.iv_map, "field 'mIvMap'");
        target.mIvMap = (ImageView) finder.castView(view, R.id.iv_map, "field 'mIvMap'");
        view = finder.findRequiredView(source, R.id.iv_delete, "field 'mIvDelete'");
        target.mIvDelete = (ImageView) finder.castView(view, R.id.iv_delete, "field 'mIvDelete'");
        view = finder.findRequiredView(source, R.id.layout_address_result, "field 'mLayoutAddressResult'");
        target.mLayoutAddressResult = (CardView) finder.castView(view, R.id.layout_address_result, "field 'mLayoutAddressResult'");
        view = finder.findRequiredView(source, R.id.ll_lat_longt, "field 'mLlLatLongt'");
        target.mLlLatLongt = (LinearLayout) finder.castView(view, R.id.ll_lat_longt, "field 'mLlLatLongt'");
        view = finder.findRequiredView(source, R.id.iv_no_permission_edit, "field 'mIvNoPermissionEdit'");
        target.mIvNoPermissionEdit = (ImageView) finder.castView(view, R.id.iv_no_permission_edit, "field 'mIvNoPermissionEdit'");
        view = finder.findRequiredView(source, R.id.tv_required_input, "field 'mTvRequiredInput'");
        target.mTvRequiredInput = (TextView) finder.castView(view, R.id.tv_required_input, "field 'mTvRequiredInput'");
        view = finder.findRequiredView(source, R.id.custom_layout, "field 'mCustomLayout'");
        // Uses the same cast path as the platform views. The view under custom_layout must be a
        // CustomLayout or the cast fails with this field's description.
        target.mCustomLayout = (CustomLayout) finder.castView(view, R.id.custom_layout, "field 'mCustomLayout'");
        view = finder.findRequiredView(source, R.id.tv_lng_lat, "field 'mTvLngLat'");
        target.mTvLngLat = (TextView) finder.castView(view, R.id.tv_lng_lat, "field 'mTvLngLat'");

        return unbinder;
    }

    /**
     * This protected factory lets a subclass supply its own InnerUnbinder, for example one that
     * clears extra fields, without rewriting bind.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    /**
     * Holds the bound holder so that its view references can be dropped later. After unbind it
     * holds nothing.
     */
    protected static class InnerUnbinder<T extends WorkSheetLocationFiledViewHolder> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // target is set to null after the first unbind, so a second call on the same unbinder
            // fails here rather than silently doing nothing.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            // Dropping the target after clearing means the unbinder no longer keeps the holder
            // reachable.
            target = null;
        }

        /**
         * Clears exactly the sixteen fields that bind assigns. A field added to bind needs a
         * matching line here, or it keeps its view after unbind.
         */
        protected void unbind(T target) {
            target.mTvControlName = null;
            target.mIvDesc = null;
            target.mLlControlName = null;
            target.mEtControlValue = null;
            target.mIvStartLocation = null;
            target.mLlNotSetAddress = null;
            target.mTvAddressName = null;
            target.mTvAddressDetail = null;
            target.mIvMap = null;
            target.mIvDelete = null;
            target.mLayoutAddressResult = null;
            target.mLlLatLongt = null;
            target.mIvNoPermissionEdit = null;
            target.mTvRequiredInput = null;
            target.mCustomLayout = null;
            target.mTvLngLat = null;
        }
    }
}
