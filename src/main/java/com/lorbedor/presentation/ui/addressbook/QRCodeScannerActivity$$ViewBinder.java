/*
 * Fills the scanner activity's view fields from its layout and clears them again. bind looks up
 * each view by resource id through the Finder, casts it to the field's declared type and stores it
 * on the target. It then returns an InnerUnbinder that holds the same target. That unbinder's
 * unbind nulls every field that bind filled and then drops the target, so a second call to unbind
 * fails instead of silently doing nothing.
 */
package com.lorbedor.presentation.ui.addressbook;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.lorbedor.R;

/**
 * Typed on the activity (or a subclass) so that bind can write the package-private view fields
 * directly.
 */
public class QRCodeScannerActivity$$ViewBinder<T extends QRCodeScannerActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created through the protected createUnbinder hook, so a subclass can return
    // its own InnerUnbinder subclass that clears extra fields.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // Each line has the same shape: findRequiredView fails if the id is missing from the layout,
    // and castView fails if the view is not the field's type. The quoted text names the field in
    // the resulting error.
    target.mTvHandleInput = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_handle_input, "field 'mTvHandleInput'"), R.id.tv_handle_input, "field 'mTvHandleInput'");
    target.mFlContainer = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.fl_container, "field 'mFlContainer'"), R.id.fl_container, "field 'mFlContainer'");
    target.mIvClose = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_close, "field 'mIvClose'"), R.id.iv_close, "field 'mIvClose'");
    target.mTvTitle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'"), R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle2 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title2, "field 'mTvTitle2'"), R.id.tv_title2, "field 'mTvTitle2'");
    target.mTvBalanceTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_balanceTime, "field 'mTvBalanceTime'"), R.id.tv_balanceTime, "field 'mTvBalanceTime'");
    target.mIvSelectImage = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_select_image, "field 'mIvSelectImage'"), R.id.iv_select_image, "field 'mIvSelectImage'");
    target.mIvLightOn = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_lightOn, "field 'mIvLightOn'"), R.id.iv_lightOn, "field 'mIvLightOn'");
    target.mLlRightTopAction = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_right_top_action, "field 'mLlRightTopAction'"), R.id.ll_right_top_action, "field 'mLlRightTopAction'");
    target.mRlTime = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_time, "field 'mRlTime'"), R.id.rl_time, "field 'mRlTime'");
    target.mTvDesc = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_desc, "field 'mTvDesc'"), R.id.tv_desc, "field 'mTvDesc'");
    target.mTvDesc2 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_desc2, "field 'mTvDesc2'"), R.id.tv_desc2, "field 'mTvDesc2'");
    target.mLlTopBar = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_top_bar, "field 'mLlTopBar'"), R.id.ll_top_bar, "field 'mLlTopBar'");
    target.mEtScan = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_scan, "field 'mEtScan'"), R.id.et_scan, "field 'mEtScan'");
    target.mIvSettings = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_settings, "field 'mIvSettings'"), R.id.iv_settings, "field 'mIvSettings'");
    target.mTvUserCamera = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_user_camera, "field 'mTvUserCamera'"), R.id.tv_user_camera, "field 'mTvUserCamera'");
    target.mTvOtherTips = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_other_tips, "field 'mTvOtherTips'"), R.id.tv_other_tips, "field 'mTvOtherTips'");
    target.mTvRestart = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_restart, "field 'mTvRestart'"), R.id.tv_restart, "field 'mTvRestart'");
    target.mRlRestart = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_restart, "field 'mRlRestart'"), R.id.rl_restart, "field 'mRlRestart'");
    target.mTvConfirm = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_confirm, "field 'mTvConfirm'"), R.id.tv_confirm, "field 'mTvConfirm'");
    target.mRlConfirm = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_confirm, "field 'mRlConfirm'"), R.id.rl_confirm, "field 'mRlConfirm'");
    target.mTvSkipV2 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_skip_v2, "field 'mTvSkipV2'"), R.id.tv_skip_v2, "field 'mTvSkipV2'");
    target.mRlSkip = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_skip, "field 'mRlSkip'"), R.id.rl_skip, "field 'mRlSkip'");
    target.mLayoutBottomAction = (ConstraintLayout) finder.castView((View) finder.findRequiredView(source, R.id.layout_bottom_action, "field 'mLayoutBottomAction'"), R.id.layout_bottom_action, "field 'mLayoutBottomAction'");
    // The field name and the layout id differ here (mProgressBar against pb_center); the error
    // text uses the field name.
    target.mProgressBar = (CircularProgressIndicator) finder.castView((View) finder.findRequiredView(source, R.id.pb_center, "field 'mProgressBar'"), R.id.pb_center, "field 'mProgressBar'");
    return unbinder;
  }

  /**
   * Override point for the unbinder; the default just wraps the target.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Keeps the activity reference between bind and unbind; the reference becoming null is the only
   * record that the bindings were cleared.
   */
  protected static class InnerUnbinder<T extends QRCodeScannerActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran once, so a repeated call throws rather than nulling
      // the fields a second time.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // The fields are cleared while the reference is still held; only afterwards is the reference
      // dropped, so the activity is not kept alive by this object.
      unbind(target);
      target = null;
    }

    /**
     * Must list exactly the fields assigned in bind; a field added there but not here would keep
     * its view after unbind.
     */
    protected void unbind(T target) {
      target.mTvHandleInput = null;
      target.mFlContainer = null;
      target.mIvClose = null;
      target.mTvTitle = null;
      target.mTvTitle2 = null;
      target.mTvBalanceTime = null;
      target.mIvSelectImage = null;
      target.mIvLightOn = null;
      target.mLlRightTopAction = null;
      target.mRlTime = null;
      target.mTvDesc = null;
      target.mTvDesc2 = null;
      target.mLlTopBar = null;
      target.mEtScan = null;
      target.mIvSettings = null;
      target.mTvUserCamera = null;
      target.mTvOtherTips = null;
      target.mTvRestart = null;
      target.mRlRestart = null;
      target.mTvConfirm = null;
      target.mRlConfirm = null;
      target.mTvSkipV2 = null;
      target.mRlSkip = null;
      target.mLayoutBottomAction = null;
      target.mProgressBar = null;
    }
  }
}
