/*
 * Binds the three views of one color row (label, color image and tick) found in the row's item
 * view, and returns an Unbinder that nulls them again. Unlike the fragment binder, this class and
 * its unbinder are final, so a subclass cannot add fields to clear. A second unbind throws
 * IllegalStateException, because target is set to null after the first call.
 */
package com.lorbedor.presentation.ui.task;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorbedor.R;

public final class ProjectFilterColorFragment$ColorViewHolder$$ViewBinder<T extends com.lorbedor.presentation.ui.task.ProjectFilterColorFragment.ColorViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = new InnerUnbinder<>(target);
    View view;
    // Each lookup must succeed; a missing id or a widget of the wrong type fails here, with the
    // quoted field name in the error.
    view = finder.findRequiredView(source, R.id.tv_item_dialog_schedule_category, "field 'mTVCategory'");
    target.mTVCategory = finder.castView(view, R.id.tv_item_dialog_schedule_category, "field 'mTVCategory'");
    view = finder.findRequiredView(source, R.id.img_item_dialog_schedule_category, "field 'mIvCategory'");
    target.mIvCategory = finder.castView(view, R.id.img_item_dialog_schedule_category, "field 'mIvCategory'");
    view = finder.findRequiredView(source, R.id.iv_tick, "field 'mIvTick'");
    target.mIvTick = finder.castView(view, R.id.iv_tick, "field 'mIvTick'");
    return unbinder;
  }

  protected static final class InnerUnbinder<T extends com.lorbedor.presentation.ui.task.ProjectFilterColorFragment.ColorViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.mTVCategory = null;
      target.mIvCategory = null;
      target.mIvTick = null;

      target = null;
    }
  }
}
