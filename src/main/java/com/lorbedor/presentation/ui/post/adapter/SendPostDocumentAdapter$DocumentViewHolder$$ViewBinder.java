/*
 * Binds a document row: bind looks up five views by id in source through the Finder, casts each
 * one to its holder field's type and stores it on target. It then returns an InnerUnbinder that
 * later nulls those same five fields. bind must run before the holder touches its views, and the
 * returned Unbinder can be used only once.
 */
package com.lorbedor.presentation.ui.post.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;
import com.lorbedor.R;

/**
 * Binds the views of SendPostDocumentAdapter.DocumentViewHolder.
 */
public class SendPostDocumentAdapter$DocumentViewHolder$$ViewBinder<T extends SendPostDocumentAdapter.DocumentViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws when source has no view with this id, and the quoted field name only
    // labels that error. castView then throws if the view is not of the field's type.
    view = finder.findRequiredView(source, R.id.ll_doc, "field 'mLayout'");
    target.mLayout = finder.castView(view, R.id.ll_doc, "field 'mLayout'");
    view = finder.findRequiredView(source, R.id.tv_upload_progress, "field 'mTvUploadProgress'");
    target.mTvUploadProgress = finder.castView(view, R.id.tv_upload_progress, "field 'mTvUploadProgress'");
    view = finder.findRequiredView(source, R.id.iv_doc_icon, "field 'mIvDocIcon'");
    target.mIvDocIcon = finder.castView(view, R.id.iv_doc_icon, "field 'mIvDocIcon'");
    view = finder.findRequiredView(source, R.id.tv_doc_name, "field 'mTvDocName'");
    target.mTvDocName = finder.castView(view, R.id.tv_doc_name, "field 'mTvDocName'");
    view = finder.findRequiredView(source, R.id.iv_del, "field 'mIvDel'");
    target.mIvDel = finder.castView(view, R.id.iv_del, "field 'mIvDel'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends SendPostDocumentAdapter.DocumentViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind() call lands here, because target was cleared after the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mLayout = null;
      target.mTvUploadProgress = null;
      target.mIvDocIcon = null;
      target.mTvDocName = null;
      target.mIvDel = null;
    }
  }
}
