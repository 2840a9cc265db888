/*
 * Wires the six view fields of a PersonalStatusView to views in its inflated layout and returns an
 * unbinder that clears them again. bind looks up each id with findRequiredView and casts the
 * result with castView, passing the quoted field name for ButterKnife's error messages. The
 * returned unbinder holds the target until unbind, which nulls every bound field and accepts only
 * one call.
 */
package com.lorbedor.presentation.ui.addressbook.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorbedor.R;

public class PersonalStatusView$$ViewBinder<T extends PersonalStatusView> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before the lookups but is handed back only after all six fields have
    // been found and cast.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'mIvAvatar'");
    target.mIvAvatar = finder.castView(view, R.id.iv_avatar, "field 'mIvAvatar'");
    view = finder.findRequiredView(source, R.id.iv_delete, "field 'mIvDelete'");
    target.mIvDelete = finder.castView(view, R.id.iv_delete, "field 'mIvDelete'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'mTvStatus'");
    target.mTvStatus = finder.castView(view, R.id.tv_status, "field 'mTvStatus'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
    target.mTvTime = finder.castView(view, R.id.tv_time, "field 'mTvTime'");
    view = finder.findRequiredView(source, R.id.tv_emoji, "field 'mTvEmoji'");
    target.mTvEmoji = finder.castView(view, R.id.tv_emoji, "field 'mTvEmoji'");
    view = finder.findRequiredView(source, R.id.root, "field 'mRoot'");
    target.mRoot = finder.castView(view, R.id.root, "field 'mRoot'");
    return unbinder;
  }

  /**
   * Protected hook so a subclass binder can return its own InnerUnbinder that clears additional
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends PersonalStatusView> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // The target is nulled after the first unbind, so a second call lands here and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference marks this unbinder as used and stops it from keeping the view
      // alive.
      this.target = null;
    }

    protected void unbind(T target) {
      target.mIvAvatar = null;
      target.mIvDelete = null;
      target.mTvStatus = null;
      target.mTvTime = null;
      target.mTvEmoji = null;
      target.mRoot = null;
    }
  }
}
