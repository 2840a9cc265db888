/*
 * Connects a SelectFileWithAppListFragment to the eight views in its layout and later clears them
 * again. bind looks up each id in source through the Finder, casts the view to the field's type
 * and assigns it, then returns an InnerUnbinder that holds the target. unbind nulls the same eight
 * fields and can run only once per binding.
 */
package com.lorbedor.presentation.ui.post;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorbedor.R;

// Generated code from Butter Knife. Do not modify!
public class SelectFileWithAppListFragment$$ViewBinder<T extends SelectFileWithAppListFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is created before the lookups and returned after them. Each lookup uses
    // findRequiredView, so a layout that lacks any of these ids fails binding instead of leaving a
    // null field.
    InnerUnbinder unbinder = createUnbinder(target);
    target.mLayoutAttachmentSection = finder.castView(finder.findRequiredView(source, R.id.layout_attachment_section, "field 'mLayoutAttachmentSection'"), R.id.layout_attachment_section, "field 'mLayoutAttachmentSection'");
    target.mRecyclerViewCamera = finder.castView(finder.findRequiredView(source, R.id.recycler_view_camera, "field 'mRecyclerViewCamera'"), R.id.recycler_view_camera, "field 'mRecyclerViewCamera'");
    target.mTvAlbum = finder.castView(finder.findRequiredView(source, R.id.tv_album, "field 'mTvAlbum'"), R.id.tv_album, "field 'mTvAlbum'");
    target.mTvMoreFile = finder.castView(finder.findRequiredView(source, R.id.tv_more_file, "field 'mTvMoreFile'"), R.id.tv_more_file, "field 'mTvMoreFile'");
    target.mLayoutSearch = finder.castView(finder.findRequiredView(source, R.id.layout_search, "field 'mLayoutSearch'"), R.id.layout_search, "field 'mLayoutSearch'");
    target.mEtSearch = finder.castView(finder.findRequiredView(source, R.id.et_search, "field 'mEtSearch'"), R.id.et_search, "field 'mEtSearch'");
    target.mRecyclerViewApps = finder.castView(finder.findRequiredView(source, R.id.recycler_view_apps, "field 'mRecyclerViewApps'"), R.id.recycler_view_apps, "field 'mRecyclerViewApps'");
    target.mTvEmptyApps = finder.castView(finder.findRequiredView(source, R.id.tv_empty_apps, "field 'mTvEmptyApps'"), R.id.tv_empty_apps, "field 'mTvEmptyApps'");
    return unbinder;
  }

  /**
   * Protected and overridable, so a subclass of this binder can return its own unbinder for extra
   * fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends SelectFileWithAppListFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Clearing target after the per-field reset makes a second call throw IllegalStateException
     * instead of resetting the fields twice.
     */
    @Override
    public final void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");

      unbind(target);

      this.target = null;
    }

    /**
     * Nulls exactly the fields that bind assigned. When a view is added to or removed from bind,
     * the same field must be added to or removed from this list.
     */
    protected void unbind(T target) {
      target.mLayoutAttachmentSection = null;
      target.mRecyclerViewCamera = null;
      target.mTvAlbum = null;
      target.mTvMoreFile = null;
      target.mLayoutSearch = null;
      target.mEtSearch = null;
      target.mRecyclerViewApps = null;
      target.mTvEmptyApps = null;
    }
  }
}
