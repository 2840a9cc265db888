/*
 * Fills the ten @BindView fields of WorkflowProgressParentV2ViewHolder from the inflated view, and
 * returns an Unbinder that sets those same fields back to null. Each lookup goes through
 * findRequiredView, so a layout without one of these ids fails at bind time instead of leaving a
 * null field. castView then checks that the view found has the declared type. The quoted field
 * names only make the error messages readable.
 */
package com.lorbedor.presentation.ui.workflow.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.lorbedor.R;
import com.lorbedor.presentation.util.view.DrawableBoundsTextView;

/**
 * Binds each @BindView field of WorkflowProgressParentV2ViewHolder by resource id; every lookup is required.
 */
public class WorkflowProgressParentV2ViewHolder$$ViewBinder<T extends com.lorbedor.presentation.ui.workflow.adapter.viewholder.WorkflowProgressParentV2ViewHolder> implements ViewBinder<T> {
  /**
   * The fields are assigned in declaration order. The first lookup that is missing or of the wrong
   * type throws, and fields after it stay unassigned.
   */
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup, and it is returned only once every field has been
    // bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.mTop = (ConstraintLayout) finder.castView((View) finder.findRequiredView(source, R.id.top, "field 'mTop'"), R.id.top, "field 'mTop'");
    target.mIvPoint = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.ivPoint, "field 'mIvPoint'"), R.id.ivPoint, "field 'mIvPoint'");
    target.mTvDueTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvDueTime, "field 'mTvDueTime'"), R.id.tvDueTime, "field 'mTvDueTime'");
    target.mTvReceiveTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tvReceiveTime, "field 'mTvReceiveTime'"), R.id.tvReceiveTime, "field 'mTvReceiveTime'");
    // The view must be a DrawableBoundsTextView; a plain TextView under tv_action fails the cast
    // check.
    target.mTvAction = (DrawableBoundsTextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_action, "field 'mTvAction'"), R.id.tv_action, "field 'mTvAction'");
    target.mRecyclerView = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'"), R.id.recycler_view, "field 'mRecyclerView'");
    target.mLayoutNodeNull = (ConstraintLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_node_null, "field 'mLayoutNodeNull'"), R.id.layout_node_null, "field 'mLayoutNodeNull'");
    target.mLayoutContainer = (ConstraintLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_container, "field 'mLayoutContainer'"), R.id.layout_container, "field 'mLayoutContainer'");
    target.mRecyclerViewOriginUsers = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_origin_users, "field 'mRecyclerViewOriginUsers'"), R.id.rv_origin_users, "field 'mRecyclerViewOriginUsers'");
    target.mTvNullReason = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_null_reason, "field 'mTvNullReason'"), R.id.tv_null_reason, "field 'mTvNullReason'");
    return unbinder;
  }

  /**
   * This is a protected factory, so a subclass binder can return its own InnerUnbinder that also
   * clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target only until the first unbind, which makes unbind a one-shot operation.
   */
  protected static class InnerUnbinder<T extends com.lorbedor.presentation.ui.workflow.adapter.viewholder.WorkflowProgressParentV2ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws instead of silently doing nothing, which makes double teardown
      // visible.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the target reference lets the holder be collected even while the unbinder object
      // is still referenced.
      target = null;
    }

    /**
     * This nulls the same ten fields that bind set, so the holder stops referencing the view tree.
     */
    protected void unbind(T target) {
      target.mTop = null;
      target.mIvPoint = null;
      target.mTvDueTime = null;
      target.mTvReceiveTime = null;
      target.mTvAction = null;
      target.mRecyclerView = null;
      target.mLayoutNodeNull = null;
      target.mLayoutContainer = null;
      target.mRecyclerViewOriginUsers = null;
      target.mTvNullReason = null;
    }
  }
}
