/*
 * Connects a KnowledgeCenterActivity to its layout: bind looks up eight views by id in the given
 * source, casts each one to its field's type and stores it on the target. It then returns an
 * unbinder that holds the target. Calling unbind on that unbinder clears the same eight fields and
 * drops the target, so it can run only once.
 */
package com.lorbedor.presentation.ui.knowledge;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.lorbedor.R;
import com.lorbedor.app.views.NestedExpandableListView;
import com.lorbedor.app.views.RefreshLayout;

public class KnowledgeCenterActivity$$ViewBinder<T extends KnowledgeCenterActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Every lookup is required, so each id here must exist in the activity's layout. The quoted
    // field description is the text used in the error when an id is missing from the source.
    view = finder.findRequiredView(source, R.id.list_view, "field 'mListView'");
    target.mListView = finder.<NestedExpandableListView>castView(view, R.id.list_view, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.<RefreshLayout>castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.v_cover, "field 'mVCover'");
    // The cover field is a plain View, so it needs no cast step.
    target.mVCover = view;
    view = finder.findRequiredView(source, R.id.list_container, "field 'mListContainer'");
    target.mListContainer = finder.<RelativeLayout>castView(view, R.id.list_container, "field 'mListContainer'");
    view = finder.findRequiredView(source, R.id.fab_2, "field 'mFab2'");
    target.mFab2 = finder.<FloatingActionButton>castView(view, R.id.fab_2, "field 'mFab2'");
    view = finder.findRequiredView(source, R.id.fab_1, "field 'mFab1'");
    target.mFab1 = finder.<FloatingActionButton>castView(view, R.id.fab_1, "field 'mFab1'");
    view = finder.findRequiredView(source, R.id.fab_0, "field 'mFab0'");
    target.mFab0 = finder.<FloatingActionButton>castView(view, R.id.fab_0, "field 'mFab0'");
    view = finder.findRequiredView(source, R.id.fab_menu, "field 'mFabMenu'");
    target.mFabMenu = finder.<FloatingActionsMenu>castView(view, R.id.fab_menu, "field 'mFabMenu'");
    return unbinder;
  }

  /**
   * Called first in bind, as a protected hook, so a subclass can supply its own unbinder before
   * any view is looked up.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends KnowledgeCenterActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran, so a second call raises this exception instead of
      // clearing the fields again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls every field that bind set, in the same set of eight.
     */
    protected void unbind(T target) {
      target.mListView = null;
      target.mRefreshLayout = null;
      target.mVCover = null;
      target.mListContainer = null;
      target.mFab2 = null;
      target.mFab1 = null;
      target.mFab0 = null;
      target.mFabMenu = null;
    }
  }
}
