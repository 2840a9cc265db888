/*
 * Binds the views of ContactDetailActivity's layout to its fields and later clears them, following
 * the ButterKnife binder pattern. bind looks up 35 views by resource ID in the source through a
 * Finder. It casts each view to the declared field type, stores it on the target and returns an
 * InnerUnbinder holding that same target. Calling unbind on that object sets every one of those
 * fields back to null and drops the target, so it works once. Any field added to bind must also be
 * nulled in InnerUnbinder.unbind, or that field keeps pointing at the old view after unbinding.
 */
package com.lorbedor.presentation.ui.addressbook;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.kyleduo.switchbutton.SwitchButton;
import com.makeramen.roundedimageview.RoundedImageView;
import com.lorbedor.R;
import com.lorbedor.presentation.ui.addressbook.view.ContactInfoItemView;
import com.lorbedor.presentation.ui.addressbook.view.PersonalStatusView;
import com.lorbedor.presentation.util.view.DrawableBoundsTextView;

/**
 * Generic over T so the same binder also serves subclasses of ContactDetailActivity. The bound
 * fields must stay non-private in the activity because they are assigned directly here.
 */
public class ContactDetailActivity$$ViewBinder<T extends ContactDetailActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Created before any lookup and returned at the end, so the caller gets a handle tied to
    // exactly this target.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView reports an error naming the description string when the ID is absent from
    // the source, so every view in this method is mandatory in the layout. castView likewise
    // reports that description if the found view is not of the field's type.
    view = finder.findRequiredView(source, R.id.iv_toolbar_bg, "field 'mIvToolbarBg'");
    target.mIvToolbarBg = (ImageView) finder.castView(view, R.id.iv_toolbar_bg, "field 'mIvToolbarBg'");
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'mIvAvatar'");
    target.mIvAvatar = (RoundedImageView) finder.castView(view, R.id.iv_avatar, "field 'mIvAvatar'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = (TextView) finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.iv_gender, "field 'mIvGender'");
    target.mIvGender = (ImageView) finder.castView(view, R.id.iv_gender, "field 'mIvGender'");
    view = finder.findRequiredView(source, R.id.layout_name, "field 'mLayoutName'");
    target.mLayoutName = (LinearLayout) finder.castView(view, R.id.layout_name, "field 'mLayoutName'");
    view = finder.findRequiredView(source, R.id.tv_company, "field 'mTvCompany'");
    target.mTvCompany = (TextView) finder.castView(view, R.id.tv_company, "field 'mTvCompany'");
    view = finder.findRequiredView(source, R.id.tv_profession, "field 'mTvProfession'");
    target.mTvProfession = (TextView) finder.castView(view, R.id.tv_profession, "field 'mTvProfession'");
    view = finder.findRequiredView(source, R.id.toolbar2, "field 'toolBar2'");
    target.toolBar2 = (Toolbar) finder.castView(view, R.id.toolbar2, "field 'toolBar2'");
    view = finder.findRequiredView(source, R.id.collapsing_toolbar, "field 'mCollapsingToolbar'");
    target.mCollapsingToolbar = (CollapsingToolbarLayout) finder.castView(view, R.id.collapsing_toolbar, "field 'mCollapsingToolbar'");
    view = finder.findRequiredView(source, R.id.app_bar, "field 'mAppBar'");
    target.mAppBar = (AppBarLayout) finder.castView(view, R.id.app_bar, "field 'mAppBar'");
    view = finder.findRequiredView(source, R.id.tv_select_company, "field 'mTvSelectCompany'");
    target.mTvSelectCompany = (DrawableBoundsTextView) finder.castView(view, R.id.tv_select_company, "field 'mTvSelectCompany'");
    view = finder.findRequiredView(source, R.id.recycler_view_company_card, "field 'mRecyclerViewCompanyCard'");
    target.mRecyclerViewCompanyCard = (RecyclerView) finder.castView(view, R.id.recycler_view_company_card, "field 'mRecyclerViewCompanyCard'");
    view = finder.findRequiredView(source, R.id.layout_company_card, "field 'mLayoutCompanyCard'");
    target.mLayoutCompanyCard = (LinearLayout) finder.castView(view, R.id.layout_company_card, "field 'mLayoutCompanyCard'");
    view = finder.findRequiredView(source, R.id.item_personal_phone, "field 'mItemPersonalPhone'");
    target.mItemPersonalPhone = (ContactInfoItemView) finder.castView(view, R.id.item_personal_phone, "field 'mItemPersonalPhone'");
    view = finder.findRequiredView(source, R.id.item_personal_email, "field 'mItemPersonalEmail'");
    target.mItemPersonalEmail = (ContactInfoItemView) finder.castView(view, R.id.item_personal_email, "field 'mItemPersonalEmail'");
    view = finder.findRequiredView(source, R.id.ll_personal_detail, "field 'mLlPersonalDetail'");
    target.mLlPersonalDetail = (LinearLayout) finder.castView(view, R.id.ll_personal_detail, "field 'mLlPersonalDetail'");
    view = finder.findRequiredView(source, R.id.ll_chat_report, "field 'mLlChatReport'");
    target.mLlChatReport = (LinearLayout) finder.castView(view, R.id.ll_chat_report, "field 'mLlChatReport'");
    // There is no castView step here because the field is declared as a plain View, so any view
    // type found under this ID is accepted.
    view = finder.findRequiredView(source, R.id.v_divider, "field 'mVDivider'");
    target.mVDivider = view;
    view = finder.findRequiredView(source, R.id.ll_report_container, "field 'mLlReportContainer'");
    target.mLlReportContainer = (LinearLayout) finder.castView(view, R.id.ll_report_container, "field 'mLlReportContainer'");
    view = finder.findRequiredView(source, R.id.sb_block_user, "field 'mSbBlockUser'");
    target.mSbBlockUser = (SwitchButton) finder.castView(view, R.id.sb_block_user, "field 'mSbBlockUser'");
    view = finder.findRequiredView(source, R.id.ll_shield_user, "field 'mLlShieldUser'");
    target.mLlShieldUser = (LinearLayout) finder.castView(view, R.id.ll_shield_user, "field 'mLlShieldUser'");
    view = finder.findRequiredView(source, R.id.ll_shield_container, "field 'mLlShieldContainer'");
    target.mLlShieldContainer = (LinearLayout) finder.castView(view, R.id.ll_shield_container, "field 'mLlShieldContainer'");
    view = finder.findRequiredView(source, R.id.btn_send_message, "field 'mBtnSendMessage'");
    target.mBtnSendMessage = (AppCompatButton) finder.castView(view, R.id.btn_send_message, "field 'mBtnSendMessage'");
    view = finder.findRequiredView(source, R.id.btn_view_trends, "field 'mBtnViewTrends'");
    target.mBtnViewTrends = (AppCompatButton) finder.castView(view, R.id.btn_view_trends, "field 'mBtnViewTrends'");
    view = finder.findRequiredView(source, R.id.btn_refuse, "field 'mBtnRefuse'");
    target.mBtnRefuse = (AppCompatButton) finder.castView(view, R.id.btn_refuse, "field 'mBtnRefuse'");
    view = finder.findRequiredView(source, R.id.btn_agree, "field 'mBtnAgree'");
    target.mBtnAgree = (AppCompatButton) finder.castView(view, R.id.btn_agree, "field 'mBtnAgree'");
    view = finder.findRequiredView(source, R.id.btn_add, "field 'mBtnAdd'");
    target.mBtnAdd = (AppCompatButton) finder.castView(view, R.id.btn_add, "field 'mBtnAdd'");
    view = finder.findRequiredView(source, R.id.root, "field 'mRoot'");
    target.mRoot = (LinearLayout) finder.castView(view, R.id.root, "field 'mRoot'");
    view = finder.findRequiredView(source, R.id.iv_logo, "field 'mIvLogo'");
    target.mIvLogo = (RoundedImageView) finder.castView(view, R.id.iv_logo, "field 'mIvLogo'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.item_personal_birth, "field 'mItemPersonalBirth'");
    target.mItemPersonalBirth = (ContactInfoItemView) finder.castView(view, R.id.item_personal_birth, "field 'mItemPersonalBirth'");
    view = finder.findRequiredView(source, R.id.item_personal_weixin, "field 'mItemPersonalWeixin'");
    target.mItemPersonalWeixin = (ContactInfoItemView) finder.castView(view, R.id.item_personal_weixin, "field 'mItemPersonalWeixin'");
    view = finder.findRequiredView(source, R.id.item_personal_linked_in, "field 'mItemPersonalLinkedIn'");
    target.mItemPersonalLinkedIn = (ContactInfoItemView) finder.castView(view, R.id.item_personal_linked_in, "field 'mItemPersonalLinkedIn'");
    view = finder.findRequiredView(source, R.id.item_personal_sina, "field 'mItemPersonalSina'");
    target.mItemPersonalSina = (ContactInfoItemView) finder.castView(view, R.id.item_personal_sina, "field 'mItemPersonalSina'");
    view = finder.findRequiredView(source, R.id.view_account_info, "field 'mViewAccountInfo'");
    target.mViewAccountInfo = (PersonalStatusView) finder.castView(view, R.id.view_account_info, "field 'mViewAccountInfo'");
    // The caller keeps this handle and calls unbind on it to clear every reference assigned above.
    return unbinder;
  }

  /**
   * Factory hook: a binder for a subclass can override it to return an InnerUnbinder subclass that
   * also clears its own extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the one activity whose fields were bound and clears those fields on request.
   */
  protected static class InnerUnbinder<T extends ContactDetailActivity> implements Unbinder {
    /**
     * Non-null until the first unbind; null afterwards marks the bindings as already cleared.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call finds target null and throws, instead of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // Fields are cleared before target is dropped, so an override of unbind(T) still receives
      // the activity.
      unbind(target);
      target = null;
    }

    /**
     * Nulls the same 35 fields that bind assigned, in the same order. An override should call this
     * to keep them cleared.
     */
    protected void unbind(T target) {
      target.mIvToolbarBg = null;
      target.mIvAvatar = null;
      target.mTvName = null;
      target.mIvGender = null;
      target.mLayoutName = null;
      target.mTvCompany = null;
      target.mTvProfession = null;
      target.toolBar2 = null;
      target.mCollapsingToolbar = null;
      target.mAppBar = null;
      target.mTvSelectCompany = null;
      target.mRecyclerViewCompanyCard = null;
      target.mLayoutCompanyCard = null;
      target.mItemPersonalPhone = null;
      target.mItemPersonalEmail = null;
      target.mLlPersonalDetail = null;
      target.mLlChatReport = null;
      target.mVDivider = null;
      target.mLlReportContainer = null;
      target.mSbBlockUser = null;
      target.mLlShieldUser = null;
      target.mLlShieldContainer = null;
      target.mBtnSendMessage = null;
      target.mBtnViewTrends = null;
      target.mBtnRefuse = null;
      target.mBtnAgree = null;
      target.mBtnAdd = null;
      target.mRoot = null;
      target.mIvLogo = null;
      target.mTvTitle = null;
      target.mItemPersonalBirth = null;
      target.mItemPersonalWeixin = null;
      target.mItemPersonalLinkedIn = null;
      target.mItemPersonalSina = null;
      target.mViewAccountInfo = null;
    }
  }
}
