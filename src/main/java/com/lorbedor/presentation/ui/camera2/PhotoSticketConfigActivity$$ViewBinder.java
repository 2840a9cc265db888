/*
 * Binds the views of the photo watermark settings screen into the activity's fields and clears
 * them again. bind looks up each view by its layout id through the Finder, casts it to the field's
 * type and stores it on the target. It then returns an unbinder holding that target. Calling
 * unbind on it nulls the same fields once; a second call throws because the stored target has been
 * cleared.
 */
package com.lorbedor.presentation.ui.camera2;

import android.view.View;

import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;
import com.kyleduo.switchbutton.SwitchButton;
import com.lorbedor.R;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.camera2.event.EventSetWaterMarker;
import com.lorbedor.presentation.ui.preview.WeakDataHolder;
import com.lorbedor.presentation.util.rx.RxViewUtil;
import com.lorbedor.presentation.util.worksheet.WorkSheetControlUtils;
import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;
import in.workarounds.bundler.annotations.BundleBuilder;
import java.util.ArrayList;
import rx.functions.Action1;

/**
 * Sets the view fields of `PhotoSticketConfigActivity` from its layout ids.
 */
public class PhotoSticketConfigActivity$$ViewBinder<T extends com.lorbedor.presentation.ui.camera2.PhotoSticketConfigActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is made before the lookups, but it is only returned once every required view
    // has been found and cast.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.sw_user, "field 'mSwUser'");
    // castView casts to the field's declared type; the string passed with each lookup names the
    // field when a view is missing or of the wrong type.
    target.mSwUser = finder.castView(view, R.id.sw_user, "field 'mSwUser'");
    view = finder.findRequiredView(source, R.id.sw_time, "field 'mSwTime'");
    target.mSwTime = finder.castView(view, R.id.sw_time, "field 'mSwTime'");
    view = finder.findRequiredView(source, R.id.sw_location, "field 'mSwLocation'");
    target.mSwLocation = finder.castView(view, R.id.sw_location, "field 'mSwLocation'");
    view = finder.findRequiredView(source, R.id.sw_location_lnglat, "field 'mSwLocationLngLat'");
    target.mSwLocationLngLat = finder.castView(view, R.id.sw_location_lnglat, "field 'mSwLocationLngLat'");
    view = finder.findRequiredView(source, R.id.iv_close, "field 'mIvClose'");
    target.mIvClose = finder.castView(view, R.id.iv_close, "field 'mIvClose'");
    view = finder.findRequiredView(source, R.id.empty_space, "field 'mEmptySpace'");
    target.mEmptySpace = finder.castView(view, R.id.empty_space, "field 'mEmptySpace'");
    return unbinder;
  }

  /**
   * Subclasses can override this to return an unbinder that also clears their own fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.lorbedor.presentation.ui.camera2.PhotoSticketConfigActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // Guards against a double unbind, since target is set to null at the end of the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference stops the unbinder from keeping the activity alive and marks it as
      // used.
      this.target = null;
    }

    /**
     * Must clear the same fields that bind sets; a field set in bind but missing here stays
     * referenced after unbind.
     */
    protected void unbind(T target) {
      target.mSwUser = null;
      target.mSwTime = null;
      target.mSwLocation = null;
      target.mSwLocationLngLat = null;
      target.mIvClose = null;
      target.mEmptySpace = null;
    }
  }
}
