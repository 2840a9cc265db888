/*
 * Binds SelectCardCoverActivity's five view fields to views found by id in the given source, and
 * clears them again through the returned Unbinder. bind() looks up each required view and casts it
 * to the field's type; the text passed with each lookup names the field in the error raised when
 * the view is missing or has the wrong type. InnerUnbinder holds the target until unbind(), which
 * nulls all five fields once; a second unbind() throws IllegalStateException.
 */
package com.lorbedor.presentation.ui.worksheet;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorbedor.R;

public class SelectCardCoverActivity$$ViewBinder<T extends SelectCardCoverActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerView, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.ll_setting, "field 'mLlSetting'");
    target.mLlSetting = finder.castView(view, R.id.ll_setting, "field 'mLlSetting'");
    view = finder.findRequiredView(source, R.id.sb_show_cover, "field 'mSbShowCover'");
    target.mSbShowCover = finder.castView(view, R.id.sb_show_cover, "field 'mSbShowCover'");
    view = finder.findRequiredView(source, R.id.ll_cover_show, "field 'mLlCoverShow'");
    target.mLlCoverShow = finder.castView(view, R.id.ll_cover_show, "field 'mLlCoverShow'");
    view = finder.findRequiredView(source, R.id.tv_card_show_filed_value, "field 'mTvCardShowFiledValue'");
    target.mTvCardShowFiledValue = finder.castView(view, R.id.tv_card_show_filed_value, "field 'mTvCardShowFiledValue'");
    return unbinder;
  }

  /**
   * Protected so a subclass binder can return its own InnerUnbinder subclass that clears further
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends SelectCardCoverActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference releases the activity and makes a repeat call fail at the check
      // above.
      target = null;
    }

    protected void unbind(T target) {
      target.mRecyclerView = null;
      target.mLlSetting = null;
      target.mSbShowCover = null;
      target.mLlCoverShow = null;
      target.mTvCardShowFiledValue = null;
    }
  }
}
