/*
 * Butter Knife view binder for CompanyCheckPendingAdapterItem. bind() looks up eleven required
 * views in source by id, casts each one to its field's type and assigns it to the target, then
 * returns an unbinder that nulls the same fields. Each lookup string names its field, so a missing
 * or wrongly typed view fails with a message that names it.
 */
package com.lorbedor.presentation.ui.mine.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorbedor.R;

public class CompanyCheckPendingAdapterItem$$ViewBinder<T extends CompanyCheckPendingAdapterItem> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before the lookups; it only holds the target and touches no field
    // until unbind().
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws if the id is absent from source, so a layout that lacks any of these
    // ids fails here instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.iv_user_avatar, "field 'mIvUserAvatar'");
    // castView throws when the view's class does not fit the field type.
    target.mIvUserAvatar = finder.castView(view, R.id.iv_user_avatar, "field 'mIvUserAvatar'");
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'mTvUserName'");
    target.mTvUserName = finder.castView(view, R.id.tv_user_name, "field 'mTvUserName'");
    view = finder.findRequiredView(source, R.id.tv_branch, "field 'mTvBranch'");
    target.mTvBranch = finder.castView(view, R.id.tv_branch, "field 'mTvBranch'");
    view = finder.findRequiredView(source, R.id.tv_profession, "field 'mTvProfession'");
    target.mTvProfession = finder.castView(view, R.id.tv_profession, "field 'mTvProfession'");
    view = finder.findRequiredView(source, R.id.tv_email, "field 'mTvEmail'");
    target.mTvEmail = finder.castView(view, R.id.tv_email, "field 'mTvEmail'");
    view = finder.findRequiredView(source, R.id.tv_phone_num, "field 'mTvPhoneNum'");
    target.mTvPhoneNum = finder.castView(view, R.id.tv_phone_num, "field 'mTvPhoneNum'");
    view = finder.findRequiredView(source, R.id.tv_check_status, "field 'mTvCheckStatus'");
    target.mTvCheckStatus = finder.castView(view, R.id.tv_check_status, "field 'mTvCheckStatus'");
    view = finder.findRequiredView(source, R.id.tv_action_btn, "field 'mTvActionBtn'");
    target.mTvActionBtn = finder.castView(view, R.id.tv_action_btn, "field 'mTvActionBtn'");
    view = finder.findRequiredView(source, R.id.tv_create_time, "field 'mTvCreateTime'");
    target.mTvCreateTime = finder.castView(view, R.id.tv_create_time, "field 'mTvCreateTime'");
    view = finder.findRequiredView(source, R.id.tv_action_user, "field 'mTvActionUser'");
    target.mTvActionUser = finder.castView(view, R.id.tv_action_user, "field 'mTvActionUser'");
    view = finder.findRequiredView(source, R.id.card_container, "field 'mCardContainer'");
    target.mCardContainer = finder.castView(view, R.id.card_container, "field 'mCardContainer'");
    return unbinder;
  }

  /**
   * Protected hook, so a subclass binder can return an InnerUnbinder subclass that clears extra
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends CompanyCheckPendingAdapterItem> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind() throws, because the first one set target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls exactly the fields that bind() set; a field added to bind() must also be cleared here.
     */
    protected void unbind(T target) {
      target.mIvUserAvatar = null;
      target.mTvUserName = null;
      target.mTvBranch = null;
      target.mTvProfession = null;
      target.mTvEmail = null;
      target.mTvPhoneNum = null;
      target.mTvCheckStatus = null;
      target.mTvActionBtn = null;
      target.mTvCreateTime = null;
      target.mTvActionUser = null;
      target.mCardContainer = null;
    }
  }
}
