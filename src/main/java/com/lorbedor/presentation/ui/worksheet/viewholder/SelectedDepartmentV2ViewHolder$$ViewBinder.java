/*
 * Copies eight views from a SelectedDepartmentV2ViewHolder's layout into its fields. Each view is
 * looked up by id and cast to the field's type. The returned InnerUnbinder holds the holder until
 * unbind sets the same eight fields to null. The lookups in bind and the nulls in unbind must name
 * the same fields, or a field would stay set after unbinding.
 */
package com.lorbedor.presentation.ui.worksheet.viewholder;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;
import com.lorbedor.R;
import com.lorbedor.presentation.ui.task.view.customView.NumberTickSeekBar;

/**
 * Binds the views of SelectedDepartmentV2ViewHolder by id and clears them on unbind.
 */
public class SelectedDepartmentV2ViewHolder$$ViewBinder<T extends SelectedDepartmentV2ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // No lookup has run yet, so if any of the eight below fails, the fields set before it stay set
    // and no unbinder is returned.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.mIcArrow = (ImageView) finder.castView(finder.findRequiredView(source, R.id.ic_arrow, "field 'mIcArrow'"), R.id.ic_arrow, "field 'mIcArrow'");
    // castView checks only against TextView here, so any TextView subclass found at this id is
    // accepted.
    target.mEtControlValue = (TextView) finder.castView(finder.findRequiredView(source, R.id.et_control_value, "field 'mEtControlValue'"), R.id.et_control_value, "field 'mEtControlValue'");
    target.mRecyclerView = (RecyclerView) finder.castView(finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'"), R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerViewTextFlow = (RecyclerView) finder.castView(finder.findRequiredView(source, R.id.recycler_view_text_flow, "field 'mRecyclerViewTextFlow'"), R.id.recycler_view_text_flow, "field 'mRecyclerViewTextFlow'");
    target.mEtOtherInfo = (EditText) finder.castView(finder.findRequiredView(source, R.id.et_other_info, "field 'mEtOtherInfo'"), R.id.et_other_info, "field 'mEtOtherInfo'");
    target.mLlSeekBar = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.ll_seek_bar, "field 'mLlSeekBar'"), R.id.ll_seek_bar, "field 'mLlSeekBar'");
    target.mRlOption = (RelativeLayout) finder.castView(finder.findRequiredView(source, R.id.rl_option, "field 'mRlOption'"), R.id.rl_option, "field 'mRlOption'");
    // NumberTickSeekBar is a project view, and the cast fails if the layout puts a different view
    // at this id.
    target.mNumberSeekBar = (NumberTickSeekBar) finder.castView(finder.findRequiredView(source, R.id.number_seek_bar, "field 'mNumberSeekBar'"), R.id.number_seek_bar, "field 'mNumberSeekBar'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends SelectedDepartmentV2ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // This guards against a second unbind: target is nulled below after the fields are cleared,
      // so the next call throws instead of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Protected, so a subclass unbinder can clear its own extra fields and call this one through
     * super.
     */
    protected void unbind(T target) {
      target.mIcArrow = null;
      target.mEtControlValue = null;
      target.mRecyclerView = null;
      target.mRecyclerViewTextFlow = null;
      target.mEtOtherInfo = null;
      target.mLlSeekBar = null;
      target.mRlOption = null;
      target.mNumberSeekBar = null;
    }
  }
}
