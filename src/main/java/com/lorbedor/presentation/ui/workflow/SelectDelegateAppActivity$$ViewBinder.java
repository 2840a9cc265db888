/*
 * Binds six views from the activity's layout to its package-visible fields by id, and returns an
 * unbinder that later clears those same fields. For each field, bind first looks the view up with
 * findRequiredView and then casts it with castView. The quoted field name goes into the error
 * message if a view is missing or has the wrong type. The unbinder keeps the target until unbind
 * is called once.
 */
package com.lorbedor.presentation.ui.workflow;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorbedor.R;

public class SelectDelegateAppActivity$$ViewBinder<T extends SelectDelegateAppActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup so it holds the same target whose fields are
    // assigned below.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each pair looks up the view under the id, failing with the quoted field name if it is
    // absent, then casts it to the field's declared type.
    view = finder.findRequiredView(source, R.id.iv_search, "field 'mIvSearch'");
    target.mIvSearch = (ImageView) finder.castView(view, R.id.iv_search, "field 'mIvSearch'");
    view = finder.findRequiredView(source, R.id.rl_search, "field 'mRlSearch'");
    target.mRlSearch = (RelativeLayout) finder.castView(view, R.id.rl_search, "field 'mRlSearch'");
    view = finder.findRequiredView(source, R.id.rv_selected, "field 'mRvSelected'");
    target.mRvSelected = (RecyclerView) finder.castView(view, R.id.rv_selected, "field 'mRvSelected'");
    view = finder.findRequiredView(source, R.id.rv_all, "field 'mRvAll'");
    target.mRvAll = (RecyclerView) finder.castView(view, R.id.rv_all, "field 'mRvAll'");
    view = finder.findRequiredView(source, R.id.et_search, "field 'mEtSearch'");
    target.mEtSearch = (EditText) finder.castView(view, R.id.et_search, "field 'mEtSearch'");
    view = finder.findRequiredView(source, R.id.tv_empty_tips, "field 'mTvEmptyTips'");
    target.mTvEmptyTips = (TextView) finder.castView(view, R.id.tv_empty_tips, "field 'mTvEmptyTips'");
    return unbinder;
  }

  /**
   * Subclasses can override this to return their own InnerUnbinder that clears extra fields in
   * unbind(T).
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends SelectDelegateAppActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Clearing target afterwards makes the unbinder single-use, so a second call throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mIvSearch = null;
      target.mRlSearch = null;
      target.mRvSelected = null;
      target.mRvAll = null;
      target.mEtSearch = null;
      target.mTvEmptyTips = null;
    }
  }
}
