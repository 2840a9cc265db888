/*
 * Looks up eighteen views of InviteExtendFragment by id in the given source, casts each to its
 * field's type and assigns it. It then returns an unbinder that sets the same fields back to null.
 * bind needs the view hierarchy to exist already. The unbinder may be used once; a second unbind
 * throws IllegalStateException.
 */
package com.lorbedor.presentation.ui.addressbook;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;
import com.lorbedor.R;

/**
 * Binds the views of InviteExtendFragment by id and clears them on unbind.
 */
public class InviteExtendFragment$$ViewBinder<T extends InviteExtendFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first so it holds the target; the fields are assigned after it.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView throws, naming the quoted field, when the id is missing from the source.
    // castView throws when the view is not of the field's class. So each id must exist in the
    // layout with a matching view class.
    target.mLlInviteExtendLine1 = (RelativeLayout) finder.castView(finder.findRequiredView(source, R.id.ll_invite_extend_line1, "field 'mLlInviteExtendLine1'"), R.id.ll_invite_extend_line1, "field 'mLlInviteExtendLine1'");
    target.mLlScan = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.ll_scan, "field 'mLlScan'"), R.id.ll_scan, "field 'mLlScan'");
    target.mLlMyQrcode = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.ll_my_qrcode, "field 'mLlMyQrcode'"), R.id.ll_my_qrcode, "field 'mLlMyQrcode'");
    target.mLlInviteLink = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.ll_invite_link, "field 'mLlInviteLink'"), R.id.ll_invite_link, "field 'mLlInviteLink'");
    target.mLlInviteWechat = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.ll_invite_wechat, "field 'mLlInviteWechat'"), R.id.ll_invite_wechat, "field 'mLlInviteWechat'");
    target.mLlInviteQq = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.ll_invite_qq, "field 'mLlInviteQq'"), R.id.ll_invite_qq, "field 'mLlInviteQq'");
    target.mLlInviteExtendLine2 = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.ll_invite_extend_line2, "field 'mLlInviteExtendLine2'"), R.id.ll_invite_extend_line2, "field 'mLlInviteExtendLine2'");
    target.mLlInvitePhoneNumber = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.ll_invite_phone_number, "field 'mLlInvitePhoneNumber'"), R.id.ll_invite_phone_number, "field 'mLlInvitePhoneNumber'");
    target.mLlInvitePhone = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.ll_invite_phone, "field 'mLlInvitePhone'"), R.id.ll_invite_phone, "field 'mLlInvitePhone'");
    target.mLlInviteEmail = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.ll_invite_email, "field 'mLlInviteEmail'"), R.id.ll_invite_email, "field 'mLlInviteEmail'");
    target.mTvInviteRecords = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_invite_records, "field 'mTvInviteRecords'"), R.id.tv_invite_records, "field 'mTvInviteRecords'");
    target.mTvInviteSearch = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_invite_search, "field 'mTvInviteSearch'"), R.id.tv_invite_search, "field 'mTvInviteSearch'");
    target.mTvUsingLinks = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_using_links, "field 'mTvUsingLinks'"), R.id.tv_using_links, "field 'mTvUsingLinks'");
    // Plain View fields accept any view class, so for them only the id has to exist.
    target.mVDivider = (View) finder.castView(finder.findRequiredView(source, R.id.v_divider, "field 'mVDivider'"), R.id.v_divider, "field 'mVDivider'");
    target.mVDividerTop = (View) finder.castView(finder.findRequiredView(source, R.id.v_divider_top, "field 'mVDividerTop'"), R.id.v_divider_top, "field 'mVDividerTop'");
    // The field is cast to LinearLayout, so the view with this id must be a LinearLayout or a
    // subclass of it.
    target.mTvAllFreeCompanyTips = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.tv_all_free_company_tips, "field 'mTvAllFreeCompanyTips'"), R.id.tv_all_free_company_tips, "field 'mTvAllFreeCompanyTips'");
    target.mViewCover = (View) finder.castView(finder.findRequiredView(source, R.id.view_cover, "field 'mViewCover'"), R.id.view_cover, "field 'mViewCover'");
    target.mLlTopContainer = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.ll_top_container, "field 'mLlTopContainer'"), R.id.ll_top_container, "field 'mLlTopContainer'");
    return unbinder;
  }

  /**
   * A subclass binder can override this to return its own unbinder that clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends InviteExtendFragment> implements Unbinder {
    /**
     * Set to null by the first unbind; that null is what marks the bindings as cleared.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // The fields are cleared before the reference is dropped, so the fragment no longer holds
      // its old views.
      unbind(target);
      target = null;
    }

    /**
     * Must name the same fields as bind. A field that is bound but not cleared here keeps its view
     * reachable from the fragment after unbind.
     */
    protected void unbind(T target) {
      target.mLlInviteExtendLine1 = null;
      target.mLlScan = null;
      target.mLlMyQrcode = null;
      target.mLlInviteLink = null;
      target.mLlInviteWechat = null;
      target.mLlInviteQq = null;
      target.mLlInviteExtendLine2 = null;
      target.mLlInvitePhoneNumber = null;
      target.mLlInvitePhone = null;
      target.mLlInviteEmail = null;
      target.mTvInviteRecords = null;
      target.mTvInviteSearch = null;
      target.mTvUsingLinks = null;
      target.mVDivider = null;
      target.mVDividerTop = null;
      target.mTvAllFreeCompanyTips = null;
      target.mViewCover = null;
      target.mLlTopContainer = null;
    }
  }
}
