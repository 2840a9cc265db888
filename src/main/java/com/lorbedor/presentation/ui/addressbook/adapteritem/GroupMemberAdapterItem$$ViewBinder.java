/*
 * Looks up the avatar, name, role, company, profession and more-actions views of a group member
 * row and stores them in the item's fields. The unbinder it returns nulls the same six fields, and
 * only once. The unbinder creation and the field clearing are both overridable, so a binder for a
 * subclass can add fields of its own.
 */
package com.lorbedor.presentation.ui.addressbook.adapteritem;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;
import com.lorbedor.R;

/**
 * Binds the views of GroupMemberAdapterItem by id and clears them on unbind.
 */
public class GroupMemberAdapterItem$$ViewBinder<T extends GroupMemberAdapterItem> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Goes through an overridable method so a subclass binder can return its own InnerUnbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // Each lookup fails when the layout lacks that id, or when the view has another type, so all
    // six views must exist in the item layout.
    target.mIvAvatar = (ImageView) finder.castView(finder.findRequiredView(source, R.id.iv_avatar, "field 'mIvAvatar'"), R.id.iv_avatar, "field 'mIvAvatar'");
    target.mTvName = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'"), R.id.tv_name, "field 'mTvName'");
    target.mTvRoleLabel = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_role_label, "field 'mTvRoleLabel'"), R.id.tv_role_label, "field 'mTvRoleLabel'");
    target.mTvCompany = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_company, "field 'mTvCompany'"), R.id.tv_company, "field 'mTvCompany'");
    target.mTvProfession = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_profession, "field 'mTvProfession'"), R.id.tv_profession, "field 'mTvProfession'");
    target.mIvMoreOperate = (ImageView) finder.castView(finder.findRequiredView(source, R.id.iv_more_operate, "field 'mIvMoreOperate'"), R.id.iv_more_operate, "field 'mIvMoreOperate'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends GroupMemberAdapterItem> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Calling unbind() a second time throws, because target is set to null below.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // The final unbind() only guards and then delegates; the field clearing sits in the
      // overridable unbind(T) so subclasses can clear extra fields too.
      unbind(target);
      target = null;
    }

    /**
     * Must clear the same fields that bind sets, or the views stay referenced after unbinding.
     */
    protected void unbind(T target) {
      target.mIvAvatar = null;
      target.mTvName = null;
      target.mTvRoleLabel = null;
      target.mTvCompany = null;
      target.mTvProfession = null;
      target.mIvMoreOperate = null;
    }
  }
}
