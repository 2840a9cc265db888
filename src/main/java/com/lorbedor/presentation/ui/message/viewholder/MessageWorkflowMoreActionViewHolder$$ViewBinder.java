/*
 * Binds the URL text and copy button of MessageWorkflowMoreActionViewHolder onto its fields and
 * returns an unbinder that clears them. InnerUnbinder holds the target until unbind is called;
 * subclasses can override createUnbinder and the protected unbind(T) to clear more fields.
 */
package com.lorbedor.presentation.ui.message.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.google.android.material.button.MaterialButton;
import com.lorbedor.R;

public class MessageWorkflowMoreActionViewHolder$$ViewBinder<T extends MessageWorkflowMoreActionViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the layout lacks this id; the quoted field name only appears in
    // that failure message.
    view = finder.findRequiredView(source, R.id.tv_url, "field 'mTvUrl'");
    target.mTvUrl = finder.castView(view, R.id.tv_url, "field 'mTvUrl'");
    view = finder.findRequiredView(source, R.id.btn_copy, "field 'mBtnCopy'");
    target.mBtnCopy = finder.castView(view, R.id.btn_copy, "field 'mBtnCopy'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends MessageWorkflowMoreActionViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A second unbind finds the target already nulled below and throws instead of clearing
      // twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // The target is dropped only after its fields are cleared, so a failing unbind(T) leaves the
      // unbinder still usable.
      this.target = null;
    }

    protected void unbind(T target) {
      target.mTvUrl = null;
      target.mBtnCopy = null;
    }
  }
}
