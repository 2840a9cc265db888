/*
 * Wires the 30 views of a workflow node row onto RowWorkFlowMoreNodeListViewHolder and clears them
 * again. bind finds each id in the source through the Finder, casts the view to the field's type
 * and assigns it straight into the holder, then returns an InnerUnbinder. Calling unbind on that
 * unbinder nulls the same 30 fields in the same order. Because the fields are assigned directly,
 * each must be visible from this package, and any view added to or removed from the row has to
 * change in both lists.
 */
package com.lorbedor.presentation.ui.worksheet.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;
import com.lorbedor.R;

/**
 * Binds the views of RowWorkFlowMoreNodeListViewHolder by id and clears them on unbind.
 */
public class RowWorkFlowMoreNodeListViewHolder$$ViewBinder<T extends RowWorkFlowMoreNodeListViewHolder> implements ViewBinder<T> {
  /**
   * Every lookup is required. If an id is missing from the inflated layout, findRequiredView
   * throws, and the description string such as "field 'mTv1'" names the field in that error.
   * Binding stops at the first failure, so the fields after it stay unset and no unbinder is
   * returned.
   */
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Created before the lookups so that it holds the same holder whose fields are filled below.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // castView checks the found view against the declared type, so a layout in which tv1 is not a
    // TextView fails here instead of at a later use.
    target.mTv1 = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv1, "field 'mTv1'"), R.id.tv1, "field 'mTv1'");
    target.mTv2 = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv2, "field 'mTv2'"), R.id.tv2, "field 'mTv2'");
    // Section containers such as this ConstraintLayout are bound beside their text views, which
    // gives the holder one field to toggle a whole section through.
    target.mViewApprovalUsers = (ConstraintLayout) finder.castView(finder.findRequiredView(source, R.id.view_approval_users, "field 'mViewApprovalUsers'"), R.id.view_approval_users, "field 'mViewApprovalUsers'");
    target.mRvApprovalMember = (RecyclerView) finder.castView(finder.findRequiredView(source, R.id.rv_approval_member, "field 'mRvApprovalMember'"), R.id.rv_approval_member, "field 'mRvApprovalMember'");
    target.mTv4 = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv4, "field 'mTv4'"), R.id.tv4, "field 'mTv4'");
    target.mTvHandleStartTime = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_handle_start_time, "field 'mTvHandleStartTime'"), R.id.tv_handle_start_time, "field 'mTvHandleStartTime'");
    target.mViewHandleStartTime = (ConstraintLayout) finder.castView(finder.findRequiredView(source, R.id.view_handle_start_time, "field 'mViewHandleStartTime'"), R.id.view_handle_start_time, "field 'mViewHandleStartTime'");
    target.mTv3 = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv3, "field 'mTv3'"), R.id.tv3, "field 'mTv3'");
    target.mTvRemindTime = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_remind_time, "field 'mTvRemindTime'"), R.id.tv_remind_time, "field 'mTvRemindTime'");
    target.mViewRemindTime = (ConstraintLayout) finder.castView(finder.findRequiredView(source, R.id.view_remind_time, "field 'mViewRemindTime'"), R.id.view_remind_time, "field 'mViewRemindTime'");
    target.mTv5 = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv5, "field 'mTv5'"), R.id.tv5, "field 'mTv5'");
    target.mUncompletedTips = (TextView) finder.castView(finder.findRequiredView(source, R.id.uncompleted_tips, "field 'mUncompletedTips'"), R.id.uncompleted_tips, "field 'mUncompletedTips'");
    target.mTv6 = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv6, "field 'mTv6'"), R.id.tv6, "field 'mTv6'");
    target.mTvCompleteTime = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_complete_time, "field 'mTvCompleteTime'"), R.id.tv_complete_time, "field 'mTvCompleteTime'");
    target.mViewCompleteTime = (ConstraintLayout) finder.castView(finder.findRequiredView(source, R.id.view_complete_time, "field 'mViewCompleteTime'"), R.id.view_complete_time, "field 'mViewCompleteTime'");
    target.mTvDurationTime = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_duration_time, "field 'mTvDurationTime'"), R.id.tv_duration_time, "field 'mTvDurationTime'");
    target.mViewDurationTime = (ConstraintLayout) finder.castView(finder.findRequiredView(source, R.id.view_duration_time, "field 'mViewDurationTime'"), R.id.view_duration_time, "field 'mViewDurationTime'");
    // The pass, refuse and return buttons are bound as LinearLayout, with their labels in the
    // separate TextView fields mTvPass, mTvRefuse and mTvReturn. Changing a button's view type in
    // the layout means changing the cast here too.
    target.mBtnPass = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.btn_pass, "field 'mBtnPass'"), R.id.btn_pass, "field 'mBtnPass'");
    target.mTvPass = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_pass, "field 'mTvPass'"), R.id.tv_pass, "field 'mTvPass'");
    target.mBtnRefuse = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.btn_refuse, "field 'mBtnRefuse'"), R.id.btn_refuse, "field 'mBtnRefuse'");
    target.mTvRefuse = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_refuse, "field 'mTvRefuse'"), R.id.tv_refuse, "field 'mTvRefuse'");
    target.mBtnReturn = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.btn_return, "field 'mBtnReturn'"), R.id.btn_return, "field 'mBtnReturn'");
    target.mTvReturn = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_return, "field 'mTvReturn'"), R.id.tv_return, "field 'mTvReturn'");
    // Unlike the three buttons above, mBtnHandle is cast to TextView, so its layout view must be a
    // TextView or a subclass of it.
    target.mBtnHandle = (TextView) finder.castView(finder.findRequiredView(source, R.id.btn_handle, "field 'mBtnHandle'"), R.id.btn_handle, "field 'mBtnHandle'");
    target.mViewBtnList = (ConstraintLayout) finder.castView(finder.findRequiredView(source, R.id.view_btn_list, "field 'mViewBtnList'"), R.id.view_btn_list, "field 'mViewBtnList'");
    target.mLlBtnReplayApproval = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.ll_btn_replay_approval, "field 'mLlBtnReplayApproval'"), R.id.ll_btn_replay_approval, "field 'mLlBtnReplayApproval'");
    target.mBtnRevoke = (TextView) finder.castView(finder.findRequiredView(source, R.id.btn_revoke, "field 'mBtnRevoke'"), R.id.btn_revoke, "field 'mBtnRevoke'");
    target.mBtnUrge = (TextView) finder.castView(finder.findRequiredView(source, R.id.btn_urge, "field 'mBtnUrge'"), R.id.btn_urge, "field 'mBtnUrge'");
    target.mTvCurrentItemName = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_current_item_name, "field 'mTvCurrentItemName'"), R.id.tv_current_item_name, "field 'mTvCurrentItemName'");
    target.mViewCurrentItem = (ConstraintLayout) finder.castView(finder.findRequiredView(source, R.id.view_current_item, "field 'mViewCurrentItem'"), R.id.view_current_item, "field 'mViewCurrentItem'");
    // Only the unbinder is returned, because the views now live in the holder's fields.
    return unbinder;
  }

  /**
   * Hook for binders of subclasses. They can return an InnerUnbinder subclass that also clears
   * their own fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the bound holder from bind until the first unbind.
   */
  protected static class InnerUnbinder<T extends RowWorkFlowMoreNodeListViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * It is final so that subclasses cannot skip the double-call check or the dropping of target.
     * They override unbind(T) instead.
     */
    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Clearing target is what makes a second unbind throw.
      target = null;
    }

    /**
     * An override that does not call this method leaves these 30 fields pointing at the old views.
     */
    protected void unbind(T target) {
      target.mTv1 = null;
      target.mTv2 = null;
      target.mViewApprovalUsers = null;
      target.mRvApprovalMember = null;
      target.mTv4 = null;
      target.mTvHandleStartTime = null;
      target.mViewHandleStartTime = null;
      target.mTv3 = null;
      target.mTvRemindTime = null;
      target.mViewRemindTime = null;
      target.mTv5 = null;
      target.mUncompletedTips = null;
      target.mTv6 = null;
      target.mTvCompleteTime = null;
      target.mViewCompleteTime = null;
      target.mTvDurationTime = null;
      target.mViewDurationTime = null;
      target.mBtnPass = null;
      target.mTvPass = null;
      target.mBtnRefuse = null;
      target.mTvRefuse = null;
      target.mBtnReturn = null;
      target.mTvReturn = null;
      target.mBtnHandle = null;
      target.mViewBtnList = null;
      target.mLlBtnReplayApproval = null;
      target.mBtnRevoke = null;
      target.mBtnUrge = null;
      target.mTvCurrentItemName = null;
      target.mViewCurrentItem = null;
    }
  }
}
