/*
 * Binds four views of the workflow message screen onto fields of the activity, on top of the views
 * the parent binder handles, and clears them again on unbind. bind() lets the superclass run first
 * and reuses the unbinder it returns. It then looks up each required view by resource id and casts
 * it into the matching field. Unbinding runs the parent's clearing before nulling these four
 * fields.
 */
package com.lorbedor.presentation.ui.message;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lorbedor.R;

public class MessageWorkflowActivity$$ViewBinder<T extends MessageWorkflowActivity> extends MessageBaseActivity$$ViewBinder<T> {
  @Override 
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);
    View view;
    // findRequiredView fails when the id is absent from source; the quoted field name only labels
    // that failure.
    view = finder.findRequiredView(source, R.id.tv_reset, "field 'mTvReset'");
    target.mTvReset = finder.castView(view, R.id.tv_reset, "field 'mTvReset'");
    view = finder.findRequiredView(source, R.id.tv_confirm, "field 'mTvConfirm'");
    target.mTvConfirm = finder.castView(view, R.id.tv_confirm, "field 'mTvConfirm'");
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'mLlBottom'");
    target.mLlBottom = finder.castView(view, R.id.ll_bottom, "field 'mLlBottom'");
    view = finder.findRequiredView(source, R.id.recycler_view_filter, "field 'mRecyclerViewFilter'");
    target.mRecyclerViewFilter = finder.castView(view, R.id.recycler_view_filter, "field 'mRecyclerViewFilter'");
    return unbinder;
  }

  @Override
  protected MessageWorkflowActivity$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends MessageWorkflowActivity> extends MessageBaseActivity$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target) {
      super(target);
    }

    /**
     * Parent fields are cleared first, then the four bound here, so after unbind the activity
     * holds none of these view references.
     */
    @Override protected void unbind(T target) {
      super.unbind(target);

      target.mTvReset = null;
      target.mTvConfirm = null;
      target.mLlBottom = null;
      target.mRecyclerViewFilter = null;
    }
  }
}
