/*
 * Looks up each required child view of a contact row by resource id, casts it to its field's type
 * and stores it on the matching field of a ContactViewHolder. It returns an unbinder that later
 * sets those same fields back to null. bind fills all nine fields in one pass through the
 * ButterKnife Finder, passing a description string that names the field for the lookup's error
 * message. The returned InnerUnbinder keeps the target only until its first unbind call, and a
 * second call throws.
 */
package com.lorbedor.presentation.ui.addressbook.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorbedor.R;
import com.lorbedor.presentation.ui.addressbook.view.PersonalStatusView;

public class ContactViewHolder$$ViewBinder<T extends ContactViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first but returned only after all nine lookups succeed, so a failing
    // lookup ends bind without handing it back.
    InnerUnbinder unbinder = createUnbinder(target);
    target.mIvAvatar = (ImageView) finder.castView(finder.findRequiredView(source, R.id.iv_avatar, "field 'mIvAvatar'"), R.id.iv_avatar, "field 'mIvAvatar'");
    target.mTvInitial = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_initial, "field 'mTvInitial'"), R.id.tv_initial, "field 'mTvInitial'");
    target.mTvName = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'"), R.id.tv_name, "field 'mTvName'");
    target.mTvCompany = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_company, "field 'mTvCompany'"), R.id.tv_company, "field 'mTvCompany'");
    target.mTvProfession = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_profession, "field 'mTvProfession'"), R.id.tv_profession, "field 'mTvProfession'");
    target.mTvRoleName = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_role_name, "field 'mTvRoleName'"), R.id.tv_role_name, "field 'mTvRoleName'");
    target.mIvSelectTick = (ImageView) finder.castView(finder.findRequiredView(source, R.id.iv_select_tick, "field 'mIvSelectTick'"), R.id.iv_select_tick, "field 'mIvSelectTick'");
    target.mRlProject = (RelativeLayout) finder.castView(finder.findRequiredView(source, R.id.rl_project, "field 'mRlProject'"), R.id.rl_project, "field 'mRlProject'");
    target.mTvStatusEmoji = (PersonalStatusView) finder.castView(finder.findRequiredView(source, R.id.tv_status_emoji, "field 'mTvStatusEmoji'"), R.id.tv_status_emoji, "field 'mTvStatusEmoji'");
    return unbinder;
  }

  /**
   * Protected so a subclass binder can return its own InnerUnbinder subclass that clears extra
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends ContactViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is set to null after the first call, so a second unbind reaches this check and
      // throws IllegalStateException.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears exactly the nine fields that bind set, so the holder keeps no view references once
     * unbinding is done.
     */
    protected void unbind(T target) {
      target.mIvAvatar = null;
      target.mTvInitial = null;
      target.mTvName = null;
      target.mTvCompany = null;
      target.mTvProfession = null;
      target.mTvRoleName = null;
      target.mIvSelectTick = null;
      target.mRlProject = null;
      target.mTvStatusEmoji = null;
    }
  }
}
