/*
 * ButterKnife view binder for CreateCompanySuccessActivity. bind looks up five required views in
 * source by id, casts each into the matching field of target, and returns an unbinder. That
 * unbinder later sets the same five fields back to null.
 */
package com.lorbedor.presentation.ui.mine;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorbedor.R;

public class CreateCompanySuccessActivity$$ViewBinder<T extends CreateCompanySuccessActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder comes from an overridable factory, so a subclass can supply its own unbinder
    // type.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails when the id is absent from source, and the quoted field name goes
    // into that error. castView converts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.ll_title_layout, "field 'mLlTitleLayout'");
    target.mLlTitleLayout = finder.castView(view, R.id.ll_title_layout, "field 'mLlTitleLayout'");
    view = finder.findRequiredView(source, R.id.tv_subtitle, "field 'mTvSubtitle'");
    target.mTvSubtitle = finder.castView(view, R.id.tv_subtitle, "field 'mTvSubtitle'");
    view = finder.findRequiredView(source, R.id.tv_consultant_tip, "field 'mTvConsultantTip'");
    target.mTvConsultantTip = finder.castView(view, R.id.tv_consultant_tip, "field 'mTvConsultantTip'");
    view = finder.findRequiredView(source, R.id.sb_need_consultant, "field 'mSbNeedConsultant'");
    target.mSbNeedConsultant = finder.castView(view, R.id.sb_need_consultant, "field 'mSbNeedConsultant'");
    view = finder.findRequiredView(source, R.id.btn_invite_workmate, "field 'mBtnInviteWorkmate'");
    target.mBtnInviteWorkmate = finder.castView(view, R.id.btn_invite_workmate, "field 'mBtnInviteWorkmate'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends CreateCompanySuccessActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a second call throws instead of clearing
      // again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * This must clear exactly the fields bind set, so the activity stops holding the views.
     */
    protected void unbind(T target) {
      target.mLlTitleLayout = null;
      target.mTvSubtitle = null;
      target.mTvConsultantTip = null;
      target.mSbNeedConsultant = null;
      target.mBtnInviteWorkmate = null;
    }
  }
}
