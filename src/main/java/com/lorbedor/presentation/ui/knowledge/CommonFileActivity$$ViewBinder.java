/*
 * Binds the views in CommonFileActivity's layout to its fields and clears them again. bind looks
 * up each view by resource id through the Finder and casts it to the field's type where that type
 * is not plain View. It returns an InnerUnbinder that holds the activity. Calling unbind on that
 * object nulls the same six fields and drops the activity reference.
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

public class CommonFileActivity$$ViewBinder<T extends CommonFileActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // The description string names the field so the Finder can report which lookup failed. mVCover
    // is declared as View, so it needs no cast.
    View view = (View) finder.findRequiredView(source, R.id.v_cover, "field 'mVCover'");
    target.mVCover = view;
    View view1 = (View) finder.findRequiredView(source, R.id.fab_file_node_upload_pic, "field 'mFabPic'");
    target.mFabPic = (FloatingActionButton) finder.castView(view1, R.id.fab_file_node_upload_pic, "field 'mFabPic'");
    View view2 = (View) finder.findRequiredView(source, R.id.fab_file_node_upload_file, "field 'mFabFile'");
    target.mFabFile = (FloatingActionButton) finder.castView(view2, R.id.fab_file_node_upload_file, "field 'mFabFile'");
    View view3 = (View) finder.findRequiredView(source, R.id.fab_file_node_create_folder, "field 'mFabFolder'");
    target.mFabFolder = (FloatingActionButton) finder.castView(view3, R.id.fab_file_node_create_folder, "field 'mFabFolder'");
    View view4 = (View) finder.findRequiredView(source, R.id.fam_file_node, "field 'mFabMenu'");
    target.mFabMenu = (FloatingActionsMenu) finder.castView(view4, R.id.fam_file_node, "field 'mFabMenu'");
    View view5 = (View) finder.findRequiredView(source, R.id.rl_main_container, "field 'mRlMainContainer'");
    target.mRlMainContainer = (RelativeLayout) finder.castView(view5, R.id.rl_main_container, "field 'mRlMainContainer'");
    return unbinder;
  }

  /**
   * Protected so that a subclass binder can return its own InnerUnbinder that clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends CommonFileActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a second call throws instead of clearing the
      // fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Must cover every field that bind sets, so the activity keeps no view references after
     * unbinding.
     */
    protected void unbind(T target) {
      target.mVCover = null;
      target.mFabPic = null;
      target.mFabFile = null;
      target.mFabFolder = null;
      target.mFabMenu = null;
      target.mRlMainContainer = null;
    }
  }
}
