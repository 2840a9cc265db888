/*
 * Connects each view field of a FilePreviewActivity to the view with its id in the layout, and
 * returns an Unbinder that clears those fields again. bind looks up every view by id, casts it to
 * the field's declared type and assigns it, then returns the InnerUnbinder made by createUnbinder
 * for the same target. Calling unbind on that object once sets all 23 fields back to null and
 * forgets the target, so a second call fails. The quoted field names serve only to describe the
 * field in error messages.
 */
package com.lorbedor.presentation.ui.preview;

import android.view.View;

import android.Manifest;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import br.tiagohm.markdownview.MarkdownView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dalteza.assist.L;
import com.dalteza.assist.Toastor;
import com.dalteza.utils.FileUtil;
import com.dalteza.utils.StringUtil;
import com.google.android.material.snackbar.Snackbar;
import com.lorbedor.R;
import com.lorbedor.app.utils.AppOpenUtil;
import com.lorbedor.app.utils.DarkModeUtils;
import com.lorbedor.app.utils.StatusBarUtils;
import com.lorbedor.data.cache.file.DownloadInfo;
import com.lorbedor.data.model.IPreviewModel;
import com.lorbedor.data.model.local.Company;
import com.lorbedor.data.model.local.app.H5AttachmentInfo;
import com.lorbedor.data.model.local.app.NewH5JsSdkRequest;
import com.lorbedor.data.model.local.chat.MsgFileEntity;
import com.lorbedor.data.model.local.chat.Session;
import com.lorbedor.data.model.local.preview.DownloadRecord;
import com.lorbedor.data.model.net.knowledge.Node;
import com.lorbedor.data.model.net.worksheet.EditFileNameParam;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.net.common.NetConstant;
import com.lorbedor.data.util.rx.SimpleSubscriber;
import com.lorbedor.presentation.biz.OemTypeEnumBiz;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.chat.event.EventChatSelectResult;
import com.lorbedor.presentation.ui.customview.Watermark;
import com.lorbedor.presentation.ui.dispatch.event.EventFileDispatch;
import com.lorbedor.presentation.ui.knowledge.event.KcSelectUploadFolderEvent;
import com.lorbedor.presentation.ui.knowledge.event.LinkFileEvent;
import com.lorbedor.presentation.ui.other.ShowSslErrorDialog;
import com.lorbedor.presentation.ui.post.event.SendPostResultEvent;
import com.lorbedor.presentation.ui.post.event.TaskReplyResultEvent;
import com.lorbedor.presentation.ui.preview.component.DaggerPreviewComponent;
import com.lorbedor.presentation.ui.preview.model.FileOnlineEditParam;
import com.lorbedor.presentation.ui.preview.model.PreviewFile;
import com.lorbedor.presentation.ui.preview.presenter.IFilePreviewPresenter;
import com.lorbedor.presentation.ui.preview.view.IFilePreviewView;
import com.lorbedor.presentation.ui.reactnative.model.AttachmentUploadInfo;
import com.lorbedor.presentation.ui.worksheet.event.EventEditH5FileNameDialogShow;
import com.lorbedor.presentation.ui.worksheet.event.EventUpdateH5ImagePreviewEditOrDelete;
import com.lorbedor.presentation.ui.worksheet.event.EventUpdateWorkSheetFileChangeName;
import com.lorbedor.presentation.ui.worksheet.event.EventUpdateWorkSheetImagePreviewDelete;
import com.lorbedor.presentation.util.app.AppUtilImpl;
import com.lorbedor.presentation.util.app.PrintUtils;
import com.lorbedor.presentation.util.intent.IntentUtils;
import com.lorbedor.presentation.util.preview.MarkdownPreviewHelper;
import com.lorbedor.presentation.util.rx.RxUtil;
import com.lorbedor.presentation.util.rx.RxViewUtil;
import com.lorbedor.presentation.util.view.DialogBuilder;
import com.lorbedor.presentation.util.view.DrawableBoundsTextView;
import com.lorbedor.presentation.util.worksheet.WorkSheetControlUtils;
import com.tbruyelle.rxpermissions.Permission;
import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;
import in.workarounds.bundler.annotations.State;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import javax.inject.Inject;
import org.greenrobot.eventbus.Subscribe;
import rx.Observable;
import rx.functions.Action1;

