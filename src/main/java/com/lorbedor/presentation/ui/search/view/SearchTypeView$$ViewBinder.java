/*
 * Connects SearchTypeView's icon and title fields to views in its inflated layout, and clears them
 * again on unbind.
 */
package com.lorbedor.presentation.ui.search.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorbedor.R;

public class SearchTypeView$$ViewBinder<T extends SearchTypeView> implements ViewBinder<T> {

  /**
   * findRequiredView throws if an id is missing from source, and castView converts the view to the
   * field's type. The string names the field in that error.
   */
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.iv, "field 'mIv'");
    target.mIv = finder.castView(view, R.id.iv, "field 'mIv'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    return unbinder;
    }

    protected  InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends SearchTypeView> implements Unbinder {

    private T target;

    protected InnerUnbinder(T target) {this.target = target;}

    /**
     * A second call throws IllegalStateException, because target is set to null after the fields
     * are cleared.
     */
    @Override public final void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");unbind(target);
        this.target =null;
    }

    protected void unbind(T target) {

        target.mIv = null;

        target.mTvTitle = null;

    }
  }
}
