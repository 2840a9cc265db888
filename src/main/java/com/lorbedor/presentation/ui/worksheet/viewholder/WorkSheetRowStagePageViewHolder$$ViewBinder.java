/*
 * Implements ButterKnife's ViewBinder for WorkSheetRowStagePageViewHolder. bind looks up four
 * required views by id, among them a RecyclerView, and writes them into the holder's fields; the
 * returned unbinder later sets the same four fields to null. A missing id or a view of the wrong
 * type makes findRequiredView or castView fail, so the layout must match all four fields.
 */
package com.lorbedor.presentation.ui.worksheet.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;
import com.lorbedor.R;

/**
 * Binds the views of WorkSheetRowStagePageViewHolder by id and clears them on unbind.
 */
public class WorkSheetRowStagePageViewHolder$$ViewBinder<T extends WorkSheetRowStagePageViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any field is set and keeps the same target.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.mRootLayout = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.ll_root, "field 'mRootLayout'"), R.id.ll_root, "field 'mRootLayout'");
    target.mTvRowCount = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_row_count, "field 'mTvRowCount'"), R.id.tv_row_count, "field 'mTvRowCount'");
    target.mRecyclerViewRow = (RecyclerView) finder.castView(finder.findRequiredView(source, R.id.rv_row, "field 'mRecyclerViewRow'"), R.id.rv_row, "field 'mRecyclerViewRow'");
    target.mLlStageNameContainer = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.ll_stage_name_container, "field 'mLlStageNameContainer'"), R.id.ll_stage_name_container, "field 'mLlStageNameContainer'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends WorkSheetRowStagePageViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind after the bindings were cleared throws instead of passing quietly.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Clearing the reference both marks the unbinder as used and drops its hold on the holder.
      target = null;
    }

    /**
     * Only reached with a non-null target; a subclass can override it to clear more fields.
     */
    protected void unbind(T target) {
      target.mRootLayout = null;
      target.mTvRowCount = null;
      target.mRecyclerViewRow = null;
      target.mLlStageNameContainer = null;
    }
  }
}
