/*
 * Connects CustomAddressFragment's seven view fields to views found by id in a source view, and
 * returns an Unbinder that later nulls them. Every lookup is required, so a layout that lacks one
 * of the ids fails during bind instead of leaving a null field.
 */
package com.lorbedor.presentation.ui.addressbook.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorbedor.R;

public class CustomAddressFragment$$ViewBinder<T extends CustomAddressFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.mTvAddCurrentLocation = finder.castView((View) finder.findRequiredView(source, R.id.tv_add_current_location, "field 'mTvAddCurrentLocation'"), R.id.tv_add_current_location, "field 'mTvAddCurrentLocation'");
    target.mTvCurrentLatLng = finder.castView((View) finder.findRequiredView(source, R.id.tv_current_lat_lng, "field 'mTvCurrentLatLng'"), R.id.tv_current_lat_lng, "field 'mTvCurrentLatLng'");
    target.mTvTitle = finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'"), R.id.tv_title, "field 'mTvTitle'");
    target.mEtTitle = finder.castView((View) finder.findRequiredView(source, R.id.et_title, "field 'mEtTitle'"), R.id.et_title, "field 'mEtTitle'");
    // The divider is a plain View, so it needs no cast.
    target.mDividerTitle = (View) finder.findRequiredView(source, R.id.divider_title, "field 'mDividerTitle'");
    target.mTvAddress = finder.castView((View) finder.findRequiredView(source, R.id.tv_address, "field 'mTvAddress'"), R.id.tv_address, "field 'mTvAddress'");
    target.mEtAddress = finder.castView((View) finder.findRequiredView(source, R.id.et_address, "field 'mEtAddress'"), R.id.et_address, "field 'mEtAddress'");
    return unbinder;
  }

  /**
   * A subclass can override this to return an unbinder that also clears its own fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends CustomAddressFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws instead of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the target reference marks the bindings as cleared, which the check above depends
      // on.
      target = null;
    }

    /**
     * Must null exactly the fields that bind assigns.
     */
    protected void unbind(T target) {
      target.mTvAddCurrentLocation = null;
      target.mTvCurrentLatLng = null;
      target.mTvTitle = null;
      target.mEtTitle = null;
      target.mDividerTitle = null;
      target.mTvAddress = null;
      target.mEtAddress = null;
    }
  }
}
