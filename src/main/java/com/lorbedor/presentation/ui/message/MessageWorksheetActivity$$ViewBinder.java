/*
 * Copies four filter-panel views from the layout into the activity's fields and clears them again
 * on unbind. Each step runs after the parent binder has handled its own fields, in both bind and
 * unbind.
 */
package com.lorbedor.presentation.ui.message;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lorbedor.R;

public class MessageWorksheetActivity$$ViewBinder<T extends MessageWorksheetActivity> extends MessageBaseActivity$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // The cast holds only if the parent's bind returns an object of this nested InnerUnbinder
    // type; createUnbinder below is overridden to produce that type.
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);

    View view;
    // Each id is looked up as required and then cast to the field's declared type. The quoted
    // field name is what Butter Knife reports if the id is absent from the layout or the view has
    // the wrong type.
    view = finder.findRequiredView(source, R.id.recycler_view_filter, "field 'mRecyclerViewFilter'");
    target.mRecyclerViewFilter = finder.castView(view, R.id.recycler_view_filter, "field 'mRecyclerViewFilter'");
    view = finder.findRequiredView(source, R.id.tv_reset, "field 'mTvReset'");
    target.mTvReset = finder.castView(view, R.id.tv_reset, "field 'mTvReset'");
    view = finder.findRequiredView(source, R.id.tv_confirm, "field 'mTvConfirm'");
    target.mTvConfirm = finder.castView(view, R.id.tv_confirm, "field 'mTvConfirm'");
    view = finder.findRequiredView(source, R.id.ll_bottom, "field 'mLlBottom'");
    target.mLlBottom = finder.castView(view, R.id.ll_bottom, "field 'mLlBottom'");
    return unbinder;
  }

  @Override protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends MessageWorksheetActivity> extends MessageBaseActivity$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override protected void unbind(T target) {
      // Parent fields are released first, then these four. After unbinding, the activity holds no
      // references to the filter views.
      super.unbind(target);

      target.mRecyclerViewFilter = null;
      target.mTvReset = null;
      target.mTvConfirm = null;
      target.mLlBottom = null;
    }
  }
}
