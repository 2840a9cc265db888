/*
 * Butter Knife binder for NewWorkFlowToDoFragment: bind sets three fields from the source view and
 * returns an unbinder that clears them again.
 */
package com.lorbedor.presentation.ui.workflow;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;
import com.lorbedor.R;

/**
 * Binds the tabs, the pager and the tab shadow of NewWorkFlowToDoFragment.
 */
public class NewWorkFlowToDoFragment$$ViewBinder<T extends com.lorbedor.presentation.ui.workflow.NewWorkFlowToDoFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Created before any field is set and keeps the target until unbind.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // A missing id or a view of another type makes the lookup fail, naming the field in the error.
    target.mViewPager = (ViewPager) finder.castView((View) finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'"), R.id.view_pager, "field 'mViewPager'");
    target.mTabLayout = (TabLayout) finder.castView((View) finder.findRequiredView(source, R.id.tab_layout, "field 'mTabLayout'"), R.id.tab_layout, "field 'mTabLayout'");
    // The shadow is stored as a plain View, so it needs no cast check, only the required lookup.
    target.mShadowView = (View) finder.findRequiredView(source, R.id.tab_shadow, "field 'mShadowView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.lorbedor.presentation.ui.workflow.NewWorkFlowToDoFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // After the first unbind target is null, so calling unbind twice throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears exactly the fields bind set, leaving the fragment with no view references.
     */
    protected void unbind(T target) {
      target.mViewPager = null;
      target.mTabLayout = null;
      target.mShadowView = null;
    }
  }
}
