/*
 * Connects GestureSettingsActivity's two LinearLayout fields to views in its layout and later
 * releases them. bind looks up each required view by id, casts it and assigns the field, then
 * returns an Unbinder holding the target; calling unbind on that Unbinder nulls both fields and
 * drops the target.
 */
package com.lorbedor.presentation.ui.mine;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorbedor.R;

public class GestureSettingsActivity$$ViewBinder<T extends GestureSettingsActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string names the field in the error raised when the view is missing or is
    // not a LinearLayout.
    view = finder.findRequiredView(source, R.id.ll_change_gesture, "field 'mLlChangeGesture'");
    target.mLlChangeGesture = (LinearLayout) finder.castView(view, R.id.ll_change_gesture, "field 'mLlChangeGesture'");
    view = finder.findRequiredView(source, R.id.ll_forget_gesture, "field 'mLlForgetGesture'");
    target.mLlForgetGesture = (LinearLayout) finder.castView(view, R.id.ll_forget_gesture, "field 'mLlForgetGesture'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends GestureSettingsActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call finds target already null and fails instead of silently doing
      // nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mLlChangeGesture = null;
      target.mLlForgetGesture = null;
    }
  }
}
