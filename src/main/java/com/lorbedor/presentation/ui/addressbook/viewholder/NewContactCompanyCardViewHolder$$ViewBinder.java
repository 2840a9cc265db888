/*
 * Binds the single required container view of a NewContactCompanyCardViewHolder by resource id
 * through the ButterKnife Finder. It returns an unbinder that clears the field. The unbinder works
 * once: a second unbind call throws IllegalStateException.
 */
package com.lorbedor.presentation.ui.addressbook.viewholder;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorbedor.R;

public class NewContactCompanyCardViewHolder$$ViewBinder<T extends NewContactCompanyCardViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Created before the lookup; if the container is missing, bind ends before returning it.
    InnerUnbinder unbinder = createUnbinder(target);
    target.mLayoutContainer = (LinearLayout) finder.castView(finder.findRequiredView(source, R.id.layout_container, "field 'mLayoutContainer'"), R.id.layout_container, "field 'mLayoutContainer'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends NewContactCompanyCardViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is set to null after the first call, which is what makes this check fail on a
      // repeat call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mLayoutContainer = null;
    }
  }
}
