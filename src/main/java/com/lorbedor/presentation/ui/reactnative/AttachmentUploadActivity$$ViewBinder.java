/*
 * Looks up four required views in the object handed to bind and stores them in the matching fields
 * of AttachmentUploadActivity, then returns an unbinder that sets the same four fields back to
 * null. The activity's view fields are only usable after bind has run and before the returned
 * unbinder's unbind is called. The unbinder holds the activity until it is unbound, and it can be
 * unbound only once. Subclasses can change what gets cleared through createUnbinder and the
 * protected unbind(T).
 */
package com.lorbedor.presentation.ui.reactnative;

import android.view.View;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;
import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.GravityEnum;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dalteza.assist.L;
import com.dalteza.utils.FileUtil;
import com.getbase.floatingactionbutton.FloatingActionButton;
import com.lorbedor.R;
import com.lorbedor.app.entity.ImageFile;
import com.lorbedor.app.utils.AppOpenUtil;
import com.lorbedor.data.model.local.Company;
import com.lorbedor.data.model.net.knowledge.Node;
import com.lorbedor.data.model.net.worksheet.EditFileNameParam;
import com.lorbedor.data.model.net.worksheet.FileUploadGroupParam;
import com.lorbedor.data.model.net.worksheet.SortAttachmentParam;
import com.lorbedor.data.model.net.worksheet.WorkSheetControlTextRegex;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.reactnative.util.RnModelUtil;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.camera2.Camera2RecordActivity;
import com.lorbedor.presentation.ui.camera2.event.EventOnlyGetCamera2PicList;
import com.lorbedor.presentation.ui.file.event.FileSelectResultEvent;
import com.lorbedor.presentation.ui.image.event.ImageSelectResultEvent;
import com.lorbedor.presentation.ui.knowledge.event.LinkFileEvent;
import com.lorbedor.presentation.ui.knowledge.event.NodeSelectResultEvent;
import com.lorbedor.presentation.ui.other.event.EventVideoRecordEnd;
import com.lorbedor.presentation.ui.post.SelectFileV4Fragment;
import com.lorbedor.presentation.ui.post.event.EventTakePhoto;
import com.lorbedor.presentation.ui.post.event.SelectKnowledgeAndImageEvent;
import com.lorbedor.presentation.ui.post.model.PostDocFromKnowledge;
import com.lorbedor.presentation.ui.preview.PreviewUtil;
import com.lorbedor.presentation.ui.preview.WeakDataHolder;
import com.lorbedor.presentation.ui.reactnative.adapter.AttachmentPreviewAdapter;
import com.lorbedor.presentation.ui.reactnative.adapter.AttachmentUploadV2Adapter;
import com.lorbedor.presentation.ui.reactnative.component.DaggerReactNativeComponent;
import com.lorbedor.presentation.ui.reactnative.event.AttachmentUploadEvent;
import com.lorbedor.presentation.ui.reactnative.model.AttachmentPreviewInfo;
import com.lorbedor.presentation.ui.reactnative.model.AttachmentUploadInfo;
import com.lorbedor.presentation.ui.reactnative.presenter.IAttachmentUploadPresenter;
import com.lorbedor.presentation.ui.reactnative.view.DeleteAttachmentBottomSheet;
import com.lorbedor.presentation.ui.reactnative.view.IAttachmentUploadView;
import com.lorbedor.presentation.ui.worksheet.event.EventUpdateWorkSheetFileChangeName;
import com.lorbedor.presentation.ui.worksheet.event.EventUpdateWorkSheetImagePreviewDelete;
import com.lorbedor.presentation.ui.worksheet.event.EventUpdateWorkSheetUploading;
import com.lorbedor.presentation.ui.worksheet.event.EventUploadWorksheetFileResult;
import com.lorbedor.presentation.ui.worksheet.fragment.WorkSheetRecordDetailFragment;
import com.lorbedor.presentation.util.app.PatternUtils;
import com.lorbedor.presentation.util.error.CustomException;
import com.lorbedor.presentation.util.rx.RxUtil;
import com.lorbedor.presentation.util.rx.RxViewUtil;
import com.lorbedor.presentation.util.system.DeviceUtil;
import com.lorbedor.presentation.util.view.DialogBuilder;
import com.lorbedor.presentation.util.view.recyclerview.DragToSortCallback;
import com.lorbedor.presentation.util.worksheet.WorkSheetControlUtils;
import com.tbruyelle.rxpermissions.Permission;
import in.workarounds.bundler.Bundler;
import java.io.File;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import javax.inject.Inject;
import org.greenrobot.eventbus.Subscribe;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * Sets the view fields of `AttachmentUploadActivity` from its layout ids.
 */
public class AttachmentUploadActivity$$ViewBinder<T extends com.lorbedor.presentation.ui.reactnative.AttachmentUploadActivity> implements ViewBinder<T> {
  /**
   * Each field is filled by a lookup and then a cast. In ButterKnife, findRequiredView throws when
   * the id is not found in source, so a layout missing any of these four ids fails here rather
   * than leaving a field null. The quoted field text is only used in that error message.
   */
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is made first and through an overridable factory, so a subclass binder can
    // return its own InnerUnbinder that clears extra fields.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // One local is reused for all four lookups; it only carries each found view to its cast.
    View view;
    view = finder.findRequiredView(source, R.id.lrv, "field 'mRecyclerView'");
    // castView casts to the declared type of mRecyclerView, so a layout whose view with this id
    // has another class fails here.
    target.mRecyclerView = finder.castView(view, R.id.lrv, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.lay_add_attachment, "field 'mLlAddAttachment'");
    target.mLlAddAttachment = finder.castView(view, R.id.lay_add_attachment, "field 'mLlAddAttachment'");
    view = finder.findRequiredView(source, R.id.fab_add_attachment, "field 'mFabAddFile'");
    target.mFabAddFile = finder.castView(view, R.id.fab_add_attachment, "field 'mFabAddFile'");
    view = finder.findRequiredView(source, R.id.iv_add_attachment, "field 'mIvAddAttachment'");
    target.mIvAddAttachment = finder.castView(view, R.id.iv_add_attachment, "field 'mIvAddAttachment'");
    // The caller must keep this object to clear the bindings later; bind itself keeps no reference
    // to it.
    return unbinder;
  }

  /**
   * Hook for subclasses. The default gives an unbinder that clears exactly the four fields set in
   * bind.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends com.lorbedor.presentation.ui.reactnative.AttachmentUploadActivity> implements Unbinder {
    /**
     * The bound activity is held until unbind. A null value marks an unbinder that has already
     * been used.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The field is copied into a local so the null check and the clearing work on the same
      // reference.
      T target = this.target;
      // A second unbind, or one after the target was dropped, throws instead of passing silently.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // The fields are cleared before the reference is dropped. After this the unbinder keeps
      // nothing alive.
      unbind(target);
      this.target = null;
    }

    /**
     * Overridable, so a subclass can clear its own fields and then call this version for the four
     * declared here.
     */
    protected void unbind(T target) {
      // This list must match the four assignments in bind: a field bound there but not cleared
      // here keeps its view after unbind.
      target.mRecyclerView = null;
      target.mLlAddAttachment = null;
      target.mFabAddFile = null;
      target.mIvAddAttachment = null;
    }
  }
}
