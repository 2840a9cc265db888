/*
 * Attaches the post-list screen's views to a PostListActivity and later detaches them. bind looks
 * up each required view by id through the Finder and casts the typed ones. It assigns the plain
 * View fields directly, then returns an InnerUnbinder that holds the target. unbind nulls the same
 * eleven fields that bind filled, so the two lists must be changed together; a field bound but
 * never cleared keeps its view referenced after unbinding.
 */
package com.lorbedor.presentation.ui.post;

import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.lorbedor.R;
import com.lorbedor.app.views.RefreshLayout;

public class PostListActivity$$ViewBinder<T extends PostListActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup, so a subclass that overrides createUnbinder
    // decides what is returned. A required view that is absent from the layout makes
    // findRequiredView fail, and the quoted field description identifies which view it was.
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.drawer_layout, "field 'mDrawerLayout'");
    target.mDrawerLayout = finder.castView(view, R.id.drawer_layout, "field 'mDrawerLayout'");
    view = finder.findRequiredView(source, R.id.toolbar_base, "field 'mToolbarPost'");
    target.mToolbarPost = finder.castView(view, R.id.toolbar_base, "field 'mToolbarPost'");
    view = finder.findRequiredView(source, R.id.rl_post_list, "field 'mRlPostList'");
    target.mRlPostList = finder.castView(view, R.id.rl_post_list, "field 'mRlPostList'");
    view = finder.findRequiredView(source, R.id.rv_post_list, "field 'mRvPostList'");
    target.mRvPostList = finder.castView(view, R.id.rv_post_list, "field 'mRvPostList'");
    view = finder.findRequiredView(source, R.id.fab_menu, "field 'mFabMenu'");
    target.mFabMenu = finder.castView(view, R.id.fab_menu, "field 'mFabMenu'");
    view = finder.findRequiredView(source, R.id.fab_send_vote, "field 'mFabSendVote'");
    target.mFabSendVote = finder.castView(view, R.id.fab_send_vote, "field 'mFabSendVote'");
    view = finder.findRequiredView(source, R.id.fab_send_post, "field 'mFabSendPost'");
    target.mFabSendPost = finder.castView(view, R.id.fab_send_post, "field 'mFabSendPost'");
    // The last four targets are declared as plain View, so no castView step is needed for them.
    view = finder.findRequiredView(source, R.id.v_cover, "field 'mVCover'");
    target.mVCover = view;
    view = finder.findRequiredView(source, R.id.view_no_post_in_filter, "field 'mEmptyPostInFilter'");
    target.mEmptyPostInFilter = view;
    view = finder.findRequiredView(source, R.id.view_empty_post, "field 'mEmptyPost'");
    target.mEmptyPost = view;
    view = finder.findRequiredView(source, R.id.view_empty_error, "field 'mEmptyError'");
    target.mEmptyError = view;
    return unbinder;
  }

  /**
   * Subclasses can override this to return an InnerUnbinder subclass that also clears their own
   * extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends PostListActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call finds the target already null and throws, so each unbinder clears its
      // bindings only once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference after clearing means a retained unbinder no longer holds the
      // activity.
      target = null;
    }

    protected void unbind(T target) {
      target.mDrawerLayout = null;
      target.mToolbarPost = null;
      target.mRlPostList = null;
      target.mRvPostList = null;
      target.mFabMenu = null;
      target.mFabSendVote = null;
      target.mFabSendPost = null;
      target.mVCover = null;
      target.mEmptyPostInFilter = null;
      target.mEmptyPost = null;
      target.mEmptyError = null;
    }
  }
}
