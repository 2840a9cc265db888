/*
 * Binds the one video player view of a VideoPlayerActivity through ButterKnife. bind finds
 * mJzVideoPlayer by its id in the source and returns an unbinder that clears that field again.
 * Binding and unbinding form a pair, and a second unbind throws.
 */
package com.lorbedor.presentation.ui.other;

import android.view.View;

import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;
import com.dalteza.assist.L;
import com.dalteza.utils.FileUtil;
import com.lorbedor.R;
import com.lorbedor.app.utils.NetworkUtil;
import com.lorbedor.data.model.global.GlobalEntity;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.customview.Watermark;
import com.lorbedor.presentation.util.view.custom.VideoPlayView;
import com.lorbedor.presentation.util.worksheet.WorkSheetControlUtils;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;

/**
 * Sets the view fields of `VideoPlayerActivity` from its layout ids.
 */
public class VideoPlayerActivity$$ViewBinder<T extends com.lorbedor.presentation.ui.other.VideoPlayerActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created through the protected factory, so a subclass can return its own unbinder that clears
    // more fields.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Fails when the id is missing from the layout, naming the field in the message. castView then
    // converts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.mJzVideoPlayer, "field 'mJzVideoPlayer'");
    target.mJzVideoPlayer = finder.castView(view, R.id.mJzVideoPlayer, "field 'mJzVideoPlayer'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.lorbedor.presentation.ui.other.VideoPlayerActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Copies the field to a local first, so the null check and the unbind(T) call use the same
      // reference.
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Once cleared, the next unbind throws IllegalStateException instead of touching the
      // activity again.
      this.target = null;
    }

    protected void unbind(T target) {
      // Clears only the bound view; the rest of the activity is left as it is.
      target.mJzVideoPlayer = null;
    }
  }
}
