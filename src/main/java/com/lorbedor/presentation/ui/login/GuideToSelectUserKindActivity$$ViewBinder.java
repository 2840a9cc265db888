/*
 * Binds four views of a GuideToSelectUserKindActivity to its fields and clears them again: three
 * user-type rows and the next button. bind looks up each view by id in source, casts it to the
 * field's type and stores it, then returns an InnerUnbinder holding the target. unbind nulls the
 * same four fields and drops the target, so an unbinder can be used only once.
 */
package com.lorbedor.presentation.ui.login;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorbedor.R;

public class GuideToSelectUserKindActivity$$ViewBinder<T extends GuideToSelectUserKindActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);

    View view;
    // Views are bound one after another, so if a later lookup fails, the fields bound before it
    // keep their values and no unbinder is returned.
    view = finder.findRequiredView(source, R.id.ll_guide_select_user_type_company, "field 'mLlGuideSelectUserTypeCompany'");
    target.mLlGuideSelectUserTypeCompany = finder.castView(view, R.id.ll_guide_select_user_type_company, "field 'mLlGuideSelectUserTypeCompany'");
    view = finder.findRequiredView(source, R.id.ll_guide_select_user_type_department, "field 'mLlGuideSelectUserTypeDepartment'");
    target.mLlGuideSelectUserTypeDepartment = finder.castView(view, R.id.ll_guide_select_user_type_department, "field 'mLlGuideSelectUserTypeDepartment'");
    view = finder.findRequiredView(source, R.id.ll_guide_select_user_type_personal, "field 'mLlGuideSelectUserTypePersonal'");
    target.mLlGuideSelectUserTypePersonal = finder.castView(view, R.id.ll_guide_select_user_type_personal, "field 'mLlGuideSelectUserTypePersonal'");
    view = finder.findRequiredView(source, R.id.btn_guide_to_select_user_kind_next, "field 'mBtnGuideToSelectUserKindNext'");
    target.mBtnGuideToSelectUserKindNext = finder.castView(view, R.id.btn_guide_to_select_user_kind_next, "field 'mBtnGuideToSelectUserKindNext'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends GuideToSelectUserKindActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Without this check a second call would fail with a NullPointerException inside
      // unbind(target) instead of this clear message.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * An override that clears more fields must still null every field bind sets, or the activity
     * keeps references to its views after unbind.
     */
    protected void unbind(T target) {
      target.mLlGuideSelectUserTypeCompany = null;
      target.mLlGuideSelectUserTypeDepartment = null;
      target.mLlGuideSelectUserTypePersonal = null;
      target.mBtnGuideToSelectUserKindNext = null;
    }
  }
}
