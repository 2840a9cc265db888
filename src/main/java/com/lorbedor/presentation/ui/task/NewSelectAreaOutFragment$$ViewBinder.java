/*
 * Binds five views from the area-picker fragment's layout into its fields, and returns an unbinder
 * that clears those fields again. bind finds each view by id in the source through the finder and
 * casts it to the field's type. unbind may run only once, because the unbinder drops its target
 * reference after the first call.
 */
package com.lorbedor.presentation.ui.task;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.google.android.material.tabs.TabLayout;
import com.lorbedor.R;

public class NewSelectAreaOutFragment$$ViewBinder<T extends NewSelectAreaOutFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // mView is kept as a plain View with no cast, because the fragment only uses it for click
    // handling.
    target.mView = finder.findRequiredView(source, R.id.view, "field 'mView'");
    target.mTabLayout = finder.castView(finder.findRequiredView(source, R.id.tab_layout, "field 'mTabLayout'"), R.id.tab_layout, "field 'mTabLayout'");
    target.mBtnRemove = finder.castView(finder.findRequiredView(source, R.id.btn_remove, "field 'mBtnRemove'"), R.id.btn_remove, "field 'mBtnRemove'");
    target.mBtnConfirm = finder.castView(finder.findRequiredView(source, R.id.btn_confirm, "field 'mBtnConfirm'"), R.id.btn_confirm, "field 'mBtnConfirm'");
    target.mViewPager = finder.castView(finder.findRequiredView(source, R.id.my_view_pager, "field 'mViewPager'"), R.id.my_view_pager, "field 'mViewPager'");
    return unbinder;
  }

  /**
   * Protected so that a subclass binder can return its own InnerUnbinder subclass, which can then
   * clear extra fields in unbind(T).
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends NewSelectAreaOutFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // Catches a second unbind: the first call sets target to null, so any later call lands here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference lets the fragment be collected, and it arms the double-unbind check
      // above.
      target = null;
    }

    protected void unbind(T target) {
      target.mView = null;
      target.mTabLayout = null;
      target.mBtnRemove = null;
      target.mBtnConfirm = null;
      target.mViewPager = null;
    }
  }
}
