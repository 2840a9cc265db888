/*
 * Attaches the views of the H5 mode settings screen to the fields of H5ModeConfigActivity and
 * later detaches them. bind finds each required view by id under the source through the Finder,
 * casts it to the field's type and stores it on the target. It then hands back an InnerUnbinder
 * that holds the target. Calling unbind on that object nulls the same thirteen fields, so bind and
 * unbind must list the same fields.
 */
package com.lorbedor.presentation.ui.mine;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorbedor.R;

public class H5ModeConfigActivity$$ViewBinder<T extends H5ModeConfigActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each pair first requires the view under the id and then casts it. The quoted field text only
    // serves as the description in the error for that id.
    view = finder.findRequiredView(source, R.id.tv_h5_start_form_app, "field 'mTvH5StartFormApp'");
    target.mTvH5StartFormApp = finder.castView(view, R.id.tv_h5_start_form_app, "field 'mTvH5StartFormApp'");
    view = finder.findRequiredView(source, R.id.tv_h5_start_form_app_tips, "field 'mTvH5StartFormAppTips'");
    target.mTvH5StartFormAppTips = finder.castView(view, R.id.tv_h5_start_form_app_tips, "field 'mTvH5StartFormAppTips'");
    view = finder.findRequiredView(source, R.id.sw_h5_start_form_app, "field 'mSwH5StartFormApp'");
    target.mSwH5StartFormApp = finder.castView(view, R.id.sw_h5_start_form_app, "field 'mSwH5StartFormApp'");
    view = finder.findRequiredView(source, R.id.rl_h5_start_form_app, "field 'mRlH5StartFormApp'");
    target.mRlH5StartFormApp = finder.castView(view, R.id.rl_h5_start_form_app, "field 'mRlH5StartFormApp'");
    view = finder.findRequiredView(source, R.id.layout_feedback, "field 'mLayoutFeedBack'");
    target.mLayoutFeedBack = finder.castView(view, R.id.layout_feedback, "field 'mLayoutFeedBack'");
    // The divider field is typed as plain View, so the found view is stored directly without a
    // cast.
    view = finder.findRequiredView(source, R.id.divider, "field 'mDivider'");
    target.mDivider = view;
    view = finder.findRequiredView(source, R.id.tv_h5_start_form_home_app, "field 'mTvH5StartFormHomeApp'");
    target.mTvH5StartFormHomeApp = finder.castView(view, R.id.tv_h5_start_form_home_app, "field 'mTvH5StartFormHomeApp'");
    view = finder.findRequiredView(source, R.id.sw_h5_start_form_home_app, "field 'mSwH5StartFormHomeApp'");
    target.mSwH5StartFormHomeApp = finder.castView(view, R.id.sw_h5_start_form_home_app, "field 'mSwH5StartFormHomeApp'");
    view = finder.findRequiredView(source, R.id.rl_h5_start_form_home_app, "field 'mRlH5StartFormHomeApp'");
    target.mRlH5StartFormHomeApp = finder.castView(view, R.id.rl_h5_start_form_home_app, "field 'mRlH5StartFormHomeApp'");
    view = finder.findRequiredView(source, R.id.tv_h5_start_form_worksite, "field 'mTvH5StartFormWorksite'");
    target.mTvH5StartFormWorksite = finder.castView(view, R.id.tv_h5_start_form_worksite, "field 'mTvH5StartFormWorksite'");
    view = finder.findRequiredView(source, R.id.sw_h5_start_form_worksite, "field 'mSwH5StartFormWorksite'");
    target.mSwH5StartFormWorksite = finder.castView(view, R.id.sw_h5_start_form_worksite, "field 'mSwH5StartFormWorksite'");
    view = finder.findRequiredView(source, R.id.rl_h5_start_form_worksite, "field 'mRlH5StartFormWorksite'");
    target.mRlH5StartFormWorksite = finder.castView(view, R.id.rl_h5_start_form_worksite, "field 'mRlH5StartFormWorksite'");
    view = finder.findRequiredView(source, R.id.ll_work_site_setting, "field 'mLlWorkSiteSetting'");
    target.mLlWorkSiteSetting = finder.castView(view, R.id.ll_work_site_setting, "field 'mLlWorkSiteSetting'");
    return unbinder;
  }

  /**
   * This is protected so a subclass can return its own InnerUnbinder, for example one whose
   * unbind(T) also clears extra fields after calling the parent's.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Keeps the bound activity until unbind runs. The target field also serves as the flag that
   * tells whether clearing has already happened.
   */
  protected static class InnerUnbinder<T extends H5ModeConfigActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call finds target already null and throws, because the first call clears
      // it at the end.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears every field set in bind so the views are no longer held through the activity. A field
     * added to bind needs its matching null here too.
     */
    protected void unbind(T target) {
      target.mTvH5StartFormApp = null;
      target.mTvH5StartFormAppTips = null;
      target.mSwH5StartFormApp = null;
      target.mRlH5StartFormApp = null;
      target.mLayoutFeedBack = null;
      target.mDivider = null;
      target.mTvH5StartFormHomeApp = null;
      target.mSwH5StartFormHomeApp = null;
      target.mRlH5StartFormHomeApp = null;
      target.mTvH5StartFormWorksite = null;
      target.mSwH5StartFormWorksite = null;
      target.mRlH5StartFormWorksite = null;
      target.mLlWorkSiteSetting = null;
    }
  }
}
