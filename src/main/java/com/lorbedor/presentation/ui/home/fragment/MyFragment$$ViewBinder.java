/*
 * Binds MyFragment's annotated view fields and its click handler to a layout, following
 * ButterKnife's ViewBinder contract. bind looks up each required view by resource id through the
 * Finder and casts it into the matching field on the target. For clickable ids it also attaches a
 * DebouncingOnClickListener that forwards to target.onClick. Each clickable view is recorded on an
 * InnerUnbinder, which bind returns; its unbind later clears those listeners and nulls the target
 * fields. bind must run before unbind, and each returned unbinder can be unbound only once.
 */
package com.lorbedor.presentation.ui.home.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.makeramen.roundedimageview.RoundedImageView;
import com.lorbedor.R;
import com.lorbedor.presentation.ui.addressbook.view.PersonalStatusView;

/**
 * The bound T extends MyFragment, so subclasses of MyFragment can reuse this binder; it only
 * touches the package-visible fields and the onClick method declared on MyFragment.
 */
public class MyFragment$$ViewBinder<T extends MyFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first so each clickable view can be recorded on it as soon as it is
    // found. createUnbinder is protected so a subclass binder can supply its own InnerUnbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws instead of returning null when the id is not in source, and the
    // description string names the field and method for that error. The same view backs both the
    // mIvAvatar field and the onClick handler.
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'mIvAvatar' and method 'onClick'");
    // castView checks the found view against the field's declared type, here RoundedImageView, and
    // uses the id and description in its error if the types do not match.
    target.mIvAvatar = finder.castView(view, R.id.iv_avatar, "field 'mIvAvatar'");
    // Kept so unbind can remove the listener set below; without this reference the view would
    // still hold a listener that points at the fragment after unbinding.
    unbinder.ivAvatarView = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until the main looper
    // has run again after the first one, so a rapid double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every handler passes the clicked view, and MyFragment.onClick tells the views apart by
        // its id.
        target.onClick(p0);
      }
    });
    // Display-only views get a field and no listener, so nothing about them is stored on the
    // unbinder.
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tv_company, "field 'mTvCompany'");
    target.mTvCompany = finder.castView(view, R.id.tv_company, "field 'mTvCompany'");
    view = finder.findRequiredView(source, R.id.tv_profession, "field 'mTvProfession'");
    target.mTvProfession = finder.castView(view, R.id.tv_profession, "field 'mTvProfession'");
    view = finder.findRequiredView(source, R.id.iv_company, "field 'mIvCompany'");
    target.mIvCompany = finder.castView(view, R.id.iv_company, "field 'mIvCompany'");
    view = finder.findRequiredView(source, R.id.tv_company_expire_time, "field 'mTvCompanyExpireTime'");
    target.mTvCompanyExpireTime = finder.castView(view, R.id.tv_company_expire_time, "field 'mTvCompanyExpireTime'");
    // rl_company is both a field and a click target, so it follows the same three steps as the
    // avatar: cast, record on the unbinder, attach the listener.
    view = finder.findRequiredView(source, R.id.rl_company, "field 'mRlCompany' and method 'onClick'");
    target.mRlCompany = finder.castView(view, R.id.rl_company, "field 'mRlCompany'");
    unbinder.rlCompanyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_safty_setting, "field 'mLlSaftySetting' and method 'onClick'");
    target.mLlSaftySetting = finder.castView(view, R.id.ll_safty_setting, "field 'mLlSaftySetting'");
    unbinder.llSaftySettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_privacy_setting, "field 'mLlPrivacySetting' and method 'onClick'");
    target.mLlPrivacySetting = finder.castView(view, R.id.ll_privacy_setting, "field 'mLlPrivacySetting'");
    unbinder.llPrivacySettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_system_setting, "field 'mLlSystemSetting' and method 'onClick'");
    target.mLlSystemSetting = finder.castView(view, R.id.ll_system_setting, "field 'mLlSystemSetting'");
    unbinder.llSystemSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_developer_mode, "field 'mLlDeveloperMode' and method 'onClick'");
    target.mLlDeveloperMode = finder.castView(view, R.id.ll_developer_mode, "field 'mLlDeveloperMode'");
    unbinder.llDeveloperModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_help_center, "field 'mLlHelpCenter' and method 'onClick'");
    target.mLlHelpCenter = finder.castView(view, R.id.ll_help_center, "field 'mLlHelpCenter'");
    unbinder.llHelpCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_feedback, "field 'mLlFeedback' and method 'onClick'");
    target.mLlFeedback = finder.castView(view, R.id.ll_feedback, "field 'mLlFeedback'");
    unbinder.llFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_recommend, "field 'mLlRecommend' and method 'onClick'");
    target.mLlRecommend = finder.castView(view, R.id.ll_recommend, "field 'mLlRecommend'");
    unbinder.llRecommendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_join_us, "field 'mLlJoinUs' and method 'onClick'");
    target.mLlJoinUs = finder.castView(view, R.id.ll_join_us, "field 'mLlJoinUs'");
    unbinder.llJoinUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_third_extend, "field 'mLlThirdExtend' and method 'onClick'");
    target.mLlThirdExtend = finder.castView(view, R.id.ll_third_extend, "field 'mLlThirdExtend'");
    unbinder.llThirdExtendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_logout, "field 'mBtnLogout' and method 'onClick'");
    target.mBtnLogout = finder.castView(view, R.id.btn_logout, "field 'mBtnLogout'");
    unbinder.btnLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // mIvSafty has no listener; only its image is swapped, by MyFragment.setSecurityBadge.
    view = finder.findRequiredView(source, R.id.iv_safty, "field 'mIvSafty'");
    target.mIvSafty = finder.castView(view, R.id.iv_safty, "field 'mIvSafty'");
    view = finder.findRequiredView(source, R.id.rl_my_info, "field 'mRlMyInfo' and method 'onClick'");
    target.mRlMyInfo = finder.castView(view, R.id.rl_my_info, "field 'mRlMyInfo'");
    unbinder.rlMyInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The containers and dividers are bound only so the fragment can change their visibility in
    // setView.
    view = finder.findRequiredView(source, R.id.ll_container_2, "field 'mLlContainer2'");
    target.mLlContainer2 = finder.castView(view, R.id.ll_container_2, "field 'mLlContainer2'");
    view = finder.findRequiredView(source, R.id.ll_container_3, "field 'mLlContainer3'");
    target.mLlContainer3 = finder.castView(view, R.id.ll_container_3, "field 'mLlContainer3'");
    // The dividers are declared as plain View, so no cast is needed and the found view is assigned
    // directly.
    view = finder.findRequiredView(source, R.id.divider_1, "field 'mDivider1'");
    target.mDivider1 = view;
    view = finder.findRequiredView(source, R.id.divider_2, "field 'mDivider2'");
    target.mDivider2 = view;
    view = finder.findRequiredView(source, R.id.divider_3, "field 'mDivider3'");
    target.mDivider3 = view;
    view = finder.findRequiredView(source, R.id.ll_promotion_rewards, "field 'mLlPromotionRewards' and method 'onClick'");
    target.mLlPromotionRewards = finder.castView(view, R.id.ll_promotion_rewards, "field 'mLlPromotionRewards'");
    unbinder.llPromotionRewardsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_offline_submit, "field 'mLlOfflineSubmit' and method 'onClick'");
    target.mLlOfflineSubmit = finder.castView(view, R.id.ll_offline_submit, "field 'mLlOfflineSubmit'");
    unbinder.llOfflineSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_h5_mode, "field 'mLlH5Mode' and method 'onClick'");
    target.mLlH5Mode = finder.castView(view, R.id.ll_h5_mode, "field 'mLlH5Mode'");
    unbinder.llH5ModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.view_account_info, "field 'mViewAccountInfo'");
    target.mViewAccountInfo = finder.castView(view, R.id.view_account_info, "field 'mViewAccountInfo'");
    // The field name mIvFeedBackUnread differs from the id feed_back_unread; the description
    // strings always use the field name.
    view = finder.findRequiredView(source, R.id.feed_back_unread, "field 'mIvFeedBackUnread'");
    target.mIvFeedBackUnread = finder.castView(view, R.id.feed_back_unread, "field 'mIvFeedBackUnread'");
    view = finder.findRequiredView(source, R.id.iv_help_center_icon, "field 'mIvHelpCenterIcon'");
    target.mIvHelpCenterIcon = finder.castView(view, R.id.iv_help_center_icon, "field 'mIvHelpCenterIcon'");
    view = finder.findRequiredView(source, R.id.tv_help_center_title, "field 'mTvHelpCenterTitle'");
    target.mTvHelpCenterTitle = finder.castView(view, R.id.tv_help_center_title, "field 'mTvHelpCenterTitle'");
    // ll_custom_nav has a click handler but no field on the target, so only the listener and the
    // unbinder's reference are set, and unbind has no target field to clear for it.
    view = finder.findRequiredView(source, R.id.ll_custom_nav, "method 'onClick'");
    unbinder.llCustomNavView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The caller keeps this unbinder as its only handle for tearing these bindings down later.
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target plus every view that received a listener in bind; that is exactly the set of
   * views whose listeners unbind(T) must clear.
   */
  protected static class InnerUnbinder<T extends MyFragment> implements Unbinder {
    /**
     * Set to null after the first unbind, which is how a second call is detected.
     */
    private T target;

    View ivAvatarView;

    View rlCompanyView;

    View llSaftySettingView;

    View llPrivacySettingView;

    View llSystemSettingView;

    View llDeveloperModeView;

    View llHelpCenterView;

    View llFeedbackView;

    View llRecommendView;

    View llJoinUsView;

    View llThirdExtendView;

    View btnLogoutView;

    View rlMyInfoView;

    View llPromotionRewardsView;

    View llOfflineSubmitView;

    View llH5ModeView;

    View llCustomNavView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Declared final so the guard and the clearing of target always wrap whatever an overriding
     * unbind(T) does.
     */
    @Override
    public final void unbind() {
      T target = this.target;
      // A second unbind on the same instance throws IllegalStateException rather than silently
      // doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Cleared only after unbind(target) returns, so if that call throws, the target is still
      // held and a retry is not rejected by the guard.
      this.target = null;
    }

    /**
     * Each listener is removed before its field is nulled. Every view recorded in bind is cleared
     * here, so any new clickable binding added to bind needs a matching line in this method.
     */
    protected void unbind(T target) {
      ivAvatarView.setOnClickListener(null);
      target.mIvAvatar = null;
      target.mTvName = null;
      target.mTvCompany = null;
      target.mTvProfession = null;
      target.mIvCompany = null;
      target.mTvCompanyExpireTime = null;
      rlCompanyView.setOnClickListener(null);
      target.mRlCompany = null;
      llSaftySettingView.setOnClickListener(null);
      target.mLlSaftySetting = null;
      llPrivacySettingView.setOnClickListener(null);
      target.mLlPrivacySetting = null;
      llSystemSettingView.setOnClickListener(null);
      target.mLlSystemSetting = null;
      llDeveloperModeView.setOnClickListener(null);
      target.mLlDeveloperMode = null;
      llHelpCenterView.setOnClickListener(null);
      target.mLlHelpCenter = null;
      llFeedbackView.setOnClickListener(null);
      target.mLlFeedback = null;
      llRecommendView.setOnClickListener(null);
      target.mLlRecommend = null;
      llJoinUsView.setOnClickListener(null);
      target.mLlJoinUs = null;
      llThirdExtendView.setOnClickListener(null);
      target.mLlThirdExtend = null;
      btnLogoutView.setOnClickListener(null);
      target.mBtnLogout = null;
      target.mIvSafty = null;
      rlMyInfoView.setOnClickListener(null);
      target.mRlMyInfo = null;
      target.mLlContainer2 = null;
      target.mLlContainer3 = null;
      target.mDivider1 = null;
      target.mDivider2 = null;
      target.mDivider3 = null;
      llPromotionRewardsView.setOnClickListener(null);
      target.mLlPromotionRewards = null;
      llOfflineSubmitView.setOnClickListener(null);
      target.mLlOfflineSubmit = null;
      llH5ModeView.setOnClickListener(null);
      target.mLlH5Mode = null;
      target.mViewAccountInfo = null;
      target.mIvFeedBackUnread = null;
      target.mIvHelpCenterIcon = null;
      target.mTvHelpCenterTitle = null;
      // Only the listener is cleared for ll_custom_nav, because it has no field on the target.
      llCustomNavView.setOnClickListener(null);
    }
  }
}
