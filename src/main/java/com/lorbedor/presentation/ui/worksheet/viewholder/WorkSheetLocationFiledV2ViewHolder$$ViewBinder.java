/*
 * Connects WorkSheetLocationFiledV2ViewHolder's view fields to its layout through Butter Knife and
 * clears them again. bind looks up each view by id in source, casts it to the field's type, stores
 * it on the target and returns an unbinder holding that target. Calling unbind on that object
 * nulls the same fields, after which the holder must not use them.
 */
package com.lorbedor.presentation.ui.worksheet.viewholder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.google.android.gms.maps.MapView;
import com.lorbedor.R;

/**
 * Typed to the holder or a subclass so it can write the holder's package-visible fields directly.
 */
public class WorkSheetLocationFiledV2ViewHolder$$ViewBinder<T extends com.lorbedor.presentation.ui.worksheet.viewholder.WorkSheetLocationFiledV2ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first; if a required view is absent, findRequiredView throws and no
    // unbinder is returned.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // Each line pairs an id with a field name used only in error messages. A layout change that
    // removes or retypes one of these views therefore fails here at bind time.
    target.mIvStartLocation = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_start_location, "field 'mIvStartLocation'"), R.id.iv_start_location, "field 'mIvStartLocation'");
    target.mEtControlValue = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.et_control_value, "field 'mEtControlValue'"), R.id.et_control_value, "field 'mEtControlValue'");
    target.mLlNotSetAddress = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_not_set_address, "field 'mLlNotSetAddress'"), R.id.ll_not_set_address, "field 'mLlNotSetAddress'");
    target.mTvAddressName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_address_name, "field 'mTvAddressName'"), R.id.tv_address_name, "field 'mTvAddressName'");
    target.mTvAddressDetail = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_address_detail, "field 'mTvAddressDetail'"), R.id.tv_address_detail, "field 'mTvAddressDetail'");
    target.mTvLngLat = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_lng_lat, "field 'mTvLngLat'"), R.id.tv_lng_lat, "field 'mTvLngLat'");
    target.mLlLatLongt = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_lat_longt, "field 'mLlLatLongt'"), R.id.ll_lat_longt, "field 'mLlLatLongt'");
    target.mIvMap = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_map, "field 'mIvMap'"), R.id.iv_map, "field 'mIvMap'");
    target.mIvDelete = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_delete, "field 'mIvDelete'"), R.id.iv_delete, "field 'mIvDelete'");
    target.mLayoutAddressResult = (CardView) finder.castView((View) finder.findRequiredView(source, R.id.layout_address_result, "field 'mLayoutAddressResult'"), R.id.layout_address_result, "field 'mLayoutAddressResult'");
    target.mMapView = (MapView) finder.castView((View) finder.findRequiredView(source, R.id.mv_google_map, "field 'mMapView'"), R.id.mv_google_map, "field 'mMapView'");
    target.mFlMapViewContainer = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.fl_mapview_container, "field 'mFlMapViewContainer'"), R.id.fl_mapview_container, "field 'mFlMapViewContainer'");
    // mMapViewCover is declared as a plain View, so it needs no cast.
    target.mMapViewCover = (View) finder.findRequiredView(source, R.id.mapview_cover, "field 'mMapViewCover'");
    target.mTvOfflineTips = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_offline_tips, "field 'mTvOfflineTips'"), R.id.tv_offline_tips, "field 'mTvOfflineTips'");
    return unbinder;
  }

  /**
   * Overridable so a subclass binder can return an unbinder that also clears its own extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.lorbedor.presentation.ui.worksheet.viewholder.WorkSheetLocationFiledV2ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, because the first one cleared target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference after clearing lets the holder be collected even if this unbinder
      // is kept.
      target = null;
    }

    /**
     * Must null exactly the fields assigned in bind; a field added there but not here stays set
     * after unbind.
     */
    protected void unbind(T target) {
      target.mIvStartLocation = null;
      target.mEtControlValue = null;
      target.mLlNotSetAddress = null;
      target.mTvAddressName = null;
      target.mTvAddressDetail = null;
      target.mTvLngLat = null;
      target.mLlLatLongt = null;
      target.mIvMap = null;
      target.mIvDelete = null;
      target.mLayoutAddressResult = null;
      target.mMapView = null;
      target.mFlMapViewContainer = null;
      target.mMapViewCover = null;
      target.mTvOfflineTips = null;
    }
  }
}