/**
 * Sets the view fields of `FilePreviewActivity` from its layout ids.
 */
public class FilePreviewActivity$$ViewBinder<T extends com.lorbedor.presentation.ui.preview.FilePreviewActivity> implements ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, which throws an IllegalStateException naming the field when
   * the id is not found under source, so every one of these views must exist in the layout being
   * bound; castView likewise throws if the view is not of the field's type. The unbinder is
   * created before any lookup, so a failure partway leaves some fields set and returns no
   * unbinder.
   */
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The single local view is reused for every pair of lines: one finds the view, and the next
    // casts it to the type of the field and stores it.
    view = finder.findRequiredView(source, R.id.ll_file_preview_other, "field 'mLlFilePreviewOther'");
    target.mLlFilePreviewOther = finder.castView(view, R.id.ll_file_preview_other, "field 'mLlFilePreviewOther'");
    view = finder.findRequiredView(source, R.id.loadProgressBar, "field 'mPbProgress'");
    target.mPbProgress = finder.castView(view, R.id.loadProgressBar, "field 'mPbProgress'");
    view = finder.findRequiredView(source, R.id.loadProgressText, "field 'mTvProgress'");
    target.mTvProgress = finder.castView(view, R.id.loadProgressText, "field 'mTvProgress'");
    // The id is spelled ll_progreeslayout and must match the layout resource exactly; renaming it
    // on one side only makes this lookup throw at bind time.
    view = finder.findRequiredView(source, R.id.ll_progreeslayout, "field 'mLlProgressLayout'");
    target.mLlProgressLayout = finder.castView(view, R.id.ll_progreeslayout, "field 'mLlProgressLayout'");
    view = finder.findRequiredView(source, R.id.btn_preview_confirm, "field 'mBtnConfirm'");
    target.mBtnConfirm = finder.castView(view, R.id.btn_preview_confirm, "field 'mBtnConfirm'");
    view = finder.findRequiredView(source, R.id.bottom_bar, "field 'mBottomBar'");
    target.mBottomBar = finder.castView(view, R.id.bottom_bar, "field 'mBottomBar'");
    // Ids and field names need not agree: the view rl_link_file goes into mLlLayoutLinkFile, and
    // the cast follows the field's declared type, not the id.
    view = finder.findRequiredView(source, R.id.rl_link_file, "field 'mLlLayoutLinkFile'");
    target.mLlLayoutLinkFile = finder.castView(view, R.id.rl_link_file, "field 'mLlLayoutLinkFile'");
    view = finder.findRequiredView(source, R.id.tv_file_link, "field 'mTvLink'");
    target.mTvLink = finder.castView(view, R.id.tv_file_link, "field 'mTvLink'");
    view = finder.findRequiredView(source, R.id.btn_link_open, "field 'mBtnLinkOpen'");
    target.mBtnLinkOpen = finder.castView(view, R.id.btn_link_open, "field 'mBtnLinkOpen'");
    // The same holds here: rl_file is stored in mLlLayoutCommonFile.
    view = finder.findRequiredView(source, R.id.rl_file, "field 'mLlLayoutCommonFile'");
    target.mLlLayoutCommonFile = finder.castView(view, R.id.rl_file, "field 'mLlLayoutCommonFile'");
    view = finder.findRequiredView(source, R.id.iv_file_type, "field 'mIvFileType'");
    target.mIvFileType = finder.castView(view, R.id.iv_file_type, "field 'mIvFileType'");
    view = finder.findRequiredView(source, R.id.tv_file_size, "field 'mTvFileSize'");
    target.mTvFileSize = finder.castView(view, R.id.tv_file_size, "field 'mTvFileSize'");
    view = finder.findRequiredView(source, R.id.tv_message_notify, "field 'mTvMessageNotify'");
    target.mTvMessageNotify = finder.castView(view, R.id.tv_message_notify, "field 'mTvMessageNotify'");
    view = finder.findRequiredView(source, R.id.tv_file_unauthorized, "field 'mTvFileUnauthorized'");
    target.mTvFileUnauthorized = finder.castView(view, R.id.tv_file_unauthorized, "field 'mTvFileUnauthorized'");
    view = finder.findRequiredView(source, R.id.tv_link_unauthorized, "field 'mTvLinkUnauthorized'");
    target.mTvLinkUnauthorized = finder.castView(view, R.id.tv_link_unauthorized, "field 'mTvLinkUnauthorized'");
    view = finder.findRequiredView(source, R.id.btn_preview_other_app, "field 'mBtnPreviewOtherApp'");
    target.mBtnPreviewOtherApp = finder.castView(view, R.id.btn_preview_other_app, "field 'mBtnPreviewOtherApp'");
    view = finder.findRequiredView(source, R.id.btn_preview_local_folder, "field 'mBtnPreviewLocalFolder'");
    target.mBtnPreviewLocalFolder = finder.castView(view, R.id.btn_preview_local_folder, "field 'mBtnPreviewLocalFolder'");
    view = finder.findRequiredView(source, R.id.btn_preview_online, "field 'mBtnPreviewOnline'");
    target.mBtnPreviewOnline = finder.castView(view, R.id.btn_preview_online, "field 'mBtnPreviewOnline'");
    // Both the web view and the Markdown view on the next pair are required, so the layout must
    // hold both.
    view = finder.findRequiredView(source, R.id.webview, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.webview, "field 'mWebView'");
    view = finder.findRequiredView(source, R.id.markdown_view, "field 'mMarkdownView'");
    target.mMarkdownView = finder.castView(view, R.id.markdown_view, "field 'mMarkdownView'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mMyToolbar'");
    target.mMyToolbar = finder.castView(view, R.id.toolbar, "field 'mMyToolbar'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mToolbarTitle'");
    target.mToolbarTitle = finder.castView(view, R.id.tv_title, "field 'mToolbarTitle'");
    // This is the last lookup; the fields set here and the fields cleared in the unbind method
    // below must be kept in step, or a field stays set after unbinding.
    view = finder.findRequiredView(source, R.id.view_html_webview_bg_cover, "field 'mHtmlWebViewBgCover'");
    target.mHtmlWebViewBgCover = finder.castView(view, R.id.view_html_webview_bg_cover, "field 'mHtmlWebViewBgCover'");
    // The unbinder keeps the target until unbind is called, so the activity stays reachable from
    // whoever holds the unbinder.
    return unbinder;
  }

  /**
   * A subclass of this binder can override this to return its own InnerUnbinder subclass that
   * clears extra fields; bind always uses whatever this returns.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the one target it will clear; after unbind its reference is dropped.
   */
  protected static class InnerUnbinder<T extends com.lorbedor.presentation.ui.preview.FilePreviewActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Copied into a local so that the check and the clearing use the same value.
      T target = this.target;
      // A second unbind on the same object throws, since the first one set target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // Fields are cleared before the reference is dropped, so an exception in the protected
      // unbind leaves the target in place and unbind can be called again.
      unbind(target);
      // Dropping the reference lets the activity be collected even while this unbinder is still
      // held.
      this.target = null;
    }

    /**
     * Protected so that a subclass can clear more fields and call this too. After it runs, any
     * activity code that touches these fields sees null, so callbacks that can fire after
     * unbinding must check them first.
     */
    protected void unbind(T target) {
      target.mLlFilePreviewOther = null;
      target.mPbProgress = null;
      target.mTvProgress = null;
      target.mLlProgressLayout = null;
      target.mBtnConfirm = null;
      target.mBottomBar = null;
      target.mLlLayoutLinkFile = null;
      target.mTvLink = null;
      target.mBtnLinkOpen = null;
      target.mLlLayoutCommonFile = null;
      target.mIvFileType = null;
      target.mTvFileSize = null;
      target.mTvMessageNotify = null;
      target.mTvFileUnauthorized = null;
      target.mTvLinkUnauthorized = null;
      target.mBtnPreviewOtherApp = null;
      target.mBtnPreviewLocalFolder = null;
      target.mBtnPreviewOnline = null;
      target.mWebView = null;
      target.mMarkdownView = null;
      target.mMyToolbar = null;
      target.mToolbarTitle = null;
      target.mHtmlWebViewBgCover = null;
    }
  }
}
