/*
 * Resolves the four required views of a WorkFlowProcessTypeViewHodler by id, casts them and
 * assigns them to its fields. It hands back an unbinder that later nulls those fields. That
 * unbinder can be used only once: after clearing it forgets its target, and a repeated call raises
 * an IllegalStateException.
 */
package com.lorbedor.presentation.ui.workflow.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorbedor.R;

public class WorkFlowProcessTypeViewHodler$$ViewBinder<T extends WorkFlowProcessTypeViewHodler> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder holds the target from the start and is returned only after all four fields are
    // assigned.
    Unbinder unbinder = createUnbinder(target);
    target.mIvAppIcon = finder.castView(finder.<View>findRequiredView(source, R.id.iv_app_icon, "field 'mIvAppIcon'"), R.id.iv_app_icon, "field 'mIvAppIcon'");
    target.mRlAppIcon = finder.castView(finder.<View>findRequiredView(source, R.id.rl_app_icon, "field 'mRlAppIcon'"), R.id.rl_app_icon, "field 'mRlAppIcon'");
    target.mTvApkName = finder.castView(finder.<View>findRequiredView(source, R.id.tv_apk_name, "field 'mTvApkName'"), R.id.tv_apk_name, "field 'mTvApkName'");
    target.mIvSelected = finder.castView(finder.<View>findRequiredView(source, R.id.iv_selected, "field 'mIvSelected'"), R.id.iv_selected, "field 'mIvSelected'");
    return unbinder;
  }

  /**
   * Subclasses can override this to supply an unbinder that clears further fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends WorkFlowProcessTypeViewHodler> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is nulled after the first clear, so this guard turns a repeated unbind into an
      // error.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mIvAppIcon = null;
      target.mRlAppIcon = null;
      target.mTvApkName = null;
      target.mIvSelected = null;
    }
  }
}
