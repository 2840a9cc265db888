/*
 * Binds WorkSheetSunRowFullActivity's views through ButterKnife. bind looks up each required view
 * by its id in source and casts it into the matching field of target. It then returns an
 * InnerUnbinder, which unbind later uses to null those same fields. bind and unbind must cover the
 * same fields, since a field missing from unbind keeps its view after unbinding.
 */
package com.lorbedor.presentation.ui.worksheet;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorbedor.R;

public class WorkSheetSunRowFullActivity$$ViewBinder<T extends WorkSheetSunRowFullActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is made before any lookup; if a lookup throws, it is never returned.
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the layout lacks the id, naming the quoted field in the message;
    // castView then casts to the field's type and also names the field on a mismatch.
    view = finder.findRequiredView(source, R.id.iv_divider, "field 'mIvDivider'");
    target.mIvDivider = finder.castView(view, R.id.iv_divider, "field 'mIvDivider'");
    view = finder.findRequiredView(source, R.id.rv_table_title, "field 'mRecyclerViewTableTitle'");
    target.mRecyclerViewTableTitle = finder.castView(view, R.id.rv_table_title, "field 'mRecyclerViewTableTitle'");
    view = finder.findRequiredView(source, R.id.rv_table_all_controls, "field 'mRecyclerViewAllControls'");
    target.mRecyclerViewAllControls = finder.castView(view, R.id.rv_table_all_controls, "field 'mRecyclerViewAllControls'");
    view = finder.findRequiredView(source, R.id.view_container, "field 'mViewContainer'");
    target.mViewContainer = finder.castView(view, R.id.view_container, "field 'mViewContainer'");
    view = finder.findRequiredView(source, R.id.ll_container, "field 'mLlContainer'");
    target.mLlContainer = finder.castView(view, R.id.ll_container, "field 'mLlContainer'");
    view = finder.findRequiredView(source, R.id.rv_table_title_title, "field 'mRecyclerViewTableTitleTitle'");
    target.mRecyclerViewTableTitleTitle = finder.castView(view, R.id.rv_table_title_title, "field 'mRecyclerViewTableTitleTitle'");
    view = finder.findRequiredView(source, R.id.rv_table_all_controls_title, "field 'mRecyclerViewAllTitleControls'");
    target.mRecyclerViewAllTitleControls = finder.castView(view, R.id.rv_table_all_controls_title, "field 'mRecyclerViewAllTitleControls'");
    view = finder.findRequiredView(source, R.id.ll_container_title, "field 'mLlContainerTitle'");
    target.mLlContainerTitle = finder.castView(view, R.id.ll_container_title, "field 'mLlContainerTitle'");
    view = finder.findRequiredView(source, R.id.tv_add_record_single, "field 'mTvAddRecordSingle'");
    target.mTvAddRecordSingle = finder.castView(view, R.id.tv_add_record_single, "field 'mTvAddRecordSingle'");
    view = finder.findRequiredView(source, R.id.tv_add_record_batch, "field 'mTvAddRecordBatch'");
    target.mTvAddRecordBatch = finder.castView(view, R.id.tv_add_record_batch, "field 'mTvAddRecordBatch'");
    view = finder.findRequiredView(source, R.id.ll_add_record, "field 'mLlAddRecord'");
    target.mLlAddRecord = finder.castView(view, R.id.ll_add_record, "field 'mLlAddRecord'");
    view = finder.findRequiredView(source, R.id.tv_delete, "field 'mTvDelete'");
    target.mTvDelete = finder.castView(view, R.id.tv_delete, "field 'mTvDelete'");
    view = finder.findRequiredView(source, R.id.ll_all_container, "field 'mLlAllContainer'");
    target.mLlAllContainer = finder.castView(view, R.id.ll_all_container, "field 'mLlAllContainer'");
    return unbinder;
  }

  /**
   * Overridable, so a subclass binder can return an unbinder that also clears its own fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends WorkSheetSunRowFullActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws instead of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference frees the activity and marks this unbinder as used.
      target = null;
    }

    /**
     * Nulls the same thirteen fields that bind assigned.
     */
    protected void unbind(T target) {
      target.mIvDivider = null;
      target.mRecyclerViewTableTitle = null;
      target.mRecyclerViewAllControls = null;
      target.mViewContainer = null;
      target.mLlContainer = null;
      target.mRecyclerViewTableTitleTitle = null;
      target.mRecyclerViewAllTitleControls = null;
      target.mLlContainerTitle = null;
      target.mTvAddRecordSingle = null;
      target.mTvAddRecordBatch = null;
      target.mLlAddRecord = null;
      target.mTvDelete = null;
      target.mLlAllContainer = null;
    }
  }
}
