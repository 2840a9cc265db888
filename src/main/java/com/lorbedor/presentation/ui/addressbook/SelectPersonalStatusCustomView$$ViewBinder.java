/*
 * Binds the four child views of SelectPersonalStatusCustomView. bind looks up each required view
 * by resource id in the source, casts it, stores it in the matching field of the target, and
 * returns an unbinder holding that target. Calling unbind on the unbinder sets the same four
 * fields back to null. A second unbind call throws, because the held target has already been
 * cleared.
 */
package com.lorbedor.presentation.ui.addressbook;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorbedor.R;

public class SelectPersonalStatusCustomView$$ViewBinder<T extends com.lorbedor.presentation.ui.addressbook.SelectPersonalStatusCustomView> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder comes from the protected createUnbinder, so a subclass can supply its own.
    // findRequiredView fails for a missing id, and the string names the field in that failure.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'mIvAvatar'");
    target.mIvAvatar = finder.castView(view, R.id.iv_avatar, "field 'mIvAvatar'");
    view = finder.findRequiredView(source, R.id.tv_status, "field 'mTvStatus'");
    target.mTvStatus = finder.castView(view, R.id.tv_status, "field 'mTvStatus'");
    view = finder.findRequiredView(source, R.id.tv_emoji, "field 'mTvEmoji'");
    target.mTvEmoji = finder.castView(view, R.id.tv_emoji, "field 'mTvEmoji'");
    // The ll_container view is cast to ConstraintLayout, the type of the mRoot field.
    view = finder.findRequiredView(source, R.id.ll_container, "field 'mRoot'");
    target.mRoot = finder.castView(view, R.id.ll_container, "field 'mRoot'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.lorbedor.presentation.ui.addressbook.SelectPersonalStatusCustomView> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target field doubles as the bound flag. It becomes null after the first unbind, so
      // repeating the call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mIvAvatar = null;
      target.mTvStatus = null;
      target.mTvEmoji = null;
      target.mRoot = null;
    }
  }
}
