/*
 * Binds the three views a ProjectTemplatesListFragment needs to its fields from a source view, and
 * clears them again later. bind looks up each id as a required view, casts it into the matching
 * field, and returns the unbinder that createUnbinder made. That unbinder holds the target until
 * unbind nulls the same three fields and drops its reference, so calling unbind a second time
 * throws.
 */
package com.lorbedor.presentation.ui.task;

import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;
import com.lorbedor.R;

public class ProjectTemplatesListFragment$$ViewBinder<T extends com.lorbedor.presentation.ui.task.ProjectTemplatesListFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // All three ids must be in fragment_template_list.
    view = finder.findRequiredView(source, R.id.recycle_view, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycle_view, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.ll_empty_view, "field 'mLlEmptyView'");
    target.mLlEmptyView = finder.castView(view, R.id.ll_empty_view, "field 'mLlEmptyView'");
    view = finder.findRequiredView(source, R.id.srl_main, "field 'srlMain'");
    target.srlMain = finder.castView(view, R.id.srl_main, "field 'srlMain'");
    return unbinder;
  }

  /**
   * A protected hook, so a subclass of this binder can return its own InnerUnbinder that also
   * clears any extra fields it binds.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.lorbedor.presentation.ui.task.ProjectTemplatesListFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is set to null after the first call, so a repeated unbind fails here instead of
      // clearing the fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * This overridable step only nulls fields. The guard and the release of target stay in the
     * final unbind above.
     */
    protected void unbind(T target) {
      target.mRecyclerView = null;
      target.mLlEmptyView = null;
      target.srlMain = null;
    }
  }
}
