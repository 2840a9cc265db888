/*
 * Binds SelectAreaDialogFragment's five view fields by looking up each required id in the source
 * and casting the view to the field's type. It then returns an Unbinder that clears those same
 * fields. bind and unbind have to stay in step with the fragment's @BindView fields and the layout
 * ids.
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

public class SelectAreaDialogFragment$$ViewBinder<T extends SelectAreaDialogFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // mView is declared as a plain View, so unlike the other four fields it needs no cast.
    view = finder.findRequiredView(source, R.id.view, "field 'mView'");
    target.mView = view;
    view = finder.findRequiredView(source, R.id.tab_layout, "field 'mTabLayout'");
    target.mTabLayout = finder.castView(view, R.id.tab_layout, "field 'mTabLayout'");
    view = finder.findRequiredView(source, R.id.btn_remove, "field 'mBtnRemove'");
    target.mBtnRemove = finder.castView(view, R.id.btn_remove, "field 'mBtnRemove'");
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'mBtnConfirm'");
    target.mBtnConfirm = finder.castView(view, R.id.btn_confirm, "field 'mBtnConfirm'");
    view = finder.findRequiredView(source, R.id.my_view_pager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.my_view_pager, "field 'mViewPager'");
    return unbinder;
  }

  /**
   * It is protected, so a subclass binder can supply an unbinder that clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends SelectAreaDialogFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws, because target is set to null after the first one.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls every field that bind set, so the fragment keeps no views after teardown.
     */
    protected void unbind(T target) {
      target.mView = null;
      target.mTabLayout = null;
      target.mBtnRemove = null;
      target.mBtnConfirm = null;
      target.mViewPager = null;
    }
  }
}
