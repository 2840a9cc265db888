/*
 * Looks up eight required views in the fragment's layout by resource id, casts each one to the
 * type of its matching field on the fragment, and stores it there. The returned unbinder later
 * nulls the same eight fields. bind must run before any of those fields is read. unbind works only
 * once, because after the first call the unbinder no longer holds its target and a second call
 * throws. createUnbinder is the hook through which a subclass can supply its own unbinder.
 */
package com.lorbedor.presentation.ui.addressbook.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.amap.api.maps.MapView;
import com.google.android.material.tabs.TabLayout;
import com.lorbedor.R;

public class SendAMapAddressFragment$$ViewBinder<T extends SendAMapAddressFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup and keeps the target reference, so it can clear
    // the very fields assigned below.
    SendAMapAddressFragment$$ViewBinder.InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent from the layout, and the quoted text names the
    // field in that error. castView then converts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.map, "field 'mapView'");
    target.mapView = finder.castView(view, R.id.map, "field 'mapView'");
    view = finder.findRequiredView(source, R.id.textveiw_open_location, "field 'mTextveiwOpenLocation'");
    target.mTextveiwOpenLocation = finder.castView(view, R.id.textveiw_open_location, "field 'mTextveiwOpenLocation'");
    view = finder.findRequiredView(source, R.id.tv_waring, "field 'mTvWaring'");
    target.mTvWaring = finder.castView(view, R.id.tv_waring, "field 'mTvWaring'");
    view = finder.findRequiredView(source, R.id.linearlayout_location_null, "field 'mLinearlayoutLocationNull'");
    target.mLinearlayoutLocationNull = finder.castView(view, R.id.linearlayout_location_null, "field 'mLinearlayoutLocationNull'");
    view = finder.findRequiredView(source, R.id.activity_send_address, "field 'mActivitySendAddress'");
    target.mActivitySendAddress = finder.castView(view, R.id.activity_send_address, "field 'mActivitySendAddress'");
    view = finder.findRequiredView(source, R.id.ll_location_selector_container, "field 'mLlLocationSelectorContainer'");
    target.mLlLocationSelectorContainer = finder.castView(view, R.id.ll_location_selector_container, "field 'mLlLocationSelectorContainer'");
    view = finder.findRequiredView(source, R.id.vp_container, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.vp_container, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.tl_location, "field 'mTablayout'");
    target.mTablayout = finder.castView(view, R.id.tl_location, "field 'mTablayout'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends SendAMapAddressFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // After the first unbind the target is set to null, so a repeated call throws instead of
      // writing into a released fragment.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears exactly the eight fields that bind assigns. A field added to bind must also be nulled
     * here, or the fragment keeps a reference to the old view.
     */
    protected void unbind(T target) {
      target.mapView = null;
      target.mTextveiwOpenLocation = null;
      target.mTvWaring = null;
      target.mLinearlayoutLocationNull = null;
      target.mActivitySendAddress = null;
      target.mLlLocationSelectorContainer = null;
      target.mViewPager = null;
      target.mTablayout = null;
    }
  }
}
