/*
 * Fills the seven view fields of a TransmissionViewHolder from an item view with ButterKnife, and
 * returns a TransmissionUnbinder that nulls all seven. The fields are the file-type icon, the
 * img_up_or_down image, a progress bar, three text views and the on/off image. Each field is
 * looked up as a required view by id and cast to its declared type. The item layout must therefore
 * contain every one of these ids with a matching view class.
 */
package com.lorbedor.presentation.ui.knowledge.service;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorbedor.R;

public class TransmissionViewHolder$$ViewBinder<T extends TransmissionViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before any lookup and keeps the target until unbind runs.
    Unbinder unbinder = createUnbinder(target);
    target.mImgFileType = finder.castView(finder.findRequiredView(source, R.id.img_file_type, "field 'mImgFileType'"), R.id.img_file_type, "field 'mImgFileType'");
    target.typeSignal = finder.castView(finder.findRequiredView(source, R.id.img_up_or_down, "field 'typeSignal'"), R.id.img_up_or_down, "field 'typeSignal'");
    target.mProgressLinear = finder.castView(finder.findRequiredView(source, R.id.progress_linear, "field 'mProgressLinear'"), R.id.progress_linear, "field 'mProgressLinear'");
    target.mTvFile = finder.castView(finder.findRequiredView(source, R.id.tv_file, "field 'mTvFile'"), R.id.tv_file, "field 'mTvFile'");
    target.mTvProgressFileSize = finder.castView(finder.findRequiredView(source, R.id.tv_progress_file_size, "field 'mTvProgressFileSize'"), R.id.tv_progress_file_size, "field 'mTvProgressFileSize'");
    target.mTvTaskStatus = finder.castView(finder.findRequiredView(source, R.id.tv_task_status, "field 'mTvTaskStatus'"), R.id.tv_task_status, "field 'mTvTaskStatus'");
    target.mBtnOnOff = finder.castView(finder.findRequiredView(source, R.id.btn_on_off, "field 'mBtnOnOff'"), R.id.btn_on_off, "field 'mBtnOnOff'");
    return unbinder;
  }

  protected com.lorbedor.presentation.ui.knowledge.service.TransmissionViewHolder$$ViewBinder.TransmissionUnbinder<T> createUnbinder(T target) {
    return new TransmissionUnbinder<T>(target);
  }

  protected static class TransmissionUnbinder<T extends TransmissionViewHolder> implements Unbinder {
    private T target;

    protected TransmissionUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // unbind may run only once; it drops the target afterwards, so a repeat call throws
      // IllegalStateException.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      releaseViews(target);
      target = null;
    }

    /**
     * Lists the same seven fields that bind sets; a field added to bind needs a matching line here
     * so it is released too.
     */
    protected void releaseViews(T target) {
      target.mImgFileType = null;
      target.typeSignal = null;
      target.mProgressLinear = null;
      target.mTvFile = null;
      target.mTvProgressFileSize = null;
      target.mTvTaskStatus = null;
      target.mBtnOnOff = null;
    }
  }
}
