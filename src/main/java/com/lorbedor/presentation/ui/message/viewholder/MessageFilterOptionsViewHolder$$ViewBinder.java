/*
 * Binds the three option-row views of MessageFilterOptionsViewHolder onto its fields, after the
 * parent binder has bound the shared base fields, and clears them again on unbind. The subclass
 * InnerUnbinder chains to the parent's unbind first, so base and option fields are released
 * together by one unbind call.
 */
package com.lorbedor.presentation.ui.message.viewholder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.lorbedor.R;
import com.lorbedor.presentation.ui.worksheet.widget.NestedRecyclerView;

public class MessageFilterOptionsViewHolder$$ViewBinder<T extends MessageFilterOptionsViewHolder> extends NewMessageFilterBaseViewHolder$$ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = (InnerUnbinder) super.bind(finder, target, source);
    View view;
    // findRequiredView fails when the inflated layout has no view with this id; the quoted field
    // name is only used in that error message.
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.ll_star, "field 'mLlStar'");
    target.mLlStar = finder.castView(view, R.id.ll_star, "field 'mLlStar'");
    view = finder.findRequiredView(source, R.id.tv_value, "field 'mTvStar'");
    target.mTvStar = finder.castView(view, R.id.tv_value, "field 'mTvStar'");
    return unbinder;
  }

  @Override
  protected InnerUnbinder<T> createUnbinder(T target) {
    // Overriding this hands the subclass InnerUnbinder to the binding chain, which is why the
    // returned unbinder is cast to it in bind.
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends MessageFilterOptionsViewHolder> extends NewMessageFilterBaseViewHolder$$ViewBinder.InnerUnbinder<T> {
    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override protected void unbind(T target) {
      // Base fields are cleared first, then the three fields bound by this class.
      super.unbind(target);
      target.mRecyclerView = null;
      target.mLlStar = null;
      target.mTvStar = null;
    }
  }
}
