/*
 * Looks up the icon, name, selection mark and container of a search session row by id, casts each
 * one to its field's type and stores it on the holder. It returns an Unbinder tied to that holder.
 * The unbinder's unbind nulls exactly those four fields once; a second call throws because the
 * target reference is cleared after the first.
 */
package com.lorbedor.presentation.ui.search.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorbedor.R;

public class SearchSessionViewHolder$$ViewBinder<T extends com.lorbedor.presentation.ui.search.viewholder.SearchSessionViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Created before the lookups. If a required view is missing, a lookup throws and this unbinder
    // is never returned.
    Unbinder unbinder = createUnbinder(target);
    View view;
    // Each lookup is followed by a cast to the field's declared type. A view of the wrong class at
    // that id fails at the cast, naming the quoted field.
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'mIvIcon'");
    target.mIvIcon = finder.castView(view, R.id.iv_icon, "field 'mIvIcon'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.iv_selected, "field 'mIvSelected'");
    target.mIvSelected = finder.castView(view, R.id.iv_selected, "field 'mIvSelected'");
    view = finder.findRequiredView(source, R.id.rl_container, "field 'mRlContainer'");
    target.mRlContainer = finder.castView(view, R.id.rl_container, "field 'mRlContainer'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends com.lorbedor.presentation.ui.search.viewholder.SearchSessionViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Overridable hook that runs only from unbind() while target is still set. Any field added to
     * bind must also be cleared here.
     */
    protected void unbind(T target) {
      target.mIvIcon = null;
      target.mTvName = null;
      target.mIvSelected = null;
      target.mRlContainer = null;
    }
  }
}
