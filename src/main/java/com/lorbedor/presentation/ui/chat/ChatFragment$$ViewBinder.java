package com.lorbedor.presentation.ui.chat;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorbedor.R;
import com.lorbedor.app.views.RefreshLayout;
import com.lorbedor.app.views.TouchRelativeLayout;
import com.lorbedor.presentation.util.view.DrawableBoundsTextView;
import com.lorbedor.presentation.util.view.input.InputLayout;

public class ChatFragment$$ViewBinder<T extends ChatFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.rv, "field 'mRv'");
    target.mRv = finder.castView(view, R.id.rv, "field 'mRv'");
    view = finder.findRequiredView(source, R.id.srl, "field 'mSrl'");
    target.mSrl = finder.castView(view, R.id.srl, "field 'mSrl'");
    view = finder.findRequiredView(source, R.id.rl_message_container, "field 'mRlMessageContainer'");
    target.mRlMessageContainer = finder.castView(view, R.id.rl_message_container, "field 'mRlMessageContainer'");
    view = finder.findRequiredView(source, R.id.rl_input, "field 'mRlInput'");
    target.mRlInput = finder.castView(view, R.id.rl_input, "field 'mRlInput'");
    view = finder.findRequiredView(source, R.id.ll_file_transfer_empty, "field 'mLlFileTransferEmpty'");
    target.mLlFileTransferEmpty = finder.castView(view, R.id.ll_file_transfer_empty, "field 'mLlFileTransferEmpty'");
    view = finder.findRequiredView(source, R.id.dbtv_float_label, "field 'mTvFloatLabel'");
    target.mTvFloatLabel = finder.castView(view, R.id.dbtv_float_label, "field 'mTvFloatLabel'");
    view = finder.findRequiredView(source, R.id.tv_unread_count, "field 'mTvUnreadCount'");
    target.mTvUnreadCount = finder.castView(view, R.id.tv_unread_count, "field 'mTvUnreadCount'");
    view = finder.findRequiredView(source, R.id.fl_unread_count, "field 'mFlUnreadCount'");
    target.mFlUnreadCount = finder.castView(view, R.id.fl_unread_count, "field 'mFlUnreadCount'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ChatFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding works once. A second call throws, because target has already been cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls the bound views, which is why posted work in the fragment checks mRv for null before
     * using it.
     */
    protected void unbind(T target) {
      target.mRv = null;
      target.mSrl = null;
      target.mRlMessageContainer = null;
      target.mRlInput = null;
      target.mLlFileTransferEmpty = null;
      target.mTvFloatLabel = null;
      target.mTvUnreadCount = null;
      target.mFlUnreadCount = null;
    }
  }
}
