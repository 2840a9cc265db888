/*
 * Looks up the single image view by id into WorkSheetBarQRCodeV2ViewHolder.mIvBarCode. It returns
 * an Unbinder that sets the field back to null and can be used only once.
 */
package com.lorbedor.presentation.ui.worksheet.viewholder;

import android.view.View;
import android.widget.ImageView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;
import com.lorbedor.R;

/**
 * Binds the views of WorkSheetBarQRCodeV2ViewHolder by id and clears them on unbind.
 */
public class WorkSheetBarQRCodeV2ViewHolder$$ViewBinder<T extends WorkSheetBarQRCodeV2ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // Fails with the quoted field name in its message if the layout has no such id, or if the view
    // there is not an ImageView.
    target.mIvBarCode = (ImageView) finder.castView(finder.findRequiredView(source, R.id.iv_bar_code, "field 'mIvBarCode'"), R.id.iv_bar_code, "field 'mIvBarCode'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends WorkSheetBarQRCodeV2ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the field is cleared, so any repeat call lands here and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mIvBarCode = null;
    }
  }
}
