/*
 * Fills the five view fields of a ChatFragment from a view source and returns an Unbinder that
 * clears them again. The fragment binds once its layout is inflated and calls the returned
 * Unbinder when its view is destroyed.
 */
package com.lorbedor.app.ui.chat;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorbedor.R;
import com.lorbedor.app.views.gifview.MyEditTextEx;
import com.lorbedor.app.views.input.InputLayout;
import com.lorbedor.app.views.input.RecordButton;

public class ChatFragment$$ViewBinder<T extends com.lorbedor.app.ui.chat.ChatFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView looks each view up by id in source and fails with the quoted field
    // description when the id is missing, so a layout without one of these ids stops binding at
    // that field.
    view = finder.findRequiredView(source, R.id.srl_chat, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.srl_chat, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.rv_chat, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.rv_chat, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.rl_layout_chat_input, "field 'mRlInput'");
    target.mRlInput = finder.castView(view, R.id.rl_layout_chat_input, "field 'mRlInput'");
    view = finder.findRequiredView(source, R.id.et_layout_chat_input, "field 'mEditText'");
    target.mEditText = finder.castView(view, R.id.et_layout_chat_input, "field 'mEditText'");
    view = finder.findRequiredView(source, R.id.rb_layout_chat_input_record, "field 'mRecordButton'");
    target.mRecordButton = finder.castView(view, R.id.rb_layout_chat_input_record, "field 'mRecordButton'");
    return new Unbinder() {
      @Override public void unbind() {
        ChatFragment$$ViewBinder.this.unbind(target);
      }
    };
  }

  /**
   * Nulling every field means the fragment stops holding views once its view is gone; fragment
   * code that reads these fields after this call sees null.
   */
  public void unbind(T target) {
    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.mRlInput = null;
    target.mEditText = null;
    target.mRecordButton = null;
  }
}
