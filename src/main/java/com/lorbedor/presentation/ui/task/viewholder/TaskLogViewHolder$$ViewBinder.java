/*
 * Finds the three views TaskLogViewHolder keeps inside the given source, casts them and assigns
 * them to its fields. It returns an unbinder that nulls the same fields once. Any missing or
 * mistyped view makes binding fail right away, and the quoted field description names the culprit
 * in the error.
 */
package com.lorbedor.presentation.ui.task.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorbedor.R;
import com.lorbedor.app.views.gifview.MyTextViewEx;

public class TaskLogViewHolder$$ViewBinder<T extends com.lorbedor.presentation.ui.task.viewholder.TaskLogViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The field mIvIcon is bound to the iv_avatar id, so the field name and the layout id do not
    // match.
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'mIvIcon'");
    target.mIvIcon = finder.castView(view, R.id.iv_avatar, "field 'mIvIcon'");
    view = finder.findRequiredView(source, R.id.tv_message, "field 'mTvMessage'");
    target.mTvMessage = finder.castView(view, R.id.tv_message, "field 'mTvMessage'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
    target.mTvTime = finder.castView(view, R.id.tv_time, "field 'mTvTime'");
    return unbinder;
  }

  /**
   * Subclasses of this binder can override this hook to supply an unbinder that clears extra
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends com.lorbedor.presentation.ui.task.viewholder.TaskLogViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding twice throws, because the first call clears target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Only the three bound fields are cleared here, and the holder itself is left intact.
     */
    protected void unbind(T target) {
      target.mIvIcon = null;
      target.mTvMessage = null;
      target.mTvTime = null;
    }
  }
}
