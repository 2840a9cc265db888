/*
 * Wires ChatContainerActivity's annotated fields to views and to a color. bind finds each view by
 * id in the source, casts it to the field's type and stores it on the target. It then resolves the
 * color through the source's context resources and theme. The returned InnerUnbinder later nulls
 * the view fields, and can do so only once.
 */
package com.lorbedor.presentation.ui.chat;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.Utils;
import butterknife.internal.ViewBinder;

import com.lorbedor.R;
import com.lorbedor.app.views.ControllableScrollViewPager;
import com.lorbedor.app.views.SlidingTabLayout;

@SuppressWarnings("all")
public class ChatContainerActivity$$ViewBinder<T extends ChatContainerActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup. If a required view is missing, findRequiredView
    // throws, and the target keeps whatever fields were already assigned.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.stl, "field 'mStl'");
    target.mStl = finder.castView(view, R.id.stl, "field 'mStl'");
    view = finder.findRequiredView(source, R.id.vp, "field 'mVp'");
    target.mVp = finder.castView(view, R.id.vp, "field 'mVp'");
    view = finder.findRequiredView(source, R.id.tab_shadow, "field 'mTabShadow'");
    // mTabShadow is declared as a plain View, so the found view is stored without a cast.
    target.mTabShadow = view;
    view = finder.findRequiredView(source, R.id.ll_top_container, "field 'mLlTopContainer'");
    target.mLlTopContainer = finder.castView(view, R.id.ll_top_container, "field 'mLlTopContainer'");
    view = finder.findRequiredView(source, R.id.tv_count, "field 'mTvCount'");
    target.mTvCount = finder.castView(view, R.id.tv_count, "field 'mTvCount'");
    view = finder.findRequiredView(source, R.id.iv_push, "field 'mIvPush'");
    target.mIvPush = finder.castView(view, R.id.iv_push, "field 'mIvPush'");
    view = finder.findRequiredView(source, R.id.toolbar_base, "field 'mToolbarBase'");
    target.mToolbarBase = finder.castView(view, R.id.toolbar_base, "field 'mToolbarBase'");
    Context context = finder.getContext(source);
    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();
    // Passing the theme lets the color resource be resolved against the context's current theme.
    target.mTopBarColor = Utils.getColor(res, theme, R.color.tab_unselected_gray);
    return unbinder;
  }

  /**
   * Protected so a subclass binder can return its own unbinder that also clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ChatContainerActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a second call throws instead of running again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * mTopBarColor is an int and not a view, so it is not reset here.
     */
    protected void unbind(T target) {
      target.mStl = null;
      target.mVp = null;
      target.mTabShadow = null;
      target.mLlTopContainer = null;
      target.mTvCount = null;
      target.mIvPush = null;
      target.mToolbarBase = null;
    }
  }
}
