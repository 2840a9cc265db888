/*
 * Butter Knife binder for MessageBaseActivity. bind looks up five views by id, casts them into the
 * target's fields and returns an InnerUnbinder that later sets those same fields back to null.
 * findRequiredView fails when an id is missing, so every layout bound through MessageBaseActivity
 * must contain all five views.
 */
package com.lorbedor.presentation.ui.message;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorbedor.R;

/**
 * Binds the inbox list, its refresh layout, its empty view and the filter drawer of every inbox
 * screen; the screens with a filter bind the drawer's own views on top.
 */
public class MessageBaseActivity$$ViewBinder<T extends MessageBaseActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // createUnbinder is protected and overridable, so a subclass binder can return an unbinder
    // that also clears its own fields.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.dl_message, "field 'mDl'");
    target.mDl = finder.castView(view, R.id.dl_message, "field 'mDl'");
    view = finder.findRequiredView(source, R.id.srl_message, "field 'mSrl'");
    target.mSrl = finder.castView(view, R.id.srl_message, "field 'mSrl'");
    view = finder.findRequiredView(source, R.id.rv_message, "field 'mRv'");
    target.mRv = finder.castView(view, R.id.rv_message, "field 'mRv'");
    view = finder.findRequiredView(source, R.id.empty_message, "field 'mEmptyLayout'");
    target.mEmptyLayout = finder.castView(view, R.id.empty_message, "field 'mEmptyLayout'");
    view = finder.findRequiredView(source, R.id.fl_message_filter, "field 'mFlFilter'");
    target.mFlFilter = finder.castView(view, R.id.fl_message_filter, "field 'mFlFilter'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends MessageBaseActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding twice throws, because target is set to null after the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * It is protected so that a subclass unbinder can extend it to null its extra fields as well
     * as these five.
     */
    protected void unbind(T target) {
      target.mDl = null;
      target.mSrl = null;
      target.mRv = null;
      target.mEmptyLayout = null;
      target.mFlFilter = null;
    }
  }
}
