/*
 * Binds the recycler view of a PrivateApiHistoryActivity to its field and clears it again. bind
 * finds the view by id in source and casts it, then returns an unbinder that holds the target
 * until unbind is called once.
 */
package com.lorbedor.presentation.ui.login;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorbedor.R;

/**
 * Sets `mRecyclerView` from `recycler_view` (layout_only_recycler_view).
 */
public class PrivateApiHistoryActivity$$ViewBinder<T extends PrivateApiHistoryActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    target.mRecyclerView = (RecyclerView) finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends PrivateApiHistoryActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is read into a local first. After one unbind the field is null, so a second
      // call fails with the message below.
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      target.mRecyclerView = null;
      this.target = null;
    }
  }
}
