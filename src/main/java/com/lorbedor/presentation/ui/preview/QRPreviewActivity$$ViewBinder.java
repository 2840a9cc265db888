/*
 * Fills the activity's view fields from its inflated layout and hands back an object that clears
 * them later. bind() looks up each required id in the source, casts the view to the field's type,
 * and assigns it. The returned unbinder holds the activity until unbind(), which nulls those same
 * fields. unbind() works only once.
 */
package com.lorbedor.presentation.ui.preview;

import android.view.View;

import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.IntDef;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;
import com.ailiwean.core.zxing.core.BarcodeFormat;
import com.dalteza.assist.L;
import com.dalteza.utils.DisplayUtil;
import com.dalteza.utils.FileUtil;
import com.lorbedor.R;
import com.lorbedor.app.utils.StatusBarUtils;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.preview.QRPreviewActivityBundler.Keys;
import com.lorbedor.presentation.util.imageloader.ImageLoader;
import com.lorbedor.presentation.util.qrcode.QRUtil;
import com.lorbedor.presentation.util.rx.RxUtil;
import com.lorbedor.presentation.util.rx.RxViewUtil;
import com.lorbedor.presentation.util.rx.permission.Permissions;
import com.lorbedor.presentation.util.system.DeviceUtil;
import com.tbruyelle.rxpermissions.Permission;
import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;
import java.io.File;
import java.io.IOException;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.text.MessageFormat;
import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * Sets the view fields of `QRPreviewActivity` from its layout ids.
 */
public class QRPreviewActivity$$ViewBinder<T extends com.lorbedor.presentation.ui.preview.QRPreviewActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created before any lookup so it already holds the target. It is returned once all six fields
    // are assigned.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The field description only labels the error. A layout without this id makes the required
    // lookup fail here instead of leaving the field null.
    view = finder.findRequiredView(source, R.id.iv_qrcode, "field 'mIvQrcode'");
    // castView converts the found view to the field's declared type. A layout whose view at this
    // id has another type fails at this step.
    target.mIvQrcode = finder.castView(view, R.id.iv_qrcode, "field 'mIvQrcode'");
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'mIvIcon'");
    target.mIvIcon = finder.castView(view, R.id.iv_icon, "field 'mIvIcon'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.layout_qr, "field 'mConstraintLayout'");
    target.mConstraintLayout = finder.castView(view, R.id.layout_qr, "field 'mConstraintLayout'");
    view = finder.findRequiredView(source, R.id.layout_translucent_bg, "field 'mFrameLayout'");
    target.mFrameLayout = finder.castView(view, R.id.layout_translucent_bg, "field 'mFrameLayout'");
    view = finder.findRequiredView(source, R.id.tv_hint, "field 'mTvHint'");
    target.mTvHint = finder.castView(view, R.id.tv_hint, "field 'mTvHint'");
    return unbinder;
  }

  /**
   * Protected and separate from bind(), so a subclass can return its own InnerUnbinder that clears
   * extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.lorbedor.presentation.ui.preview.QRPreviewActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // The target is nulled after the first unbind, so a second call reaches this throw.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Drops the reference to the activity after clearing. This is also what makes unbind
      // one-shot.
      this.target = null;
    }

    /**
     * Clears exactly the fields bind() assigns. A field added to bind() has to be cleared here as
     * well.
     */
    protected void unbind(T target) {
      target.mIvQrcode = null;
      target.mIvIcon = null;
      target.mTvTitle = null;
      target.mConstraintLayout = null;
      target.mFrameLayout = null;
      target.mTvHint = null;
    }
  }
}
