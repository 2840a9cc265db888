/*
 * Butter Knife binder for the create-or-join screen. bind finds the two required card views in
 * source and stores them on the activity. The returned unbinder clears both fields and can be used
 * once.
 */
package com.lorbedor.presentation.ui.login;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorbedor.R;

public class CreateOrJoinCompanyActivity$$ViewBinder<T extends CreateOrJoinCompanyActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);

    View view;
    // findRequiredView fails with the quoted field name when card_create is absent from the
    // layout.
    view = finder.findRequiredView(source, R.id.card_create, "field 'mCardCreate'");
    target.mCardCreate = finder.castView(view, R.id.card_create, "field 'mCardCreate'");
    view = finder.findRequiredView(source, R.id.card_join, "field 'mCardJoin'");
    target.mCardJoin = finder.castView(view, R.id.card_join, "field 'mCardJoin'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends CreateOrJoinCompanyActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding twice throws, since target is set to null after the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mCardCreate = null;
      target.mCardJoin = null;
    }
  }
}
