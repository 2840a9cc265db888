/*
 * Connects each view field of WorkflowProgressChildV2ViewHolder to its view in the row by resource
 * id, and later lets those references go. bind looks up every id through Finder, casts the view to
 * the field's type and stores it on the target. It then returns an InnerUnbinder that holds the
 * target. Calling unbind on that object sets the same eighteen fields to null and drops the
 * target, so a second call fails.
 */
package com.lorbedor.presentation.ui.workflow.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorbedor.R;
import com.lorbedor.presentation.util.view.DrawableBoundsTextView;

/**
 * T can be any subclass of the holder, so the same field list binds a subclass too.
 */
public class WorkflowProgressChildV2ViewHolder$$ViewBinder<T extends WorkflowProgressChildV2ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is made through createUnbinder before any lookup, so an overriding binder can
    // supply its own unbinder type.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // Each lookup is required. An id absent from source makes findRequiredView fail, and a view of
    // another class makes castView fail. In both cases the quoted field name goes into the error
    // message.
    target.mIvAvatar = (ImageView) finder.castView(finder.<View>findRequiredView(source, R.id.iv_avatar, "field 'mIvAvatar'"), R.id.iv_avatar, "field 'mIvAvatar'");
    target.mTvName = (TextView) finder.castView(finder.<View>findRequiredView(source, R.id.tv_name, "field 'mTvName'"), R.id.tv_name, "field 'mTvName'");
    target.mTvTime = (TextView) finder.castView(finder.<View>findRequiredView(source, R.id.tv_time, "field 'mTvTime'"), R.id.tv_time, "field 'mTvTime'");
    target.mTvAction = (TextView) finder.castView(finder.<View>findRequiredView(source, R.id.tv_action, "field 'mTvAction'"), R.id.tv_action, "field 'mTvAction'");
    target.mTvNodeEditAction = (TextView) finder.castView(finder.<View>findRequiredView(source, R.id.tv_edit_node_action, "field 'mTvNodeEditAction'"), R.id.tv_edit_node_action, "field 'mTvNodeEditAction'");
    target.mTvValue = (DrawableBoundsTextView) finder.castView(finder.<View>findRequiredView(source, R.id.tv_value, "field 'mTvValue'"), R.id.tv_value, "field 'mTvValue'");
    target.mLlCountersign = (LinearLayout) finder.castView(finder.<View>findRequiredView(source, R.id.ll_countersign, "field 'mLlCountersign'"), R.id.ll_countersign, "field 'mLlCountersign'");
    target.mTvSingTitle = (TextView) finder.castView(finder.<View>findRequiredView(source, R.id.tv_sign_title, "field 'mTvSingTitle'"), R.id.tv_sign_title, "field 'mTvSingTitle'");
    target.mTvSingType = (TextView) finder.castView(finder.<View>findRequiredView(source, R.id.tv_countersign_type, "field 'mTvSingType'"), R.id.tv_countersign_type, "field 'mTvSingType'");
    target.mConstraintLayout = (ConstraintLayout) finder.castView(finder.<View>findRequiredView(source, R.id.cl_root, "field 'mConstraintLayout'"), R.id.cl_root, "field 'mConstraintLayout'");
    target.mIvSignature = (ImageView) finder.castView(finder.<View>findRequiredView(source, R.id.iv_signature, "field 'mIvSignature'"), R.id.iv_signature, "field 'mIvSignature'");
    target.mRlSignature = (RelativeLayout) finder.castView(finder.<View>findRequiredView(source, R.id.rl_signature, "field 'mRlSignature'"), R.id.rl_signature, "field 'mRlSignature'");
    target.mTvTimeBehindTips = (TextView) finder.castView(finder.<View>findRequiredView(source, R.id.tv_time_behind_tips, "field 'mTvTimeBehindTips'"), R.id.tv_time_behind_tips, "field 'mTvTimeBehindTips'");
    target.mTvChaosongValue = (DrawableBoundsTextView) finder.castView(finder.<View>findRequiredView(source, R.id.tv_chaosong_value, "field 'mTvChaosongValue'"), R.id.tv_chaosong_value, "field 'mTvChaosongValue'");
    target.mIvViewLog = (ImageView) finder.castView(finder.<View>findRequiredView(source, R.id.iv_view_log, "field 'mIvViewLog'"), R.id.iv_view_log, "field 'mIvViewLog'");
    target.mRvImageView = (RecyclerView) finder.castView(finder.<View>findRequiredView(source, R.id.rv_annex_image, "field 'mRvImageView'"), R.id.rv_annex_image, "field 'mRvImageView'");
    target.mRvFileView = (RecyclerView) finder.castView(finder.<View>findRequiredView(source, R.id.rv_annex_file, "field 'mRvFileView'"), R.id.rv_annex_file, "field 'mRvFileView'");
    target.mTvExplain = (TextView) finder.castView(finder.<View>findRequiredView(source, R.id.tv_explain, "field 'mTvExplain'"), R.id.tv_explain, "field 'mTvExplain'");
    // The caller keeps this object to release the views later, and the fields stay set until then.
    return unbinder;
  }

  /**
   * This is an overridable hook, and the default simply wraps target.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Simple unbinder that holds a reference to the target and sets all Views to null on
   * {@link Unbinder#unbind()}.
   */
  protected static class InnerUnbinder<T extends WorkflowProgressChildV2ViewHolder> implements Unbinder {
    /**
     * The target is non-null from construction until the first unbind, and null afterwards marks
     * the bindings as cleared.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      T target = this.target;
      // A second unbind throws instead of quietly doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference lets the holder be collected even if this unbinder object is kept.
      this.target = null;
    }

    /**
     * This per-field reset is overridable and covers exactly the fields that bind set, in the same
     * order.
     */
    protected void unbind(T target) {
      target.mIvAvatar = null;
      target.mTvName = null;
      target.mTvTime = null;
      target.mTvAction = null;
      target.mTvNodeEditAction = null;
      target.mTvValue = null;
      target.mLlCountersign = null;
      target.mTvSingTitle = null;
      target.mTvSingType = null;
      target.mConstraintLayout = null;
      target.mIvSignature = null;
      target.mRlSignature = null;
      target.mTvTimeBehindTips = null;
      target.mTvChaosongValue = null;
      target.mIvViewLog = null;
      target.mRvImageView = null;
      target.mRvFileView = null;
      target.mTvExplain = null;
    }
  }
}
