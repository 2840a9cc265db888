/*
 * Binds the two views of NewMessageFilterBaseViewHolder by id and returns an Unbinder that clears
 * them. bind finds each view with findRequiredView, which fails when the id is absent, then casts
 * it into the target field. unbind nulls both fields and may be called only once.
 */
package com.lorbedor.presentation.ui.message.viewholder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorbedor.R;

public class NewMessageFilterBaseViewHolder$$ViewBinder<T extends NewMessageFilterBaseViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // The description string names the field in the error raised when the view is missing.
    view = finder.findRequiredView(source, R.id.tv_control_name, "field 'mTvControlName'");
    target.mTvControlName = finder.castView(view, R.id.tv_control_name, "field 'mTvControlName'");
    view = finder.findRequiredView(source, R.id.rl_content_container, "field 'mRlContentContainer'");
    target.mRlContentContainer = finder.castView(view, R.id.rl_content_container, "field 'mRlContentContainer'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends NewMessageFilterBaseViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The first unbind clears target, so a second call finds it null and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mTvControlName = null;
      target.mRlContentContainer = null;
    }
  }
}
