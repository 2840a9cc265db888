/*
 * Binds the recycler view of NewProjectBoardSettingActivity to its mRecyclerView field through
 * Butter Knife's Finder, and returns an unbinder that clears that field again. bind must run once
 * the activity's views exist. The unbinder keeps the target until the first unbind and throws on
 * any later call.
 */
package com.lorbedor.presentation.ui.task;

import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;
import com.lorbedor.R;

public class NewProjectBoardSettingActivity$$ViewBinder<T extends com.lorbedor.presentation.ui.task.NewProjectBoardSettingActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The list of stages (layout_only_recycler_view).
    view = finder.findRequiredView(source, R.id.recycler_view, "field 'mRecyclerView'");
    // castView converts the found view to the field's declared type; findRequiredView fails when
    // the id is absent from the layout, with the field description in its message.
    target.mRecyclerView = finder.castView(view, R.id.recycler_view, "field 'mRecyclerView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.lorbedor.presentation.ui.task.NewProjectBoardSettingActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is nulled after the first unbind, so a second call lands here and throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference marks the bindings as cleared and stops the unbinder from holding
      // the activity.
      target = null;
    }

    protected void unbind(T target) {
      target.mRecyclerView = null;
    }
  }
}
