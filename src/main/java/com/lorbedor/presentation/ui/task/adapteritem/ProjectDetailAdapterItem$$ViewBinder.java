/*
 * Looks up five views of a project row and stores them in a ProjectDetailAdapterItem's fields,
 * returning an Unbinder that clears them. The unbinder is made by createUnbinder and its per-field
 * clearing sits in the protected unbind(T), so a subclass binder can extend both steps with its
 * own fields; the public unbind checks the target, clears the fields and then drops its target.
 */
package com.lorbedor.presentation.ui.task.adapteritem;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.makeramen.roundedimageview.RoundedImageView;
import com.lorbedor.R;

public class ProjectDetailAdapterItem$$ViewBinder<T extends ProjectDetailAdapterItem> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each view is required: a missing id or a view of the wrong type ends binding with an error
    // that names the field.
    view = finder.findRequiredView(source, R.id.img_item_project, "field 'mImgItemProject'");
    target.mImgItemProject = finder.castView(view, R.id.img_item_project, "field 'mImgItemProject'");
    view = finder.findRequiredView(source, R.id.img_item_project_ffile, "field 'mImgItemProjectFfile'");
    target.mImgItemProjectFfile = finder.castView(view, R.id.img_item_project_ffile, "field 'mImgItemProjectFfile'");
    view = finder.findRequiredView(source, R.id.tv_item_project_title, "field 'mTvItemProjectTitle'");
    target.mTvItemProjectTitle = finder.castView(view, R.id.tv_item_project_title, "field 'mTvItemProjectTitle'");
    view = finder.findRequiredView(source, R.id.iv_item_project_public, "field 'mIvItemProjectPublic'");
    target.mIvItemProjectPublic = finder.castView(view, R.id.iv_item_project_public, "field 'mIvItemProjectPublic'");
    view = finder.findRequiredView(source, R.id.ll_item_project_title, "field 'mLlItemProjectTitle'");
    target.mLlItemProjectTitle = finder.castView(view, R.id.ll_item_project_title, "field 'mLlItemProjectTitle'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends ProjectDetailAdapterItem> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Target becomes null after one unbind, so a second call throws instead of silently clearing
      // nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Called by unbind() once its null check has passed; a subclass that overrides it should clear
     * its own fields as well.
     */
    protected void unbind(T target) {
      target.mImgItemProject = null;
      target.mImgItemProjectFfile = null;
      target.mTvItemProjectTitle = null;
      target.mIvItemProjectPublic = null;
      target.mLlItemProjectTitle = null;
    }
  }
}
