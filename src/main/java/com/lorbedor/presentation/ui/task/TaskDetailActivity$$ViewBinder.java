/*
 * Looks up each view that TaskDetailActivity declares in its layout, casts it to the field's type
 * and stores it on the activity, then loads the tab-title string array from resources. bind
 * returns an InnerUnbinder that later sets the same view fields back to null. bind needs the
 * layout already attached to source, because findRequiredView fails on any id it cannot find.
 * unbind may run only once; a second call throws. The fields set in bind and the fields cleared in
 * unbind form one list, so adding or removing a view means editing both methods.
 */
package com.lorbedor.presentation.ui.task;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.makeramen.roundedimageview.RoundedImageView;
import com.lorbedor.R;
import com.lorbedor.app.views.BadgeView;
import com.lorbedor.app.views.SlidingTabLayout;
import com.lorbedor.app.views.StickyNavLayout;
import com.lorbedor.app.views.WrapLinearLayout;
import com.lorbedor.presentation.ui.schedule.widget.CircleView;
import com.lorbedor.presentation.util.view.MDRichEditor;
import com.lorbedor.presentation.util.view.groupmemberlayout.GroupMemberLayout;

/**
 * view绑定
 */
public class TaskDetailActivity$$ViewBinder<T extends TaskDetailActivity> implements ViewBinder<T> {
  /**
   * Every view is fetched with findRequiredView and then passed through castView. The description
   * string names the target field, so a missing view or a view of the wrong type reports which
   * field failed. The unbinder is created first and holds the target before any field is written.
   * bind fills the fields in the order they are declared on the activity.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    TaskDetailActivity$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.id_stickynavlayout_topview, "field 'mIdStickynavlayoutTopview'");
    target.mIdStickynavlayoutTopview = (WrapLinearLayout) finder.castView(view, R.id.id_stickynavlayout_topview, "field 'mIdStickynavlayoutTopview'");
    view = finder.findRequiredView(source, R.id.id_stickynavlayout_indicator, "field 'mIdStickynavlayoutIndicator'");
    target.mIdStickynavlayoutIndicator = (SlidingTabLayout) finder.castView(view, R.id.id_stickynavlayout_indicator, "field 'mIdStickynavlayoutIndicator'");
    view = finder.findRequiredView(source, R.id.id_stickynavlayout_viewpager, "field 'mIdStickynavlayoutViewpager'");
    target.mIdStickynavlayoutViewpager = (ViewPager) finder.castView(view, R.id.id_stickynavlayout_viewpager, "field 'mIdStickynavlayoutViewpager'");
    view = finder.findRequiredView(source, R.id.snl, "field 'mSnl'");
    target.mSnl = (StickyNavLayout) finder.castView(view, R.id.snl, "field 'mSnl'");
    view = finder.findRequiredView(source, R.id.tv_finish_time, "field 'mTvFinishTime'");
    target.mTvFinishTime = (TextView) finder.castView(view, R.id.tv_finish_time, "field 'mTvFinishTime'");
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'mIvAvatar'");
    target.mIvAvatar = (RoundedImageView) finder.castView(view, R.id.iv_avatar, "field 'mIvAvatar'");
    view = finder.findRequiredView(source, R.id.tv_charge_user, "field 'mTvChargeUser'");
    target.mTvChargeUser = (TextView) finder.castView(view, R.id.tv_charge_user, "field 'mTvChargeUser'");
    view = finder.findRequiredView(source, R.id.ll_expire_date, "field 'mLlExpireDate'");
    target.mLlExpireDate = (LinearLayout) finder.castView(view, R.id.ll_expire_date, "field 'mLlExpireDate'");
    view = finder.findRequiredView(source, R.id.tv_expire_date, "field 'mTvExpireDate'");
    target.mTvExpireDate = (TextView) finder.castView(view, R.id.tv_expire_date, "field 'mTvExpireDate'");
    view = finder.findRequiredView(source, R.id.tv_folder, "field 'mTvFolder'");
    target.mTvFolder = (TextView) finder.castView(view, R.id.tv_folder, "field 'mTvFolder'");
    view = finder.findRequiredView(source, R.id.tv_parent_task, "field 'mTvParentTask'");
    target.mTvParentTask = (TextView) finder.castView(view, R.id.tv_parent_task, "field 'mTvParentTask'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.v_color, "field 'mVColor'");
    target.mVColor = (CircleView) finder.castView(view, R.id.v_color, "field 'mVColor'");
    view = finder.findRequiredView(source, R.id.re_description, "field 'mReDescription'");
    target.mReDescription = (MDRichEditor) finder.castView(view, R.id.re_description, "field 'mReDescription'");
    // mVEditorCover is declared as a plain View, so it is assigned directly with no castView step
    // and no type check.
    view = finder.findRequiredView(source, R.id.v_editor_cover, "field 'mVEditorCover'");
    target.mVEditorCover = view;
    view = finder.findRequiredView(source, R.id.fl_members, "field 'mFlMembers'");
    target.mFlMembers = (FrameLayout) finder.castView(view, R.id.fl_members, "field 'mFlMembers'");
    view = finder.findRequiredView(source, R.id.ll_members, "field 'mLlMembers'");
    target.mLlMembers = (LinearLayout) finder.castView(view, R.id.ll_members, "field 'mLlMembers'");
    view = finder.findRequiredView(source, R.id.ll_members_empty, "field 'mLlMembersEmpty'");
    target.mLlMembersEmpty = (LinearLayout) finder.castView(view, R.id.ll_members_empty, "field 'mLlMembersEmpty'");
    view = finder.findRequiredView(source, R.id.tv_task_member_count, "field 'mTvTaskMemberCount'");
    target.mTvTaskMemberCount = (TextView) finder.castView(view, R.id.tv_task_member_count, "field 'mTvTaskMemberCount'");
    view = finder.findRequiredView(source, R.id.tv_un_approve, "field 'mTvUnApprove'");
    target.mTvUnApprove = (TextView) finder.castView(view, R.id.tv_un_approve, "field 'mTvUnApprove'");
    view = finder.findRequiredView(source, R.id.tv_un_approve_count, "field 'mTvUnApproveCount'");
    target.mTvUnApproveCount = (BadgeView) finder.castView(view, R.id.tv_un_approve_count, "field 'mTvUnApproveCount'");
    view = finder.findRequiredView(source, R.id.gml_members, "field 'mGmlMembers'");
    target.mGmlMembers = (GroupMemberLayout) finder.castView(view, R.id.gml_members, "field 'mGmlMembers'");
    view = finder.findRequiredView(source, R.id.rv_sub_task, "field 'mRvSubTask'");
    target.mRvSubTask = (RecyclerView) finder.castView(view, R.id.rv_sub_task, "field 'mRvSubTask'");
    view = finder.findRequiredView(source, R.id.btn_permission_apply, "field 'mBtnPermissionApply'");
    target.mBtnPermissionApply = (Button) finder.castView(view, R.id.btn_permission_apply, "field 'mBtnPermissionApply'");
    view = finder.findRequiredView(source, R.id.rl_no_permission, "field 'mRlNoPermission'");
    target.mRlNoPermission = (RelativeLayout) finder.castView(view, R.id.rl_no_permission, "field 'mRlNoPermission'");
    view = finder.findRequiredView(source, R.id.rl_comment, "field 'mRlComment'");
    target.mRlComment = (RelativeLayout) finder.castView(view, R.id.rl_comment, "field 'mRlComment'");
    view = finder.findRequiredView(source, R.id.iv_star, "field 'mIvStar'");
    target.mIvStar = (ImageView) finder.castView(view, R.id.iv_star, "field 'mIvStar'");
    // mTitles comes from resources rather than from the view tree, so it is read through the
    // context of source. unbind does not clear it because it holds no view reference.
    target.mTitles = finder.getContext(source).getResources().getStringArray(R.array.task_detail_tabs);
    return unbinder;
  }

  /**
   * 创建一个InnerUnbinder
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    // Subclasses can override this hook to return an InnerUnbinder subclass that also clears extra
    // fields by overriding unbind(T).
    return new InnerUnbinder<T>(target);
  }

  /**
   * 释放view
   */
  protected static class InnerUnbinder<T extends TaskDetailActivity> implements Unbinder {
    /**
     * Holds the activity only until unbind() runs. A null value afterwards marks the bindings as
     * already cleared.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * This method is final so that no subclass can skip the once-only check. The per-field
     * clearing lives in the overridable unbind(T).
     */
    @Override
    public final void unbind() {
      // A repeated call finds target already null and throws instead of clearing the fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference means a retained unbinder no longer keeps the activity reachable.
      target = null;
    }

    /**
     * Clears exactly the view fields that bind assigned, in the same order. mTitles is
     * intentionally left in place because it is a string array, not a view.
     */
    protected void unbind(T target) {
      target.mIdStickynavlayoutTopview = null;
      target.mIdStickynavlayoutIndicator = null;
      target.mIdStickynavlayoutViewpager = null;
      target.mSnl = null;
      target.mTvFinishTime = null;
      target.mIvAvatar = null;
      target.mTvChargeUser = null;
      target.mLlExpireDate = null;
      target.mTvExpireDate = null;
      target.mTvFolder = null;
      target.mTvParentTask = null;
      target.mTvTitle = null;
      target.mVColor = null;
      target.mReDescription = null;
      target.mVEditorCover = null;
      target.mFlMembers = null;
      target.mLlMembers = null;
      target.mLlMembersEmpty = null;
      target.mTvTaskMemberCount = null;
      target.mTvUnApprove = null;
      target.mTvUnApproveCount = null;
      target.mGmlMembers = null;
      target.mRvSubTask = null;
      target.mBtnPermissionApply = null;
      target.mRlNoPermission = null;
      target.mRlComment = null;
      target.mIvStar = null;
    }
  }
}
