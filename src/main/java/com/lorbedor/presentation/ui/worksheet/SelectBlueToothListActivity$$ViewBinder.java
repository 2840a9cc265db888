/*
 * Binds seven views of the SelectBlueToothListActivity layout to the activity's fields by id, and
 * returns an unbinder that sets them back to null. bind looks up each required view through
 * Finder, casts it to the field's type and assigns it; the quoted field name is used in the
 * failure message. InnerUnbinder keeps the target until unbind, which clears the fields once. A
 * second call throws IllegalStateException.
 */
package com.lorbedor.presentation.ui.worksheet;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorbedor.R;
import com.lorbedor.presentation.util.view.DrawableBoundsTextView;

public class SelectBlueToothListActivity$$ViewBinder<T extends SelectBlueToothListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup and returned only after all seven fields are
    // assigned.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent from source, so every one of these views must
    // exist in the layout.
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.tv_tips, "field 'mTvTips'");
    target.mTvTips = (DrawableBoundsTextView) finder.castView(view, R.id.tv_tips, "field 'mTvTips'");
    view = finder.findRequiredView(source, R.id.recycler_view_used, "field 'mRecyclerViewUsed'");
    target.mRecyclerViewUsed = (RecyclerView) finder.castView(view, R.id.recycler_view_used, "field 'mRecyclerViewUsed'");
    view = finder.findRequiredView(source, R.id.ll_use_recently, "field 'mLlUseRecently'");
    target.mLlUseRecently = (LinearLayout) finder.castView(view, R.id.ll_use_recently, "field 'mLlUseRecently'");
    view = finder.findRequiredView(source, R.id.iv_search_device, "field 'mIvSearchDevice'");
    target.mIvSearchDevice = (ImageView) finder.castView(view, R.id.iv_search_device, "field 'mIvSearchDevice'");
    view = finder.findRequiredView(source, R.id.tv_found_devices_tips, "field 'mTvFoundDevicesTips'");
    target.mTvFoundDevicesTips = (TextView) finder.castView(view, R.id.tv_found_devices_tips, "field 'mTvFoundDevicesTips'");
    view = finder.findRequiredView(source, R.id.root_view, "field 'mRootView'");
    target.mRootView = (LinearLayout) finder.castView(view, R.id.root_view, "field 'mRootView'");
    return unbinder;
  }

  /**
   * This is a protected hook, so a subclass binder can return an unbinder that clears further
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends SelectBlueToothListActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran; this makes a second call fail loudly instead of
      // doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference releases the activity and marks the bindings as cleared for the
      // check above.
      target = null;
    }

    /**
     * Nulls exactly the fields that bind assigned, so the views are not held after unbinding.
     */
    protected void unbind(T target) {
      target.mRecyclerView = null;
      target.mTvTips = null;
      target.mRecyclerViewUsed = null;
      target.mLlUseRecently = null;
      target.mIvSearchDevice = null;
      target.mTvFoundDevicesTips = null;
      target.mRootView = null;
    }
  }
}
