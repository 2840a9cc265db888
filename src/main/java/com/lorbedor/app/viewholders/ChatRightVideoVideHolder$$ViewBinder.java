/*
 * Binds the picture and duration views of a ChatRightVideoVideHolder by id and clears them again.
 * bind looks up each required view in source through the Finder, casts it into the target's field
 * and returns an Unbinder that keeps the target. Calling unbind nulls both fields and drops the
 * target.
 */
package com.lorbedor.app.viewholders;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorbedor.R;

public class ChatRightVideoVideHolder$$ViewBinder<T extends ChatRightVideoVideHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any field is set. It only keeps the target, so the order does
    // not affect which views it later clears.
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.sdv_pic, "field 'sdvPic'");
    target.sdvPic = finder.castView(view, R.id.sdv_pic, "field 'sdvPic'");
    view = finder.findRequiredView(source, R.id.tv_video_duration, "field 'mTvVideoDuration'");
    target.mTvVideoDuration = finder.castView(view, R.id.tv_video_duration, "field 'mTvVideoDuration'");
    return unbinder;
  }

  /**
   * Because this is protected, it can be overridden to return an InnerUnbinder subclass whose
   * unbind(T) clears further fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends ChatRightVideoVideHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A cleared target means unbind already ran, so a second call throws instead of nulling
      // fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.sdvPic = null;
      target.mTvVideoDuration = null;
    }
  }
}
