/*
 * Binds six views of OfflineRecordInputTabFragment's layout to its fields and returns an Unbinder
 * that clears them again. bind looks up each id in source with findRequiredView and casts it to
 * the field's type before assigning it. InnerUnbinder keeps the target until unbind() nulls every
 * bound field and drops its reference. A second unbind() then fails instead of clearing views
 * twice.
 */
package com.lorbedor.presentation.ui.worksheet.offline;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorbedor.R;

public class OfflineRecordInputTabFragment$$ViewBinder<T extends OfflineRecordInputTabFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is made before any lookup. If a lookup fails, bind throws and the unbinder is
    // never returned.
    InnerUnbinder<T> inner = createUnbinder(target);
    // The id must exist in source and be a ViewPager2, otherwise ButterKnife throws with a message
    // that names the field. The same holds for each line below with its own type.
    target.mViewPager = (ViewPager2) finder.castView((View) finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'"), R.id.view_pager, "field 'mViewPager'");
    target.mLayoutBottomAction = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_bottom_action, "field 'mLayoutBottomAction'"), R.id.layout_bottom_action, "field 'mLayoutBottomAction'");
    target.mLlRoot = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_root, "field 'mLlRoot'"), R.id.ll_root, "field 'mLlRoot'");
    target.mTvUploadServer = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_upload_server, "field 'mTvUploadServer'"), R.id.tv_upload_server, "field 'mTvUploadServer'");
    target.mTvCreateWorksheetRowThenNext = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_create_worksheet_row_then_next, "field 'mTvCreateWorksheetRowThenNext'"), R.id.tv_create_worksheet_row_then_next, "field 'mTvCreateWorksheetRowThenNext'");
    target.mTvCreateWorksheetRow = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_create_worksheet_row, "field 'mTvCreateWorksheetRow'"), R.id.tv_create_worksheet_row, "field 'mTvCreateWorksheetRow'");
    return inner;
  }

  /**
   * This is protected so a subclass binder can return an unbinder that also clears its own extra
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Simplest possible implementation of {@link Unbinder}.
   */
  protected static class InnerUnbinder<T extends OfflineRecordInputTabFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran, so a repeated call fails here instead of passing
      // on silently.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Must clear the same six fields that bind sets. Any field left out would keep its view alive
     * after unbinding.
     */
    protected void unbind(T target) {
      target.mViewPager = null;
      target.mLayoutBottomAction = null;
      target.mLlRoot = null;
      target.mTvUploadServer = null;
      target.mTvCreateWorksheetRowThenNext = null;
      target.mTvCreateWorksheetRow = null;
    }
  }
}
