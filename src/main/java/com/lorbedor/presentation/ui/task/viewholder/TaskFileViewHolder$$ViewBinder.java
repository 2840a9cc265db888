/*
 * Finds the four views TaskFileViewHolder keeps inside the given source by their layout ids, casts
 * each one to its field's type and assigns it. It returns an unbinder that later nulls the same
 * four fields. findRequiredView fails when an id is absent, so a layout missing any of these views
 * breaks binding at once instead of leaving a null field.
 */
package com.lorbedor.presentation.ui.task.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorbedor.R;
import com.lorbedor.app.views.NineGridLayout;
import com.lorbedor.app.views.gifview.MyTextViewEx;

public class TaskFileViewHolder$$ViewBinder<T extends com.lorbedor.presentation.ui.task.viewholder.TaskFileViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The quoted description is used only in the error message when the view is missing or has the
    // wrong type.
    view = finder.findRequiredView(source, R.id.ngl_comment_images, "field 'mNglCommentImages'");
    target.mNglCommentImages = finder.castView(view, R.id.ngl_comment_images, "field 'mNglCommentImages'");
    view = finder.findRequiredView(source, R.id.ll_other_content_container, "field 'mLlContentContainer'");
    target.mLlContentContainer = finder.castView(view, R.id.ll_other_content_container, "field 'mLlContentContainer'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'mTvContent'");
    target.mTvContent = finder.castView(view, R.id.tv_content, "field 'mTvContent'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'");
    target.mTvTime = finder.castView(view, R.id.tv_time, "field 'mTvTime'");
    return unbinder;
  }

  /**
   * A subclass binder can override this hook to return an unbinder that also clears its own
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends com.lorbedor.presentation.ui.task.viewholder.TaskFileViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call throws, because the first call set target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference stops the unbinder from keeping the holder alive and marks it as
      // spent.
      target = null;
    }

    protected void unbind(T target) {
      target.mNglCommentImages = null;
      target.mLlContentContainer = null;
      target.mTvContent = null;
      target.mTvTime = null;
    }
  }
}
