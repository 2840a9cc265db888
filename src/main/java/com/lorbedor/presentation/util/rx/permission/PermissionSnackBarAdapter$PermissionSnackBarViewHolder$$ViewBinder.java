/*
 * Fills the holder's icon, title and message view fields from the item layout by id, and clears
 * them again through the returned unbinder. bind looks up each view as required and casts it to
 * its field's type. createUnbinder supplies the unbinder, which keeps the target until unbind runs
 * once.
 */
package com.lorbedor.presentation.util.rx.permission;

import android.view.View;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;
import com.lorbedor.R;
import com.lorbedor.presentation.biz.OemTypeEnumBiz;
import java.util.ArrayList;
import java.util.List;

/**
 * Sets the view fields of `PermissionSnackBarViewHolder` from its layout ids.
 */
public class PermissionSnackBarAdapter$PermissionSnackBarViewHolder$$ViewBinder<T extends com.lorbedor.presentation.util.rx.permission.PermissionSnackBarAdapter.PermissionSnackBarViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is made before the lookups, so it already holds the target when bind returns
    // it.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the quoted field name in its message when the layout lacks the
    // id, so a missing view shows at bind time rather than as a later null.
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'mIvIcon'");
    target.mIvIcon = finder.castView(view, R.id.iv_icon, "field 'mIvIcon'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_msg, "field 'mTvMsg'");
    target.mTvMsg = finder.castView(view, R.id.tv_msg, "field 'mTvMsg'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.lorbedor.presentation.util.rx.permission.PermissionSnackBarAdapter.PermissionSnackBarViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A second unbind throws, because the first one sets target to null below.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * Sets each bound field back to null so the holder no longer refers to the views.
     */
    protected void unbind(T target) {
      target.mIvIcon = null;
      target.mTvTitle = null;
      target.mTvMsg = null;
    }
  }
}
