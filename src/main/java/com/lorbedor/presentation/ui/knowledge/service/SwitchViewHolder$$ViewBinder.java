/*
 * Binds a SwitchViewHolder's image button, label and container by id through ButterKnife, and
 * returns a SwitchUnbinder that nulls the same three fields. The image and text views are cast to
 * their field types. The container is stored as a plain View, so it is found without a cast.
 */
package com.lorbedor.presentation.ui.knowledge.service;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorbedor.R;

public class SwitchViewHolder$$ViewBinder<T extends SwitchViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    Unbinder unbinder = createUnbinder(target);
    // Each lookup is required, so the row layout must contain btn_switch, tv_switch and
    // layout_switch.
    target.mSwitchBtn = finder.castView(finder.findRequiredView(source, R.id.btn_switch, "field 'mSwitchBtn'"), R.id.btn_switch, "field 'mSwitchBtn'");
    target.mSwitchTv = finder.castView(finder.findRequiredView(source, R.id.tv_switch, "field 'mSwitchTv'"), R.id.tv_switch, "field 'mSwitchTv'");
    target.mSwitchLayout = finder.findRequiredView(source, R.id.layout_switch, "field 'mSwitchLayout'");
    return unbinder;
  }

  protected com.lorbedor.presentation.ui.knowledge.service.SwitchViewHolder$$ViewBinder.SwitchUnbinder<T> createUnbinder(T target) {
    return new SwitchUnbinder<T>(target);
  }

  protected static class SwitchUnbinder<T extends SwitchViewHolder> implements Unbinder {
    private T target;

    protected SwitchUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, because the first one drops the target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      target = null;
    }

    /**
     * These lines must match the fields bind sets, or a bound view stays referenced after
     * unbinding.
     */
    protected void releaseViews(T target) {
      target.mSwitchBtn = null;
      target.mSwitchTv = null;
      target.mSwitchLayout = null;
    }
  }
}
