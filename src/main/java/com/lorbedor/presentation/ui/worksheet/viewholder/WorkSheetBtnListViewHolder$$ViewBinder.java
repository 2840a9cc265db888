/*
 * Binds the background layout, icon and name text of a WorkSheetBtnListViewHolder by id, and
 * returns an Unbinder that clears the same three fields. bind stops at the first id the layout
 * lacks, so the fields after it stay unset.
 */
package com.lorbedor.presentation.ui.worksheet.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;
import com.lorbedor.R;

/**
 * Binds the views of WorkSheetBtnListViewHolder by id and clears them on unbind.
 */
public class WorkSheetBtnListViewHolder$$ViewBinder<T extends WorkSheetBtnListViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.mLlBg = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.ll_bg, "field 'mLlBg'"), R.id.ll_bg, "field 'mLlBg'");
    target.mIvIcon = (ImageView) finder.castView(finder.findRequiredView(source, R.id.iv_icon, "field 'mIvIcon'"), R.id.iv_icon, "field 'mIvIcon'");
    target.mBtnName = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_btn_name, "field 'mBtnName'"), R.id.tv_btn_name, "field 'mBtnName'");
    return unbinder;
  }

  /**
   * Protected, so a subclass binder can return an unbinder that also clears its own fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends WorkSheetBtnListViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Only the first unbind clears the fields; target is nulled afterwards, so later calls
      // throw.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mLlBg = null;
      target.mIvIcon = null;
      target.mBtnName = null;
    }
  }
}
