/*
 * Binds the activity's common_container view into its mCommonContainer field and returns an
 * unbinder that later clears that field. bind creates the unbinder first through the overridable
 * createUnbinder, then looks up the required view in source, so a subclass can supply its own
 * unbinder type and still reuse the lookup.
 */
package com.lorbedor.presentation.ui.worksheet.offline;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorbedor.R;

public class OfflineRecordListActivity$$ViewBinder<T extends OfflineRecordListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    // The description string names the field, so it can be reported if the required view is absent
    // from source.
    target.mCommonContainer = finder.castView((View) finder.findRequiredView(source, R.id.common_container, "field 'mCommonContainer'"), R.id.common_container, "field 'mCommonContainer'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends OfflineRecordListActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // After the first unbind the target is null, so each unbinder can be used only once and a
      // second call throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      target.mCommonContainer = null;
    }
  }
}
