/*
 * Binds each view the fragment's layout needs to its matching field, and later clears those fields
 * again. bind looks up each id in the source through the Finder, casts the view to the field's
 * type and assigns it, then returns an unbinder that holds the fragment. Calling unbind on that
 * unbinder nulls the same twenty fields and drops its own reference to the fragment, so the
 * unbinder works once only. createUnbinder is the hook where a subclass can supply an unbinder
 * that clears more fields.
 */
package com.lorbedor.presentation.ui.task;

import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.makeramen.roundedimageview.RoundedImageView;
import com.lorbedor.R;
import com.lorbedor.app.views.BadgeView;
import com.lorbedor.app.views.ChildScrollRefreshLayout;
import com.lorbedor.app.views.StickyNavLayout;
import com.lorbedor.presentation.util.view.MDRichEditor;
import com.lorbedor.presentation.util.view.groupmemberlayout.GroupMemberLayout;

/**
 * Type parameter T lets a subclass of ProjectDetailFragment reuse these bindings, since every
 * assignment goes through the shared field names.
 */
public class ProjectDetailFragment$$ViewBinder<T extends ProjectDetailFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup. If a required view is absent, findRequiredView
    // throws, and bind stops at that field without returning the unbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The quoted description names the target field, so a failed lookup or cast reports which
    // binding broke rather than just the numeric id.
    view = finder.findRequiredView(source, R.id.tablayout, "field 'tabLayout'");
    // castView checks the found view against the field's declared type. A layout that uses another
    // widget class for this id fails here instead of later in the fragment.
    target.tabLayout = (TabLayout) finder.castView(view, R.id.tablayout, "field 'tabLayout'");
    view = finder.findRequiredView(source, R.id.charge_icon, "field 'mChargeIcon'");
    target.mChargeIcon = (RoundedImageView) finder.castView(view, R.id.charge_icon, "field 'mChargeIcon'");
    view = finder.findRequiredView(source, R.id.charge_name, "field 'mChargeName'");
    target.mChargeName = (TextView) finder.castView(view, R.id.charge_name, "field 'mChargeName'");
    view = finder.findRequiredView(source, R.id.charge_container, "field 'mChargeContainer'");
    target.mChargeContainer = (RelativeLayout) finder.castView(view, R.id.charge_container, "field 'mChargeContainer'");
    view = finder.findRequiredView(source, R.id.title, "field 'mTitle'");
    target.mTitle = (TextView) finder.castView(view, R.id.title, "field 'mTitle'");
    view = finder.findRequiredView(source, R.id.project_setting, "field 'mProjectSetting'");
    target.mProjectSetting = (LinearLayout) finder.castView(view, R.id.project_setting, "field 'mProjectSetting'");
    view = finder.findRequiredView(source, R.id.snl_frag_task_detail, "field 'mSnlFragTaskDetail'");
    target.mSnlFragTaskDetail = (StickyNavLayout) finder.castView(view, R.id.snl_frag_task_detail, "field 'mSnlFragTaskDetail'");
    view = finder.findRequiredView(source, R.id.srl_frag_task_detail, "field 'mSrlFragTaskDetail'");
    target.mSrlFragTaskDetail = (ChildScrollRefreshLayout) finder.castView(view, R.id.srl_frag_task_detail, "field 'mSrlFragTaskDetail'");
    view = finder.findRequiredView(source, R.id.id_stickynavlayout_viewpager, "field 'mViewpager'");
    target.mViewpager = (ViewPager) finder.castView(view, R.id.id_stickynavlayout_viewpager, "field 'mViewpager'");
    view = finder.findRequiredView(source, R.id.title_container, "field 'mTitleContainer'");
    target.mTitleContainer = (LinearLayout) finder.castView(view, R.id.title_container, "field 'mTitleContainer'");
    view = finder.findRequiredView(source, R.id.comment, "field 'mComment'");
    target.mComment = (RelativeLayout) finder.castView(view, R.id.comment, "field 'mComment'");
    view = finder.findRequiredView(source, R.id.gml_members, "field 'mGmlMembers'");
    target.mGmlMembers = (GroupMemberLayout) finder.castView(view, R.id.gml_members, "field 'mGmlMembers'");
    view = finder.findRequiredView(source, R.id.tv_task_member_count, "field 'mTvTaskMemberCount'");
    target.mTvTaskMemberCount = (TextView) finder.castView(view, R.id.tv_task_member_count, "field 'mTvTaskMemberCount'");
    view = finder.findRequiredView(source, R.id.tv_un_approve, "field 'mTvUnApprove'");
    target.mTvUnApprove = (TextView) finder.castView(view, R.id.tv_un_approve, "field 'mTvUnApprove'");
    view = finder.findRequiredView(source, R.id.tv_un_approve_count, "field 'mTvUnApproveCount'");
    target.mTvUnApproveCount = (BadgeView) finder.castView(view, R.id.tv_un_approve_count, "field 'mTvUnApproveCount'");
    view = finder.findRequiredView(source, R.id.ll_members, "field 'mLlMembers'");
    target.mLlMembers = (LinearLayout) finder.castView(view, R.id.ll_members, "field 'mLlMembers'");
    view = finder.findRequiredView(source, R.id.ll_members_empty, "field 'mLlMembersEmpty'");
    target.mLlMembersEmpty = (LinearLayout) finder.castView(view, R.id.ll_members_empty, "field 'mLlMembersEmpty'");
    view = finder.findRequiredView(source, R.id.fl_members, "field 'mFlMembers'");
    target.mFlMembers = (FrameLayout) finder.castView(view, R.id.fl_members, "field 'mFlMembers'");
    view = finder.findRequiredView(source, R.id.re_description, "field 'mReDescription'");
    // MDRichEditor is a project view class, so the layout must declare exactly that type (or a
    // subclass) at re_description.
    target.mReDescription = (MDRichEditor) finder.castView(view, R.id.re_description, "field 'mReDescription'");
    view = finder.findRequiredView(source, R.id.v_editor_cover, "field 'mVEditorCover'");
    // The field is a plain View, so no cast step is needed and any widget type at v_editor_cover
    // is accepted.
    target.mVEditorCover = view;
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the one fragment whose fields bind filled in. It is protected and static so subclasses
   * of the binder can extend it without capturing the binder itself.
   */
  protected static class InnerUnbinder<T extends ProjectDetailFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran once, so a second call fails loudly instead of
      // silently nulling nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // Fields are cleared before the reference is dropped, because the overridable unbind(T)
      // needs the live target.
      unbind(target);
      // Setting target to null is what arms the guard above for any later call.
      target = null;

    }

    /**
     * Overridable step that does the real clearing. A subclass that binds more fields should call
     * this too, so all twenty views here are still released.
     */
    protected void unbind(T target) {
      target.tabLayout = null;
      target.mChargeIcon = null;
      target.mChargeName = null;
      target.mChargeContainer = null;
      target.mTitle = null;
      target.mProjectSetting = null;
      target.mSnlFragTaskDetail = null;
      target.mSrlFragTaskDetail = null;
      target.mViewpager = null;
      target.mTitleContainer = null;
      target.mComment = null;
      target.mGmlMembers = null;
      target.mTvTaskMemberCount = null;
      target.mTvUnApprove = null;
      target.mTvUnApproveCount = null;
      target.mLlMembers = null;
      target.mLlMembersEmpty = null;
      target.mFlMembers = null;
      target.mReDescription = null;
      target.mVEditorCover = null;

    }
  }
}
