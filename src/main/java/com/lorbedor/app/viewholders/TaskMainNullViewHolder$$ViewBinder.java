/*
 * Binds the single tvNoProject field of a TaskMainNullViewHolder to the view with its id, and
 * returns an Unbinder that nulls that field again; the unbinder works only once.
 */
package com.lorbedor.app.viewholders;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorbedor.R;

public class TaskMainNullViewHolder$$ViewBinder<T extends TaskMainNullViewHolder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    TaskMainNullUnbinder<T> unbinder = createUnbinder(target);

    // Required lookup: a missing id or a wrong view type stops binding and is reported with the
    // quoted field description.
    target.tvNoProject = (TextView) finder.castView(finder.findRequiredView(source, R.id.tv_frag_task_no_project, "field 'tvNoProject'"), R.id.tv_frag_task_no_project, "field 'tvNoProject'");

    return unbinder;
  }

  protected TaskMainNullUnbinder<T> createUnbinder(T target) {
    return new TaskMainNullUnbinder<T>(target);
  }

  protected static class TaskMainNullUnbinder<T extends TaskMainNullViewHolder> implements Unbinder {
    private T target;

    protected TaskMainNullUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A second unbind throws, because the first one nulled target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbindViews(target);

      target = null;
    }

    protected void unbindViews(T target) {
      target.tvNoProject = null;
    }
  }
}
