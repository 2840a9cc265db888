/*
 * Connects the single web view field of an H5FilePreviewActivity to the view with id webView and
 * returns an Unbinder that sets it back to null. bind finds, casts and assigns the view, then
 * returns the InnerUnbinder from createUnbinder; the first unbind clears the field and forgets the
 * target, and a second call throws.
 */
package com.lorbedor.presentation.ui.preview;

import android.view.View;

import android.content.Context;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;
import com.dalteza.assist.L;
import com.dalteza.utils.FileUtil;
import com.lorbedor.R;
import com.lorbedor.data.net.common.NetConstant;
import com.lorbedor.presentation.biz.OemTypeEnumBiz;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.preview.component.DaggerPreviewComponent;
import com.lorbedor.presentation.ui.preview.model.PreviewFile;
import com.lorbedor.presentation.ui.preview.presenter.IH5FilePreviewPresenter;
import com.lorbedor.presentation.ui.preview.view.IH5FilePreviewView;
import in.workarounds.bundler.Bundler;
import javax.inject.Inject;

/**
 * Sets the view fields of `H5FilePreviewActivity` from its layout ids.
 */
public class H5FilePreviewActivity$$ViewBinder<T extends com.lorbedor.presentation.ui.preview.H5FilePreviewActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The id is the camel-cased webView; findRequiredView throws, naming mWebView, when it is
    // absent, and castView throws if the view is not of the field's type.
    view = finder.findRequiredView(source, R.id.webView, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.webView, "field 'mWebView'");
    return unbinder;
  }

  /**
   * Overridable so that a subclass can supply an unbinder that clears more fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.lorbedor.presentation.ui.preview.H5FilePreviewActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropped after clearing so that the unbinder no longer keeps the activity reachable.
      this.target = null;
    }

    protected void unbind(T target) {
      target.mWebView = null;
    }
  }
}
