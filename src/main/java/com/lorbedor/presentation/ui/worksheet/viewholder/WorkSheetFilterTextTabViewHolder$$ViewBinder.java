/*
 * Looks up the delete icon and the value text of a WorkSheetFilterTextTabViewHolder by id, casts
 * and stores them, and returns an unbinder that nulls the same two fields. The unbinder works
 * once; a second unbind throws.
 */
package com.lorbedor.presentation.ui.worksheet.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;
import com.lorbedor.R;

/**
 * Binds the views of WorkSheetFilterTextTabViewHolder by id and clears them on unbind.
 */
public class WorkSheetFilterTextTabViewHolder$$ViewBinder<T extends WorkSheetFilterTextTabViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // A missing id, or a view of another type, fails here with the quoted field name in the
    // message.
    target.mIvDelete = (ImageView) finder.castView(finder.findRequiredView(source, R.id.iv_delete, "field 'mIvDelete'"), R.id.iv_delete, "field 'mIvDelete'");
    target.mTvValue = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_value, "field 'mTvValue'"), R.id.tv_value, "field 'mTvValue'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends WorkSheetFilterTextTabViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Forgetting the target is what makes the guard above throw on reuse.
      target = null;
    }

    protected void unbind(T target) {
      target.mIvDelete = null;
      target.mTvValue = null;
    }
  }
}
