/*
 * Butter Knife binder for SelectBatchViewholder: bind finds each view under the source by id,
 * casts it to the field's type and stores it on the target, then returns an unbinder that later
 * clears those same fields. A missing id or a view of another type makes bind throw with a message
 * naming the field, rather than leaving the field null.
 */
package com.lorbedor.presentation.ui.workflow.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import androidx.recyclerview.widget.RecyclerView;
import com.lorbedor.R;
import com.lorbedor.presentation.util.view.DrawableBoundsTextView;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Binds each @BindView field of SelectBatchViewholder by resource id; every lookup is required.
 */
public class SelectBatchViewholder$$ViewBinder<T extends com.lorbedor.presentation.ui.workflow.adapter.viewholder.SelectBatchViewholder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is made before any lookup and holds the target; createUnbinder is protected so
    // a subclass binder can return an unbinder that clears extra fields.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.mTvContent = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_content, "field 'mTvContent'"), R.id.tv_content, "field 'mTvContent'");
    // The layout must declare this view as a DrawableBoundsTextView or a subclass of it, else
    // castView throws.
    target.mTvStatusAndType = (DrawableBoundsTextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_status_and_type, "field 'mTvStatusAndType'"), R.id.tv_status_and_type, "field 'mTvStatusAndType'");
    target.mTvStopInfo = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_stop_info, "field 'mTvStopInfo'"), R.id.tv_stop_info, "field 'mTvStopInfo'");
    target.mIvSelect = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_select, "field 'mIvSelect'"), R.id.iv_select, "field 'mIvSelect'");
    // Requires a RoundedImageView from the makeramen library at this id in the layout.
    target.mIvAvatar = (RoundedImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_avatar, "field 'mIvAvatar'"), R.id.iv_avatar, "field 'mIvAvatar'");
    target.mTvAlreadyRead = (DrawableBoundsTextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_already_read, "field 'mTvAlreadyRead'"), R.id.tv_already_read, "field 'mTvAlreadyRead'");
    target.mTvNotifyContent = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_notify_content, "field 'mTvNotifyContent'"), R.id.tv_notify_content, "field 'mTvNotifyContent'");
    target.mTvAppName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_app_name, "field 'mTvAppName'"), R.id.tv_app_name, "field 'mTvAppName'");
    target.mTvNodeName = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_node_name, "field 'mTvNodeName'"), R.id.tv_node_name, "field 'mTvNodeName'");
    target.mTvTime = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_time, "field 'mTvTime'"), R.id.tv_time, "field 'mTvTime'");
    target.mLlTimeContent = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_time_content, "field 'mLlTimeContent'"), R.id.ll_time_content, "field 'mLlTimeContent'");
    target.mIvApp = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_app, "field 'mIvApp'"), R.id.iv_app, "field 'mIvApp'");
    target.mRlBgApp = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_bg_app, "field 'mRlBgApp'"), R.id.rl_bg_app, "field 'mRlBgApp'");
    // Only the nested RecyclerView reference is bound; no adapter or layout manager is set here.
    target.mRecyclerviewControls = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.recyclerview_controls, "field 'mRecyclerviewControls'"), R.id.recyclerview_controls, "field 'mRecyclerviewControls'");
    target.mTvAgree = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_agree, "field 'mTvAgree'"), R.id.tv_agree, "field 'mTvAgree'");
    target.mTvRefuse = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_refuse, "field 'mTvRefuse'"), R.id.tv_refuse, "field 'mTvRefuse'");
    target.mTvHandling = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_handling, "field 'mTvHandling'"), R.id.tv_handling, "field 'mTvHandling'");
    // Field mTvHandle pairs with id tv_handled, not tv_handle; keep that pairing when renaming
    // either side.
    target.mTvHandle = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_handled, "field 'mTvHandle'"), R.id.tv_handled, "field 'mTvHandle'");
    target.mTvHandleStatus = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_handle_status, "field 'mTvHandleStatus'"), R.id.tv_handle_status, "field 'mTvHandleStatus'");
    target.mLlType = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_type, "field 'mLlType'"), R.id.ll_type, "field 'mLlType'");
    // Every field is set before this returns, so the target can use its views as soon as bind
    // returns.
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.lorbedor.presentation.ui.workflow.adapter.viewholder.SelectBatchViewholder> implements Unbinder {
    /**
     * Non-null until the first unbind; setting it to null is what makes a second unbind throw.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // Fields are cleared before the target reference is dropped, so after unbind neither the
      // views nor the holder stay reachable through this unbinder.
      unbind(target);
      target = null;
    }

    /**
     * Mirrors bind field for field; a field added to bind must also be nulled here, or the holder
     * keeps that view after unbind.
     */
    protected void unbind(T target) {
      target.mTvContent = null;
      target.mTvStatusAndType = null;
      target.mTvStopInfo = null;
      target.mIvSelect = null;
      target.mIvAvatar = null;
      target.mTvAlreadyRead = null;
      target.mTvNotifyContent = null;
      target.mTvAppName = null;
      target.mTvNodeName = null;
      target.mTvTime = null;
      target.mLlTimeContent = null;
      target.mIvApp = null;
      target.mRlBgApp = null;
      target.mRecyclerviewControls = null;
      target.mTvAgree = null;
      target.mTvRefuse = null;
      target.mTvHandling = null;
      target.mTvHandle = null;
      target.mTvHandleStatus = null;
      target.mLlType = null;
    }
  }
}
