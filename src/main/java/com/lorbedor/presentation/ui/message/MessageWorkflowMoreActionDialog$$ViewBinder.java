/*
 * Binds four views of the workflow more-action dialog onto its fields, and clears them through an
 * unbinder that can be used once. bind() creates the unbinder, then looks up each required view by
 * resource id and casts it into its field. unbind() nulls those fields and drops its own reference
 * to the target.
 */
package com.lorbedor.presentation.ui.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorbedor.R;

public class MessageWorkflowMoreActionDialog$$ViewBinder<T extends MessageWorkflowMoreActionDialog> implements ViewBinder<T> {
  @Override 
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent from source; the quoted field name only labels
    // that failure.
    view = finder.findRequiredView(source, R.id.ll_open_row_detail, "field 'mLlOpenRowDetail'");
    target.mLlOpenRowDetail = finder.castView(view, R.id.ll_open_row_detail, "field 'mLlOpenRowDetail'");
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.iv_close, "field 'mIvClose'");
    target.mIvClose = finder.castView(view, R.id.iv_close, "field 'mIvClose'");
    return unbinder;
  }

  protected MessageWorkflowMoreActionDialog$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends MessageWorkflowMoreActionDialog> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call finds target already null and throws, so each unbinder clears its bindings
      // only once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the target after clearing is what makes the next call throw.
      target = null;
    }

    protected void unbind(T target) {
      target.mLlOpenRowDetail = null;
      target.mRecyclerView = null;
      target.mTvTitle = null;
      target.mIvClose = null;
    }
  }
}
