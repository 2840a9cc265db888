/*
 * Looks up each view of WorkflowDetailActivity by resource id and assigns it to the field of the
 * same name, then returns an Unbinder that sets those same fields back to null. bind() and
 * InnerUnbinder.unbind(T) must cover the same fields: a field added to only one of them is either
 * never filled or still points at its view after unbinding. The Unbinder keeps a reference to the
 * activity until its single allowed unbind() call.
 */
package com.lorbedor.presentation.ui.workflow;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import com.lorbedor.R;
import com.lorbedor.app.views.RefreshLayout;
import com.lorbedor.presentation.util.view.DrawableBoundsRadioButton;
import com.lorbedor.presentation.util.view.DrawableBoundsTextView;

/**
 * Binds the views of WorkflowDetailActivity (action bar buttons, refresh, drawer, containers) by resource id; every lookup is required.
 */
public class WorkflowDetailActivity$$ViewBinder<T extends com.lorbedor.presentation.ui.workflow.WorkflowDetailActivity> implements ViewBinder<T> {
  /**
   * Lookups run in order, and findRequiredView throws for a missing id. If the seventh id is
   * absent, for example, the first six fields are already assigned when bind() fails and no
   * unbinder is returned.
   */
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Created first, around the same target whose fields are filled below, and returned at the end
    // for the caller to keep.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView finds the view by R.id.ll_approve. castView then checks it against the
    // field's type. The id and the "field '…'" text are used only to build the error message when
    // either step fails.
    target.mLlApprove = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_approve, "field 'mLlApprove'"), R.id.ll_approve, "field 'mLlApprove'");
    target.mLlPass = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_pass, "field 'mLlPass'"), R.id.ll_pass, "field 'mLlPass'");
    target.mLlVote = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_vote, "field 'mLlVote'"), R.id.ll_vote, "field 'mLlVote'");
    target.mLlRevoke = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_revoke, "field 'mLlRevoke'"), R.id.ll_revoke, "field 'mLlRevoke'");
    target.mLlUrge = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_urge, "field 'mLlUrge'"), R.id.ll_urge, "field 'mLlUrge'");
    target.mLlEmpty = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_empty, "field 'mLlEmpty'"), R.id.ll_empty, "field 'mLlEmpty'");
    target.mLlReturnApproval = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_return_approval, "field 'mLlReturnApproval'"), R.id.ll_return_approval, "field 'mLlReturnApproval'");
    target.mLlApproverRevoke = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_approver_revoke, "field 'mLlApproverRevoke'"), R.id.ll_approver_revoke, "field 'mLlApproverRevoke'");
    target.mLlBtnApprovalRestart = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_btn_approval_restart, "field 'mLlBtnApprovalRestart'"), R.id.ll_btn_approval_restart, "field 'mLlBtnApprovalRestart'");
    // RefreshLayout is an app view class. Whatever widget the layout declares under swipe_refresh
    // must be that class, or this cast fails at bind time.
    target.mSwipeRefresh = (RefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.swipe_refresh, "field 'mSwipeRefresh'"), R.id.swipe_refresh, "field 'mSwipeRefresh'");
    target.mFragmentContainer = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.fragment_container, "field 'mFragmentContainer'"), R.id.fragment_container, "field 'mFragmentContainer'");
    target.mFlDrawerContainer = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.fl_drawer_container, "field 'mFlDrawerContainer'"), R.id.fl_drawer_container, "field 'mFlDrawerContainer'");
    // The field is the androidx appcompat Toolbar, so the layout must use that class under
    // R.id.toolbar for the cast to succeed.
    target.mToolBar = (Toolbar) finder.castView((View) finder.findRequiredView(source, R.id.toolbar, "field 'mToolBar'"), R.id.toolbar, "field 'mToolBar'");
    target.mDrawerLayout = (DrawerLayout) finder.castView((View) finder.findRequiredView(source, R.id.drawer_layout, "field 'mDrawerLayout'"), R.id.drawer_layout, "field 'mDrawerLayout'");
    target.mClRoot = (CoordinatorLayout) finder.castView((View) finder.findRequiredView(source, R.id.cl_root, "field 'mClRoot'"), R.id.cl_root, "field 'mClRoot'");
    // The four tv_* text fields are typed DrawableBoundsTextView. The layout widgets under these
    // ids must be that class or a subclass of it.
    target.mTvVeto = (DrawableBoundsTextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_veto, "field 'mTvVeto'"), R.id.tv_veto, "field 'mTvVeto'");
    target.mTvUrge = (DrawableBoundsTextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_urge, "field 'mTvUrge'"), R.id.tv_urge, "field 'mTvUrge'");
    target.mTvPass = (DrawableBoundsTextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_pass, "field 'mTvPass'"), R.id.tv_pass, "field 'mTvPass'");
    target.mTvReturnApproval = (DrawableBoundsTextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_return_approval, "field 'mTvReturnApproval'"), R.id.tv_return_approval, "field 'mTvReturnApproval'");
    target.ivMoreAction = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_more_action, "field 'ivMoreAction'"), R.id.iv_more_action, "field 'ivMoreAction'");
    // These three fields have ids that begin with tv_, but they are typed
    // DrawableBoundsRadioButton. The cast checks the field type, not the id prefix.
    target.mTvAddApproval = (DrawableBoundsRadioButton) finder.castView((View) finder.findRequiredView(source, R.id.tv_add_approval, "field 'mTvAddApproval'"), R.id.tv_add_approval, "field 'mTvAddApproval'");
    target.mTvTransferToOtherApproval = (DrawableBoundsRadioButton) finder.castView((View) finder.findRequiredView(source, R.id.tv_transfer_to_other_approval, "field 'mTvTransferToOtherApproval'"), R.id.tv_transfer_to_other_approval, "field 'mTvTransferToOtherApproval'");
    target.mTvTransferToOtherEdit = (DrawableBoundsRadioButton) finder.castView((View) finder.findRequiredView(source, R.id.tv_transfer_to_other_edit, "field 'mTvTransferToOtherEdit'"), R.id.tv_transfer_to_other_edit, "field 'mTvTransferToOtherEdit'");
    target.mTvSubmit = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_submit, "field 'mTvSubmit'"), R.id.tv_submit, "field 'mTvSubmit'");
    // The caller keeps this object and calls unbind() once, when the views are no longer to be
    // used.
    return unbinder;
  }

  /**
   * A protected factory, so a binder subclass can return its own InnerUnbinder subclass that
   * clears additional fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the activity until unbind() runs. An unbinder that is kept but never called keeps the
   * activity reachable.
   */
  protected static class InnerUnbinder<T extends com.lorbedor.presentation.ui.workflow.WorkflowDetailActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final, so the once-only check and the release of the target cannot be overridden. Subclasses
     * change only unbind(T).
     */
    @Override
    public final void unbind() {
      // target becomes null after the first call, so a second unbind() throws instead of silently
      // doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Drops this object's reference to the activity once its fields are cleared.
      target = null;
    }

    /**
     * Must mirror every assignment in bind(), including ivMoreAction, whose name lacks the m
     * prefix.
     */
    protected void unbind(T target) {
      target.mLlApprove = null;
      target.mLlPass = null;
      target.mLlVote = null;
      target.mLlRevoke = null;
      target.mLlUrge = null;
      target.mLlEmpty = null;
      target.mLlReturnApproval = null;
      target.mLlApproverRevoke = null;
      target.mLlBtnApprovalRestart = null;
      target.mSwipeRefresh = null;
      target.mFragmentContainer = null;
      target.mFlDrawerContainer = null;
      target.mToolBar = null;
      target.mDrawerLayout = null;
      target.mClRoot = null;
      target.mTvVeto = null;
      target.mTvUrge = null;
      target.mTvPass = null;
      target.mTvReturnApproval = null;
      target.ivMoreAction = null;
      target.mTvAddApproval = null;
      target.mTvTransferToOtherApproval = null;
      target.mTvTransferToOtherEdit = null;
      target.mTvSubmit = null;
    }
  }
}
