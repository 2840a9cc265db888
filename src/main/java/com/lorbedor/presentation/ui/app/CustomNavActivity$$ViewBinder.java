/*
 * Looks up each view that CustomNavActivity needs by its layout id, casts it to the field's type
 * and stores it on the activity, then returns an unbinder that clears those same fields.
 * findRequiredView fails with the given field description when an id is missing from the inflated
 * layout, and castView does the same when the view has the wrong type. bind must run before any
 * bound field is used. The returned unbinder may be used only once.
 */
package com.lorbedor.presentation.ui.app;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorbedor.R;

public class CustomNavActivity$$ViewBinder<T extends com.lorbedor.presentation.ui.app.CustomNavActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder captures the target before any lookup, and it is returned after all seven
    // fields are assigned.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.recycler_view_default_wait_added, "field 'mRecyclerViewDefaultWaitAdded'");
    target.mRecyclerViewDefaultWaitAdded = (RecyclerView) finder.castView(view, R.id.recycler_view_default_wait_added, "field 'mRecyclerViewDefaultWaitAdded'");
    view = finder.findRequiredView(source, R.id.btn_add_app, "field 'mBtnAddApp'");
    target.mBtnAddApp = (AppCompatButton) finder.castView(view, R.id.btn_add_app, "field 'mBtnAddApp'");
    view = finder.findRequiredView(source, R.id.btn_add_app_item, "field 'mBtnAddAppItem'");
    target.mBtnAddAppItem = (AppCompatButton) finder.castView(view, R.id.btn_add_app_item, "field 'mBtnAddAppItem'");
    view = finder.findRequiredView(source, R.id.ll_top, "field 'mLlTop'");
    target.mLlTop = (LinearLayout) finder.castView(view, R.id.ll_top, "field 'mLlTop'");
    view = finder.findRequiredView(source, R.id.scroll_top, "field 'mScrollTop'");
    target.mScrollTop = (ScrollView) finder.castView(view, R.id.scroll_top, "field 'mScrollTop'");
    view = finder.findRequiredView(source, R.id.btn_save, "field 'mBtnSave'");
    target.mBtnSave = (AppCompatButton) finder.castView(view, R.id.btn_save, "field 'mBtnSave'");
    return unbinder;
  }

  /**
   * Protected so a subclass binder can supply an unbinder that clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.lorbedor.presentation.ui.app.CustomNavActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after clearing, so a second unbind() is detected and throws instead of
      // silently running again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Mirrors bind(): any field added there must also be nulled here, or the activity keeps a
     * reference to its views.
     */
    protected void unbind(T target) {
      target.mRecyclerView = null;
      target.mRecyclerViewDefaultWaitAdded = null;
      target.mBtnAddApp = null;
      target.mBtnAddAppItem = null;
      target.mLlTop = null;
      target.mScrollTop = null;
      target.mBtnSave = null;
    }
  }
}
