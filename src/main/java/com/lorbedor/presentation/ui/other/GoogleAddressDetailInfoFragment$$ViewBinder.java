/*
 * Butter Knife binder for GoogleAddressDetailInfoFragment. bind looks up the map view, title text,
 * address text and open-map icon in the source by id and assigns them to the fragment's
 * package-private fields. The returned unbinder later sets the same four fields to null.
 */
package com.lorbedor.presentation.ui.other;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.google.android.gms.maps.MapView;
import com.lorbedor.R;

public class GoogleAddressDetailInfoFragment$$ViewBinder<T extends GoogleAddressDetailInfoFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> viewBinding = createUnbinder(target);
    View view;
    // Required lookups throw when an id is missing, so the layout must contain all four views.
    view = finder.findRequiredView(source, R.id.google_map_view, "field 'mMapView'");
    target.mMapView = finder.castView(view, R.id.google_map_view, "field 'mMapView'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_tv_address, "field 'mTvTvAddress'");
    target.mTvTvAddress = finder.castView(view, R.id.tv_tv_address, "field 'mTvTvAddress'");
    view = finder.findRequiredView(source, R.id.iv_open_out_map, "field 'mIvOpenOutMap'");
    target.mIvOpenOutMap = finder.castView(view, R.id.iv_open_out_map, "field 'mIvOpenOutMap'");
    return viewBinding;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends GoogleAddressDetailInfoFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind fails here, because the first call has cleared target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Drops the fragment's references to the four bound views.
     */
    protected void unbind(T target) {
      target.mMapView = null;
      target.mTvTitle = null;
      target.mTvTvAddress = null;
      target.mIvOpenOutMap = null;
    }
  }
}
