/*
 * Binds the five view fields of a FeedbackActivity through ButterKnife. bind looks up each layout
 * id in the source, casts the view into its field and returns an unbinder that later sets the same
 * five fields back to null.
 */
package com.lorbedor.presentation.ui.other;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorbedor.R;

public class FeedbackActivity$$ViewBinder<T extends FeedbackActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder comes from the protected createUnbinder factory, which a subclass can override
    // to clear more fields.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is missing from the layout, and puts the quoted field
    // description in its message. castView then converts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.iv_feedback_chat, "field 'mIvFeedbackChat'");
    target.mIvFeedbackChat = finder.castView(view, R.id.iv_feedback_chat, "field 'mIvFeedbackChat'");
    view = finder.findRequiredView(source, R.id.iv_feedback_list_notify, "field 'mIvFeedbackListNotify'");
    target.mIvFeedbackListNotify = finder.castView(view, R.id.iv_feedback_list_notify, "field 'mIvFeedbackListNotify'");
    view = finder.findRequiredView(source, R.id.tv_feedback_create, "field 'mTvFeedbackCreate'");
    target.mTvFeedbackCreate = finder.castView(view, R.id.tv_feedback_create, "field 'mTvFeedbackCreate'");
    view = finder.findRequiredView(source, R.id.ll_feedback_list, "field 'mLlFeedbackList'");
    target.mLlFeedbackList = finder.castView(view, R.id.ll_feedback_list, "field 'mLlFeedbackList'");
    view = finder.findRequiredView(source, R.id.ll_feedback_chat, "field 'mLlFeedbackChat'");
    target.mLlFeedbackChat = finder.castView(view, R.id.ll_feedback_chat, "field 'mLlFeedbackChat'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Keeps the activity only until unbind, so the bound views can be released with it.
   */
  protected static class InnerUnbinder<T extends FeedbackActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind fails here instead of passing null to unbind(T).
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference marks the binding as cleared and no longer holds the activity.
      target = null;
    }

    protected void unbind(T target) {
      target.mIvFeedbackChat = null;
      target.mIvFeedbackListNotify = null;
      target.mTvFeedbackCreate = null;
      target.mLlFeedbackList = null;
      target.mLlFeedbackChat = null;
    }
  }
}
