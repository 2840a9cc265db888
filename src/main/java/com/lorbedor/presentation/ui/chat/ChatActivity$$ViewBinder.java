/*
 * Binds ChatActivity's view fields through ButterKnife's ViewBinder contract. bind looks up each
 * id in source with the Finder, casts the result to the field's type and assigns it on the target.
 * It then returns an Unbinder that nulls those same fields. findRequiredView fails when an id is
 * absent, and the quoted field description is used in that failure message. Unbinding works only
 * once.
 */
package com.lorbedor.presentation.ui.chat;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorbedor.R;
import com.lorbedor.presentation.ui.addressbook.view.PersonalStatusView;
import com.lorbedor.presentation.util.view.DrawableBoundsTextView;
import com.lorbedor.presentation.util.view.input.InputLayout;

public class ChatActivity$$ViewBinder<T extends ChatActivity> implements ViewBinder<T> {

  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup and keeps the target until unbind is called.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // One local is reused for every lookup; each value is used only by the cast on the line right
    // after it.
    View view;
    view = finder.findRequiredView(source, R.id.rv, "field 'mRv'");
    // castView converts to the declared type of mRv. If the layout's view type does not match the
    // field, the cast fails and the message names the field.
    target.mRv = finder.castView(view, R.id.rv, "field 'mRv'");
    view = finder.findRequiredView(source, R.id.rl_input, "field 'mRlInput'");
    target.mRlInput = finder.castView(view, R.id.rl_input, "field 'mRlInput'");
    view = finder.findRequiredView(source, R.id.ll_file_transfer_empty, "field 'mLlFileTransferEmpty'");
    target.mLlFileTransferEmpty = finder.castView(view, R.id.ll_file_transfer_empty, "field 'mLlFileTransferEmpty'");
    view = finder.findRequiredView(source, R.id.dbtv_float_label, "field 'mTvFloatLabel'");
    target.mTvFloatLabel = finder.castView(view, R.id.dbtv_float_label, "field 'mTvFloatLabel'");
    view = finder.findRequiredView(source, R.id.iv_push, "field 'mIvPush'");
    target.mIvPush = finder.castView(view, R.id.iv_push, "field 'mIvPush'");
    view = finder.findRequiredView(source, R.id.tv_socket_error, "field 'mTvSocketError'");
    target.mTvSocketError = finder.castView(view, R.id.tv_socket_error, "field 'mTvSocketError'");
    view = finder.findRequiredView(source, R.id.tv_reconnect, "field 'mTvReconnect'");
    target.mTvReconnect = finder.castView(view, R.id.tv_reconnect, "field 'mTvReconnect'");
    view = finder.findRequiredView(source, R.id.rl_socket_error, "field 'mRlSocketError'");
    target.mRlSocketError = finder.castView(view, R.id.rl_socket_error, "field 'mRlSocketError'");
    view = finder.findRequiredView(source, R.id.iv_network_offline, "field 'mIvNetworkOffline'");
    target.mIvNetworkOffline = finder.castView(view, R.id.iv_network_offline, "field 'mIvNetworkOffline'");
    view = finder.findRequiredView(source, R.id.fl_unread_count, "field 'mFlUnreadLayout'");
    target.mFlUnreadLayout = finder.castView(view, R.id.fl_unread_count, "field 'mFlUnreadLayout'");
    view = finder.findRequiredView(source, R.id.tv_unread_count, "field 'mTvUnread'");
    target.mTvUnread = finder.castView(view, R.id.tv_unread_count, "field 'mTvUnread'");
    view = finder.findRequiredView(source, R.id.ll_latest_image, "field 'mLlLatestImage'");
    target.mLlLatestImage = finder.castView(view, R.id.ll_latest_image, "field 'mLlLatestImage'");
    view = finder.findRequiredView(source, R.id.iv_latest_image, "field 'mIvLatestImage'");
    target.mIvLatestImage = finder.castView(view, R.id.iv_latest_image, "field 'mIvLatestImage'");
    view = finder.findRequiredView(source, R.id.ll_no_auth_tips, "field 'mLlNoAuthTips'");
    target.mLlNoAuthTips = finder.castView(view, R.id.ll_no_auth_tips, "field 'mLlNoAuthTips'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    // mViewAccountInfo is resolved the same way as the plain widget fields, because castView
    // infers the type from the field.
    view = finder.findRequiredView(source, R.id.view_account_info, "field 'mViewAccountInfo'");
    target.mViewAccountInfo = finder.castView(view, R.id.view_account_info, "field 'mViewAccountInfo'");
    view = finder.findRequiredView(source, R.id.layout_bar_title, "field 'mLayoutBarTitle'");
    target.mLayoutBarTitle = finder.castView(view, R.id.layout_bar_title, "field 'mLayoutBarTitle'");
    view = finder.findRequiredView(source, R.id.iv_close_tips, "field 'mIvCloseTips'");
    target.mIvCloseTips = finder.castView(view, R.id.iv_close_tips, "field 'mIvCloseTips'");
    return unbinder;
  }

  /**
   * Protected so a subclass binder can supply its own unbinder that also clears fields it adds.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the bound activity only until unbind, after which the reference is dropped.
   */
  protected static class InnerUnbinder<T extends ChatActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Clearing the reference stops this unbinder from keeping the activity reachable after
      // unbinding.
      target = null;
    }

    /**
     * Nulls the same eighteen fields bind assigns, in the same order. Any field added to bind
     * needs a matching line here.
     */
    protected void unbind(T target) {
      target.mRv = null;
      target.mRlInput = null;
      target.mLlFileTransferEmpty = null;
      target.mTvFloatLabel = null;
      target.mIvPush = null;
      target.mTvSocketError = null;
      target.mTvReconnect = null;
      target.mRlSocketError = null;
      target.mIvNetworkOffline = null;
      target.mFlUnreadLayout = null;
      target.mTvUnread = null;
      target.mLlLatestImage = null;
      target.mIvLatestImage = null;
      target.mLlNoAuthTips = null;
      target.mTvTitle = null;
      target.mViewAccountInfo = null;
      target.mLayoutBarTitle = null;
      target.mIvCloseTips = null;
    }
  }
}
