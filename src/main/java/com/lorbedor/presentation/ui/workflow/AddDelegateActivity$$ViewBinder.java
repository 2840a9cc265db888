/*
 * Binds the views of AddDelegateActivity's layout into its package-visible fields, and returns an
 * unbinder that clears them again. bind looks up each id in the source, casts the view to the
 * field's type and stores it on the target. It then returns the InnerUnbinder made by
 * createUnbinder. A single call to unbind on that object nulls the same fourteen fields, and a
 * second call fails.
 */
package com.lorbedor.presentation.ui.workflow;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.makeramen.roundedimageview.RoundedImageView;
import com.lorbedor.R;

public class AddDelegateActivity$$ViewBinder<T extends com.lorbedor.presentation.ui.workflow.AddDelegateActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is made before any lookup. It only holds the target, so it does not depend on
    // which views are found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // Butter Knife's findRequiredView fails with an exception that uses the quoted field name when
    // the id is missing from the layout. castView repeats the id and name so that a wrong view
    // type is reported the same way.
    target.llOrgan = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.llout_organization, "field 'llOrgan'"), R.id.llout_organization, "field 'llOrgan'");
    target.tvSelectEndTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_select_endtime, "field 'tvSelectEndTime'"), R.id.tv_select_endtime, "field 'tvSelectEndTime'");
    target.tvSelectStartTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_select_starttime, "field 'tvSelectStartTime'"), R.id.tv_select_starttime, "field 'tvSelectStartTime'");
    target.tvCompany = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_company, "field 'tvCompany'"), R.id.tv_company, "field 'tvCompany'");
    target.rivAvatar = (RoundedImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_avatar, "field 'rivAvatar'"), R.id.iv_avatar, "field 'rivAvatar'");
    target.tvSelectName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_name, "field 'tvSelectName'"), R.id.tv_name, "field 'tvSelectName'");
    target.llSelectPeople = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_select, "field 'llSelectPeople'"), R.id.ll_select, "field 'llSelectPeople'");
    target.mRbAllWorkflow = (RadioButton) finder.castView((View) finder.findRequiredView(source, R.id.rb_all_workflow, "field 'mRbAllWorkflow'"), R.id.rb_all_workflow, "field 'mRbAllWorkflow'");
    target.mRbAppointedApp = (RadioButton) finder.castView((View) finder.findRequiredView(source, R.id.rb_appointed_app, "field 'mRbAppointedApp'"), R.id.rb_appointed_app, "field 'mRbAppointedApp'");
    target.mRgDelegateRange = (RadioGroup) finder.castView((View) finder.findRequiredView(source, R.id.rg_delegate_range, "field 'mRgDelegateRange'"), R.id.rg_delegate_range, "field 'mRgDelegateRange'");
    target.mTvSelectAppointedApp = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_select_appointed_app, "field 'mTvSelectAppointedApp'"), R.id.tv_select_appointed_app, "field 'mTvSelectAppointedApp'");
    target.mLlSelectedAppointedApp = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_selected_appointed_app, "field 'mLlSelectedAppointedApp'"), R.id.ll_selected_appointed_app, "field 'mLlSelectedAppointedApp'");
    target.mLlDelegateRange = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_delegate_range, "field 'mLlDelegateRange'"), R.id.ll_delegate_range, "field 'mLlDelegateRange'");
    // This field is a plain View, so the cast step is not needed and only the required lookup
    // remains.
    target.mDividerDelegateRange = (View) finder.findRequiredView(source, R.id.divider_delegate_range, "field 'mDividerDelegateRange'");
    return unbinder;
  }

  /**
   * This is an overridable hook, so a subclass binder can return its own unbinder that also clears
   * extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.lorbedor.presentation.ui.workflow.AddDelegateActivity> implements Unbinder {
    /**
     * It is non-null from construction until the first unbind. The null value then serves as the
     * marker that the bindings are cleared.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A repeated unbind throws instead of quietly doing nothing, which exposes a double release
      // of the views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // Fields are cleared before the target is dropped, because the protected overload needs the
      // target to reach them.
      unbind(target);
      target = null;
    }

    /**
     * Clears exactly the fields that bind assigned, so the activity keeps no view references after
     * unbinding. A subclass may override this to clear more fields.
     */
    protected void unbind(T target) {
      target.llOrgan = null;
      target.tvSelectEndTime = null;
      target.tvSelectStartTime = null;
      target.tvCompany = null;
      target.rivAvatar = null;
      target.tvSelectName = null;
      target.llSelectPeople = null;
      target.mRbAllWorkflow = null;
      target.mRbAppointedApp = null;
      target.mRgDelegateRange = null;
      target.mTvSelectAppointedApp = null;
      target.mLlSelectedAppointedApp = null;
      target.mLlDelegateRange = null;
      target.mDividerDelegateRange = null;
    }
  }
}
