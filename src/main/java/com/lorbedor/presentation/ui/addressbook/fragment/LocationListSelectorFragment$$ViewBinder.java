/*
 * Looks up each of the nine views the fragment's layout must contain, casts each to its field's
 * declared type and stores it on the fragment, then hands back an unbinder that clears those same
 * nine fields. The binder and its inner unbinder share only the target fragment reference: bind
 * must run first, and each unbinder can unbind once.
 */
package com.lorbedor.presentation.ui.addressbook.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorbedor.R;
import com.lorbedor.presentation.util.view.DrawableBoundsTextView;

// Generated code from Butter Knife. Do not modify!
public class LocationListSelectorFragment$$ViewBinder<T extends com.lorbedor.presentation.ui.addressbook.fragment.LocationListSelectorFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup, so an overriding createUnbinder receives the
    // target while its fields are still unset.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // Butter Knife's findRequiredView fails when the id is absent from the source view, and
    // castView fails on a type mismatch; the quoted field name appears in those error messages.
    target.mRlSearch = (RelativeLayout) finder.castView(finder.<View>findRequiredView(source, R.id.rl_search, "field 'mRlSearch'"), R.id.rl_search, "field 'mRlSearch'");
    target.mLinearlayoutSearchAddress = (RelativeLayout) finder.castView(finder.<View>findRequiredView(source, R.id.linearlayout_search_address, "field 'mLinearlayoutSearchAddress'"), R.id.linearlayout_search_address, "field 'mLinearlayoutSearchAddress'");
    target.mTvSearchKey = (TextView) finder.castView(finder.<View>findRequiredView(source, R.id.tv_search_key, "field 'mTvSearchKey'"), R.id.tv_search_key, "field 'mTvSearchKey'");
    target.mLlSearch = (LinearLayout) finder.castView(finder.<View>findRequiredView(source, R.id.ll_search, "field 'mLlSearch'"), R.id.ll_search, "field 'mLlSearch'");
    target.mLinearlayoutLocationList = (LinearLayout) finder.castView(finder.<View>findRequiredView(source, R.id.linearlayout_location_list, "field 'mLinearlayoutLocationList'"), R.id.linearlayout_location_list, "field 'mLinearlayoutLocationList'");
    target.mTvAreaInfo = (TextView) finder.castView(finder.<View>findRequiredView(source, R.id.tv_area_info, "field 'mTvAreaInfo'"), R.id.tv_area_info, "field 'mTvAreaInfo'");
    target.mLlLocationLimit = (LinearLayout) finder.castView(finder.<View>findRequiredView(source, R.id.ll_location_limit, "field 'mLlLocationLimit'"), R.id.ll_location_limit, "field 'mLlLocationLimit'");
    target.mTvLocationLimit = (DrawableBoundsTextView) finder.castView(finder.<View>findRequiredView(source, R.id.tv_location_limit, "field 'mTvLocationLimit'"), R.id.tv_location_limit, "field 'mTvLocationLimit'");
    target.mRecyclerviewSendAddress = (RecyclerView) finder.castView(finder.<View>findRequiredView(source, R.id.recyclerview_send_address, "field 'mRecyclerviewSendAddress'"), R.id.recyclerview_send_address, "field 'mRecyclerviewSendAddress'");
    return unbinder;
  }

  /**
   * Protected so a subclass binder can return its own InnerUnbinder subclass that clears further
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.lorbedor.presentation.ui.addressbook.fragment.LocationListSelectorFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The first call nulls target, so a second unbind throws instead of touching a detached
      // fragment again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Must clear exactly the fields that bind assigns; a field set in bind but missing here keeps
     * its view reference after unbinding.
     */
    protected void unbind(T target) {
      target.mRlSearch = null;
      target.mLinearlayoutSearchAddress = null;
      target.mTvSearchKey = null;
      target.mLlSearch = null;
      target.mLinearlayoutLocationList = null;
      target.mTvAreaInfo = null;
      target.mLlLocationLimit = null;
      target.mTvLocationLimit = null;
      target.mRecyclerviewSendAddress = null;
    }
  }
}
