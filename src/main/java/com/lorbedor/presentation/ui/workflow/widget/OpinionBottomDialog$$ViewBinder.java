/*
 * Binds the views of an OpinionBottomDialog to its fields with Butter Knife, wires one click
 * handler, and returns an Unbinder that undoes both. bind looks up each required view by resource
 * id in the given source, casts it to the field's declared type and stores it on the target. The
 * v_divider view is held only by the unbinder, so its listener can be removed later. unbind may
 * run only once: it clears every bound field, detaches that listener and drops the unbinder's own
 * reference to the dialog.
 */
package com.lorbedor.presentation.ui.workflow.widget;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.makeramen.roundedimageview.RoundedImageView;
import com.lorbedor.R;
import com.lorbedor.presentation.util.view.DrawableBoundsTextView;

/**
 * T extends OpinionBottomDialog, so the same binder serves the dialog and any subclass; the fields
 * it writes must be visible from this package because they are assigned directly.
 */
public class OpinionBottomDialog$$ViewBinder<T extends OpinionBottomDialog> implements ViewBinder<T> {
  /**
   * The finder decides how source is searched, and source is the view or window that holds the
   * inflated layout.
   */
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so it can take vDivider once found; if a lookup
    // throws, fields assigned before it stay set and no unbinder is returned.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView throws IllegalStateException naming the field when the id is missing from
    // the layout, and castView throws IllegalStateException when the view is not the field's type;
    // the quoted description only feeds those messages.
    target.mEtContent = finder.castView(finder.findRequiredView(source, R.id.et_content, "field 'mEtContent'"), R.id.et_content, "field 'mEtContent'");
    target.mTvCancel = finder.castView(finder.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel'"), R.id.tv_cancel, "field 'mTvCancel'");
    target.mTvSubmit = finder.castView(finder.findRequiredView(source, R.id.tv_submit, "field 'mTvSubmit'"), R.id.tv_submit, "field 'mTvSubmit'");
    target.mLlApprovalBackTo = finder.castView(finder.findRequiredView(source, R.id.ll_approval_back_to, "field 'mLlApprovalBackTo'"), R.id.ll_approval_back_to, "field 'mLlApprovalBackTo'");
    target.mTvBackName = finder.castView(finder.findRequiredView(source, R.id.tv_back_name, "field 'mTvBackName'"), R.id.tv_back_name, "field 'mTvBackName'");
    target.mTvAddSignature = finder.castView(finder.findRequiredView(source, R.id.tv_add_signature, "field 'mTvAddSignature'"), R.id.tv_add_signature, "field 'mTvAddSignature'");
    target.mIvSignature = finder.castView(finder.findRequiredView(source, R.id.iv_signature, "field 'mIvSignature'"), R.id.iv_signature, "field 'mIvSignature'");
    target.mIvDeleteSignature = finder.castView(finder.findRequiredView(source, R.id.iv_delete_signature, "field 'mIvDeleteSignature'"), R.id.iv_delete_signature, "field 'mIvDeleteSignature'");
    target.mRlSignature = finder.castView(finder.findRequiredView(source, R.id.rl_signature, "field 'mRlSignature'"), R.id.rl_signature, "field 'mRlSignature'");
    target.mLlSignature = finder.castView(finder.findRequiredView(source, R.id.ll_signature, "field 'mLlSignature'"), R.id.ll_signature, "field 'mLlSignature'");
    target.mGuideline = finder.castView(finder.findRequiredView(source, R.id.guideline, "field 'mGuideline'"), R.id.guideline, "field 'mGuideline'");
    target.mClRoot = finder.castView(finder.findRequiredView(source, R.id.cl_root, "field 'mClRoot'"), R.id.cl_root, "field 'mClRoot'");
    target.mTvUploadingText = finder.castView(finder.findRequiredView(source, R.id.tv_uploading_text, "field 'mTvUploadingText'"), R.id.tv_uploading_text, "field 'mTvUploadingText'");
    target.mTvDescMust = finder.castView(finder.findRequiredView(source, R.id.tv_desc_must, "field 'mTvDescMust'"), R.id.tv_desc_must, "field 'mTvDescMust'");
    target.mTvOption = finder.castView(finder.findRequiredView(source, R.id.tv_option, "field 'mTvOption'"), R.id.tv_option, "field 'mTvOption'");
    target.mTvSignatureMust = finder.castView(finder.findRequiredView(source, R.id.tv_signature_must, "field 'mTvSignatureMust'"), R.id.tv_signature_must, "field 'mTvSignatureMust'");
    target.mTvSignature = finder.castView(finder.findRequiredView(source, R.id.tv_signature, "field 'mTvSignature'"), R.id.tv_signature, "field 'mTvSignature'");
    target.mTvPwdRequired = finder.castView(finder.findRequiredView(source, R.id.tv_pwd_required, "field 'mTvPwdRequired'"), R.id.tv_pwd_required, "field 'mTvPwdRequired'");
    target.mPwdName = finder.castView(finder.findRequiredView(source, R.id.pwd_name, "field 'mPwdName'"), R.id.pwd_name, "field 'mPwdName'");
    target.mEtPwd = finder.castView(finder.findRequiredView(source, R.id.et_pwd, "field 'mEtPwd'"), R.id.et_pwd, "field 'mEtPwd'");
    target.mIvClear = finder.castView(finder.findRequiredView(source, R.id.iv_clear, "field 'mIvClear'"), R.id.iv_clear, "field 'mIvClear'");
    target.mLayoutEditContent = finder.castView(finder.findRequiredView(source, R.id.layout_edit_content, "field 'mLayoutEditContent'"), R.id.layout_edit_content, "field 'mLayoutEditContent'");
    target.mLayoutPwd = finder.castView(finder.findRequiredView(source, R.id.layout_pwd, "field 'mLayoutPwd'"), R.id.layout_pwd, "field 'mLayoutPwd'");
    target.mTvBatchDesc = finder.castView(finder.findRequiredView(source, R.id.tv_batch_desc, "field 'mTvBatchDesc'"), R.id.tv_batch_desc, "field 'mTvBatchDesc'");
    target.mTvAddOrTransActionName = finder.castView(finder.findRequiredView(source, R.id.tv_add_or_trans_action_name, "field 'mTvAddOrTransActionName'"), R.id.tv_add_or_trans_action_name, "field 'mTvAddOrTransActionName'");
    target.mIvTransUser = finder.castView(finder.findRequiredView(source, R.id.iv_trans_user, "field 'mIvTransUser'"), R.id.iv_trans_user, "field 'mIvTransUser'");
    target.mTvTransName = finder.castView(finder.findRequiredView(source, R.id.tv_trans_name, "field 'mTvTransName'"), R.id.tv_trans_name, "field 'mTvTransName'");
    target.mIvHasDelegation = finder.castView(finder.findRequiredView(source, R.id.iv_has_delegation, "field 'mIvHasDelegation'"), R.id.iv_has_delegation, "field 'mIvHasDelegation'");
    target.mLayoutTransContainer = finder.castView(finder.findRequiredView(source, R.id.layout_trans_container, "field 'mLayoutTransContainer'"), R.id.layout_trans_container, "field 'mLayoutTransContainer'");
    target.mIvAddUser = finder.castView(finder.findRequiredView(source, R.id.iv_add_user, "field 'mIvAddUser'"), R.id.iv_add_user, "field 'mIvAddUser'");
    target.mLayoutAddOrTransTop = finder.castView(finder.findRequiredView(source, R.id.layout_add_or_trans_top, "field 'mLayoutAddOrTransTop'"), R.id.layout_add_or_trans_top, "field 'mLayoutAddOrTransTop'");
    // Only the RecyclerView itself is bound here; no adapter or layout manager is set.
    target.mRecyclerViewTransUsers = finder.castView(finder.findRequiredView(source, R.id.recycler_view_trans_users, "field 'mRecyclerViewTransUsers'"), R.id.recycler_view_trans_users, "field 'mRecyclerViewTransUsers'");
    target.mLayoutAddOrTransContainer = finder.castView(finder.findRequiredView(source, R.id.layout_add_or_trans_container, "field 'mLayoutAddOrTransContainer'"), R.id.layout_add_or_trans_container, "field 'mLayoutAddOrTransContainer'");
    target.mTopContainer = finder.castView(finder.findRequiredView(source, R.id.top_container, "field 'mTopContainer'"), R.id.top_container, "field 'mTopContainer'");
    target.mTvUseTemplate = finder.castView(finder.findRequiredView(source, R.id.tv_use_template, "field 'mTvUseTemplate'"), R.id.tv_use_template, "field 'mTvUseTemplate'");
    target.mTvContentHover = finder.castView(finder.findRequiredView(source, R.id.tv_content_hover, "field 'mTvContentHover'"), R.id.tv_content_hover, "field 'mTvContentHover'");
    target.mLlSignatureContainer = finder.castView(finder.findRequiredView(source, R.id.ll_signature_container, "field 'mLlSignatureContainer'"), R.id.ll_signature_container, "field 'mLlSignatureContainer'");
    // The field name and the id differ, and binding goes only by id, so renaming the layout id
    // means changing this line too.
    target.mRlAnxx = finder.castView(finder.findRequiredView(source, R.id.rl_annex, "field 'mRlAnxx'"), R.id.rl_annex, "field 'mRlAnxx'");
    target.mAnxxRecycleview = finder.castView(finder.findRequiredView(source, R.id.rv_anxx, "field 'mAnxxRecycleview'"), R.id.rv_anxx, "field 'mAnxxRecycleview'");
    target.mClFeedBackContainer = finder.castView(finder.findRequiredView(source, R.id.cl_feedback_container, "field 'mClFeedBackContainer'"), R.id.cl_feedback_container, "field 'mClFeedBackContainer'");
    target.mLlApprovalContainer = finder.castView(finder.findRequiredView(source, R.id.ll_approval_container, "field 'mLlApprovalContainer'"), R.id.ll_approval_container, "field 'mLlApprovalContainer'");
    target.mTvMultipleSignTitle = finder.castView(finder.findRequiredView(source, R.id.tv_multiple_sign_title, "field 'mTvMultipleSignTitle'"), R.id.tv_multiple_sign_title, "field 'mTvMultipleSignTitle'");
    target.mTvMultipleSignType = finder.castView(finder.findRequiredView(source, R.id.tv_multiple_sign_type, "field 'mTvMultipleSignType'"), R.id.tv_multiple_sign_type, "field 'mTvMultipleSignType'");
    target.mLayoutMultipleSignTypeContent = finder.castView(finder.findRequiredView(source, R.id.layout_multiple_sign_type_content, "field 'mLayoutMultipleSignTypeContent'"), R.id.layout_multiple_sign_type_content, "field 'mLayoutMultipleSignTypeContent'");
    target.mLayoutMultipleAddSign = finder.castView(finder.findRequiredView(source, R.id.layout_multiple_add_sign, "field 'mLayoutMultipleAddSign'"), R.id.layout_multiple_add_sign, "field 'mLayoutMultipleAddSign'");
    target.mLlApprovalDesc = finder.castView(finder.findRequiredView(source, R.id.ll_approval_desc, "field 'mLlApprovalDesc'"), R.id.ll_approval_desc, "field 'mLlApprovalDesc'");
    target.mTvApprovalName = finder.castView(finder.findRequiredView(source, R.id.tv_approval_name, "field 'mTvApprovalName'"), R.id.tv_approval_name, "field 'mTvApprovalName'");
    target.mTvApprovalDesc = finder.castView(finder.findRequiredView(source, R.id.tv_approval_desc, "field 'mTvApprovalDesc'"), R.id.tv_approval_desc, "field 'mTvApprovalDesc'");
    // The divider is looked up but never stored on the dialog; the unbinder keeps it so unbind can
    // clear its listener. The description names the method, so a missing id is reported against
    // the onClick binding.
    unbinder.vDivider = finder.findRequiredView(source, R.id.v_divider, "method 'onClick'");
    // DebouncingOnClickListener ignores a click that arrives while an earlier debounced click is
    // still pending re-enable, which Butter Knife schedules for the next main-thread frame, so a
    // rapid double tap calls onClick only once.
    unbinder.vDivider.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // The target's onClick takes no argument, so the clicked view is dropped; this listener
        // holds the target until unbind removes it.
        target.onClick();
      }
    });
    return unbinder;
  }

  /**
   * Protected factory, so a subclass binder can return its own InnerUnbinder, for example one that
   * overrides unbind(T) to clear extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Static nested class, so it holds the dialog only through its target field and keeps no
   * reference to a binder instance.
   */
  protected static class InnerUnbinder<T extends OpinionBottomDialog> implements Unbinder {
    /**
     * Non-null from construction until the first unbind; the null check in unbind() depends on
     * this.
     */
    private T target;

    /**
     * Package-visible so bind can assign it directly.
     */
    View vDivider;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws instead of running the reset again on a null target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Cleared after the field reset, so the next call hits the check above and the unbinder no
      // longer keeps the dialog reachable.
      target = null;
    }

    /**
     * Resets every field that bind assigned, so the dialog does not keep views of a discarded
     * layout; a subclass override that skips this call leaves those fields and the listener in
     * place.
     */
    protected void unbind(T target) {
      target.mEtContent = null;
      target.mTvCancel = null;
      target.mTvSubmit = null;
      target.mLlApprovalBackTo = null;
      target.mTvBackName = null;
      target.mTvAddSignature = null;
      target.mIvSignature = null;
      target.mIvDeleteSignature = null;
      target.mRlSignature = null;
      target.mLlSignature = null;
      target.mGuideline = null;
      target.mClRoot = null;
      target.mTvUploadingText = null;
      target.mTvDescMust = null;
      target.mTvOption = null;
      target.mTvSignatureMust = null;
      target.mTvSignature = null;
      target.mTvPwdRequired = null;
      target.mPwdName = null;
      target.mEtPwd = null;
      target.mIvClear = null;
      target.mLayoutEditContent = null;
      target.mLayoutPwd = null;
      target.mTvBatchDesc = null;
      target.mTvAddOrTransActionName = null;
      target.mIvTransUser = null;
      target.mTvTransName = null;
      target.mIvHasDelegation = null;
      target.mLayoutTransContainer = null;
      target.mIvAddUser = null;
      target.mLayoutAddOrTransTop = null;
      target.mRecyclerViewTransUsers = null;
      target.mLayoutAddOrTransContainer = null;
      target.mTopContainer = null;
      target.mTvUseTemplate = null;
      target.mTvContentHover = null;
      target.mLlSignatureContainer = null;
      target.mRlAnxx = null;
      target.mAnxxRecycleview = null;
      target.mClFeedBackContainer = null;
      target.mLlApprovalContainer = null;
      target.mTvMultipleSignTitle = null;
      target.mTvMultipleSignType = null;
      target.mLayoutMultipleSignTypeContent = null;
      target.mLayoutMultipleAddSign = null;
      target.mLlApprovalDesc = null;
      target.mTvApprovalName = null;
      target.mTvApprovalDesc = null;

      // vDivider is set in bind before the unbinder is returned, so it is non-null here; removing
      // the listener releases the anonymous class that captures the target, so the view no longer
      // refers to the dialog.
      vDivider.setOnClickListener(null);
    }
  }
}
