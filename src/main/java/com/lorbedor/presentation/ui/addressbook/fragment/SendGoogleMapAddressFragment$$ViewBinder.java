/*
 * Binds the fragment's view fields to views in the inflated layout, and later clears them, using
 * ButterKnife's binder pattern. bind resolves each required id through the Finder, casts the view
 * to the field's type and assigns it. It then returns an InnerUnbinder that holds the target. That
 * unbinder's unbind nulls the same fifteen fields and may run only once.
 */
package com.lorbedor.presentation.ui.addressbook.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.google.android.gms.maps.MapView;
import com.lorbedor.R;
import com.lorbedor.presentation.util.view.DrawableBoundsTextView;

public class SendGoogleMapAddressFragment$$ViewBinder<T extends SendGoogleMapAddressFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder exists before any lookup but is returned only after all fifteen assignments
    // succeed. A missing required id is reported as an error, so a layout lacking one of these
    // views stops the bind partway, with the earlier fields already set.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // Each assignment finds the view by id in source and then checks it against the field type in
    // castView. The quoted text names the field in any failure message. mTvLocationLimit is cast
    // to DrawableBoundsTextView, so the layout must use that class for tv_location_limit.
    target.mTvLocation = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_location, "field 'mTvLocation'"), R.id.tv_location, "field 'mTvLocation'");
    target.mGoogleMap = (MapView) finder.castView((View) finder.findRequiredView(source, R.id.google_map, "field 'mGoogleMap'"), R.id.google_map, "field 'mGoogleMap'");
    target.mTvSearchKey = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_search_key, "field 'mTvSearchKey'"), R.id.tv_search_key, "field 'mTvSearchKey'");
    target.mLlSearch = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_search, "field 'mLlSearch'"), R.id.ll_search, "field 'mLlSearch'");
    target.mLinearlayoutSearchAddress = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.linearlayout_search_address, "field 'mLinearlayoutSearchAddress'"), R.id.linearlayout_search_address, "field 'mLinearlayoutSearchAddress'");
    target.mTextveiwOpenLocation = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.textveiw_open_location, "field 'mTextveiwOpenLocation'"), R.id.textveiw_open_location, "field 'mTextveiwOpenLocation'");
    target.mTvWaring = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_waring, "field 'mTvWaring'"), R.id.tv_waring, "field 'mTvWaring'");
    target.mLinearlayoutLocationNull = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.linearlayout_location_null, "field 'mLinearlayoutLocationNull'"), R.id.linearlayout_location_null, "field 'mLinearlayoutLocationNull'");
    target.mTvAreaInfo = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_area_info, "field 'mTvAreaInfo'"), R.id.tv_area_info, "field 'mTvAreaInfo'");
    target.mLinearlayoutLocationList = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.linearlayout_location_list, "field 'mLinearlayoutLocationList'"), R.id.linearlayout_location_list, "field 'mLinearlayoutLocationList'");
    target.mActivitySendAddress = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.activity_send_address, "field 'mActivitySendAddress'"), R.id.activity_send_address, "field 'mActivitySendAddress'");
    target.mRlSearch = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_search, "field 'mRlSearch'"), R.id.rl_search, "field 'mRlSearch'");
    target.mTvLocationLimit = (DrawableBoundsTextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_location_limit, "field 'mTvLocationLimit'"), R.id.tv_location_limit, "field 'mTvLocationLimit'");
    target.mLlLocationLimit = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_location_limit, "field 'mLlLocationLimit'"), R.id.ll_location_limit, "field 'mLlLocationLimit'");
    target.mFlContainer = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.fl_container, "field 'mFlContainer'"), R.id.fl_container, "field 'mFlContainer'");
    return unbinder;
  }

  /**
   * This is a protected factory, so a subclass binder can return its own InnerUnbinder that also
   * clears its extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the bound fragment until unbind. A null target means the bindings have already been
   * cleared.
   */
  protected static class InnerUnbinder<T extends com.lorbedor.presentation.ui.addressbook.fragment.SendGoogleMapAddressFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first call, so a second call throws instead of touching the
      // fragment again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls every field that bind assigned, so the fragment no longer holds the views. A subclass
     * overriding this should call super to keep that.
     */
    protected void unbind(T target) {
      target.mTvLocation = null;
      target.mGoogleMap = null;
      target.mTvSearchKey = null;
      target.mLlSearch = null;
      target.mLinearlayoutSearchAddress = null;
      target.mTextveiwOpenLocation = null;
      target.mTvWaring = null;
      target.mLinearlayoutLocationNull = null;
      target.mTvAreaInfo = null;
      target.mLinearlayoutLocationList = null;
      target.mActivitySendAddress = null;
      target.mRlSearch = null;
      target.mTvLocationLimit = null;
      target.mLlLocationLimit = null;
      target.mFlContainer = null;
    }
  }
}
