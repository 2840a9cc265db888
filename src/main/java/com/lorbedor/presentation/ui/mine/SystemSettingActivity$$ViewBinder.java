/*
 * Connects each annotated view field of SystemSettingActivity to its view in the layout, and later
 * clears those references. bind looks up every id through the Finder, casts the view to the
 * field's type and writes it straight into the activity's package-visible field. It then returns
 * an InnerUnbinder that holds the activity. Calling unbind on that object sets the same fields to
 * null and drops its own reference, so it can run only once. The field list in bind and the one in
 * InnerUnbinder.unbind must stay in step with each other and with the activity's @BindView fields.
 */
package com.lorbedor.presentation.ui.mine;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.lorbedor.R;

/**
 * Generic over T, so the same binder also serves any subclass of SystemSettingActivity; it keeps
 * no state of its own, and every result goes into the target.
 */
public class SystemSettingActivity$$ViewBinder<T extends SystemSettingActivity> implements ViewBinder<T> {
  /**
   * Binds every field in one pass. The first id that cannot be found or cast aborts the call with
   * an exception, leaving the earlier fields already set and returning no unbinder.
   */
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is built before any lookup and returned at the end, so it always refers to the
    // same target that was bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // One scratch variable is reused for every lookup; each value is read only by the assignment
    // right after it.
    View view;
    // findRequiredView fails when the id is absent from source. The quoted field name only
    // describes that failure, so it should name the field actually assigned on the next line.
    view = finder.findRequiredView(source, R.id.tv_language, "field 'mTvLanguage'");
    // castView converts the found view to the declared type of mTvLanguage (TextView); a layout
    // element of another type makes this fail rather than store a wrong reference.
    target.mTvLanguage = finder.castView(view, R.id.tv_language, "field 'mTvLanguage'");
    view = finder.findRequiredView(source, R.id.rl_set_language, "field 'mRlSetLanguage'");
    target.mRlSetLanguage = finder.castView(view, R.id.rl_set_language, "field 'mRlSetLanguage'");
    view = finder.findRequiredView(source, R.id.tv_system_setting_clear_cache, "field 'mTvSystemSettingClearCache'");
    target.mTvSystemSettingClearCache = finder.castView(view, R.id.tv_system_setting_clear_cache, "field 'mTvSystemSettingClearCache'");
    view = finder.findRequiredView(source, R.id.rl_system_setting_clear_cache, "field 'mRlSystemSettingClearCache'");
    target.mRlSystemSettingClearCache = finder.castView(view, R.id.rl_system_setting_clear_cache, "field 'mRlSystemSettingClearCache'");
    view = finder.findRequiredView(source, R.id.tv_system_setting_update, "field 'mTvSystemSettingUpdate'");
    target.mTvSystemSettingUpdate = finder.castView(view, R.id.tv_system_setting_update, "field 'mTvSystemSettingUpdate'");
    view = finder.findRequiredView(source, R.id.tv_system_setting_update_version, "field 'mTvSystemSettingUpdateVersion'");
    target.mTvSystemSettingUpdateVersion = finder.castView(view, R.id.tv_system_setting_update_version, "field 'mTvSystemSettingUpdateVersion'");
    view = finder.findRequiredView(source, R.id.ll_system_setting_update, "field 'mllSystemSettingUpdate'");
    // mllSystemSettingUpdate is declared as a plain View, so no cast is needed and any view type
    // under that id is accepted.
    target.mllSystemSettingUpdate = view;
    view = finder.findRequiredView(source, R.id.tv_system_setting_update_label, "field 'mTvSystemSettingUpdateLabel'");
    target.mTvSystemSettingUpdateLabel = finder.castView(view, R.id.tv_system_setting_update_label, "field 'mTvSystemSettingUpdateLabel'");
    view = finder.findRequiredView(source, R.id.tv_system_setting_reset_addressbook, "field 'mTvSystemSettingResetAddressbook'");
    target.mTvSystemSettingResetAddressbook = finder.castView(view, R.id.tv_system_setting_reset_addressbook, "field 'mTvSystemSettingResetAddressbook'");
    // The generic id textView is bound to mTextView; any element with that id satisfies the
    // lookup, as long as it is a TextView.
    view = finder.findRequiredView(source, R.id.textView, "field 'mTextView'");
    target.mTextView = finder.castView(view, R.id.textView, "field 'mTextView'");
    view = finder.findRequiredView(source, R.id.tv_message_notify, "field 'mTvMessageNotify'");
    target.mTvMessageNotify = finder.castView(view, R.id.tv_message_notify, "field 'mTvMessageNotify'");
    view = finder.findRequiredView(source, R.id.rl_message_notify, "field 'mRlMessageNotify'");
    target.mRlMessageNotify = finder.castView(view, R.id.rl_message_notify, "field 'mRlMessageNotify'");
    view = finder.findRequiredView(source, R.id.tv_system_setting_other_label, "field 'mTvSystemSettingOtherLabel'");
    target.mTvSystemSettingOtherLabel = finder.castView(view, R.id.tv_system_setting_other_label, "field 'mTvSystemSettingOtherLabel'");
    view = finder.findRequiredView(source, R.id.tv_push_setting, "field 'mTvPushSetting'");
    target.mTvPushSetting = finder.castView(view, R.id.tv_push_setting, "field 'mTvPushSetting'");
    view = finder.findRequiredView(source, R.id.rl_push_setting, "field 'mRlPushSetting'");
    target.mRlPushSetting = finder.castView(view, R.id.rl_push_setting, "field 'mRlPushSetting'");
    view = finder.findRequiredView(source, R.id.ll_check_update, "field 'mLlCheckUpdate'");
    target.mLlCheckUpdate = finder.castView(view, R.id.ll_check_update, "field 'mLlCheckUpdate'");
    view = finder.findRequiredView(source, R.id.tv_photo_saved, "field 'mTvPhotoSaved'");
    target.mTvPhotoSaved = finder.castView(view, R.id.tv_photo_saved, "field 'mTvPhotoSaved'");
    view = finder.findRequiredView(source, R.id.sw_photo_saved, "field 'mSwPhotoSaved'");
    // Switch fields go through the same cast, so the layout must hold a Switch, or a subclass of
    // it, under sw_photo_saved.
    target.mSwPhotoSaved = finder.castView(view, R.id.sw_photo_saved, "field 'mSwPhotoSaved'");
    view = finder.findRequiredView(source, R.id.rl_photo_saved, "field 'mRlPhotoSaved'");
    target.mRlPhotoSaved = finder.castView(view, R.id.rl_photo_saved, "field 'mRlPhotoSaved'");
    view = finder.findRequiredView(source, R.id.tv_video_saved, "field 'mTvVideoSaved'");
    target.mTvVideoSaved = finder.castView(view, R.id.tv_video_saved, "field 'mTvVideoSaved'");
    view = finder.findRequiredView(source, R.id.sw_video_saved, "field 'mSwVideoSaved'");
    target.mSwVideoSaved = finder.castView(view, R.id.sw_video_saved, "field 'mSwVideoSaved'");
    view = finder.findRequiredView(source, R.id.rl_video_saved, "field 'mRlVideoSaved'");
    target.mRlVideoSaved = finder.castView(view, R.id.rl_video_saved, "field 'mRlVideoSaved'");
    view = finder.findRequiredView(source, R.id.ll_save_photo_video, "field 'mLlSavePhotoVideo'");
    target.mLlSavePhotoVideo = finder.castView(view, R.id.ll_save_photo_video, "field 'mLlSavePhotoVideo'");
    view = finder.findRequiredView(source, R.id.tv_size, "field 'mTvSize'");
    target.mTvSize = finder.castView(view, R.id.tv_size, "field 'mTvSize'");
    view = finder.findRequiredView(source, R.id.rl_set_font_size, "field 'mRlSetFontSize'");
    target.mRlSetFontSize = finder.castView(view, R.id.rl_set_font_size, "field 'mRlSetFontSize'");
    view = finder.findRequiredView(source, R.id.tv_pad_view_mode, "field 'mTvPadViewMode'");
    target.mTvPadViewMode = finder.castView(view, R.id.tv_pad_view_mode, "field 'mTvPadViewMode'");
    view = finder.findRequiredView(source, R.id.ll_pad_view_mode, "field 'mLlPadViewMode'");
    target.mLlPadViewMode = finder.castView(view, R.id.ll_pad_view_mode, "field 'mLlPadViewMode'");
    view = finder.findRequiredView(source, R.id.tv_h5_start_form_app, "field 'mTvH5StartFormApp'");
    target.mTvH5StartFormApp = finder.castView(view, R.id.tv_h5_start_form_app, "field 'mTvH5StartFormApp'");
    view = finder.findRequiredView(source, R.id.sw_h5_start_form_app, "field 'mSwH5StartFormApp'");
    target.mSwH5StartFormApp = finder.castView(view, R.id.sw_h5_start_form_app, "field 'mSwH5StartFormApp'");
    view = finder.findRequiredView(source, R.id.rl_h5_start_form_app, "field 'mRlH5StartFormApp'");
    target.mRlH5StartFormApp = finder.castView(view, R.id.rl_h5_start_form_app, "field 'mRlH5StartFormApp'");
    view = finder.findRequiredView(source, R.id.sw_h5_start_form_worksite, "field 'mSwH5StartFormWorksite'");
    target.mSwH5StartFormWorksite = finder.castView(view, R.id.sw_h5_start_form_worksite, "field 'mSwH5StartFormWorksite'");
    view = finder.findRequiredView(source, R.id.rl_h5_start_form_worksite, "field 'mRlH5StartFormWorksite'");
    target.mRlH5StartFormWorksite = finder.castView(view, R.id.rl_h5_start_form_worksite, "field 'mRlH5StartFormWorksite'");
    view = finder.findRequiredView(source, R.id.tv_clear_webview_cache, "field 'mTvClearWebviewCache'");
    target.mTvClearWebviewCache = finder.castView(view, R.id.tv_clear_webview_cache, "field 'mTvClearWebviewCache'");
    view = finder.findRequiredView(source, R.id.rl_clear_webview_cache, "field 'mRlClearWebviewCache'");
    target.mRlClearWebviewCache = finder.castView(view, R.id.rl_clear_webview_cache, "field 'mRlClearWebviewCache'");
    view = finder.findRequiredView(source, R.id.rl_set_map, "field 'mRlSetMap'");
    target.mRlSetMap = finder.castView(view, R.id.rl_set_map, "field 'mRlSetMap'");
    view = finder.findRequiredView(source, R.id.tv_map, "field 'mTvMap'");
    target.mTvMap = finder.castView(view, R.id.tv_map, "field 'mTvMap'");
    view = finder.findRequiredView(source, R.id.divider_h5_from_app, "field 'dividerApp'");
    // Both divider fields are plain View and are assigned directly, like mllSystemSettingUpdate
    // above.
    target.dividerApp = view;
    view = finder.findRequiredView(source, R.id.divider_map, "field 'mDividerMap'");
    target.mDividerMap = view;
    view = finder.findRequiredView(source, R.id.tv_pda_btn_quick_setting, "field 'mTvPdaBtnQuickSetting'");
    target.mTvPdaBtnQuickSetting = finder.castView(view, R.id.tv_pda_btn_quick_setting, "field 'mTvPdaBtnQuickSetting'");
    view = finder.findRequiredView(source, R.id.ll_quick_btn_setting, "field 'mLlQuickBtnSetting'");
    target.mLlQuickBtnSetting = finder.castView(view, R.id.ll_quick_btn_setting, "field 'mLlQuickBtnSetting'");
    view = finder.findRequiredView(source, R.id.tv_darkmode, "field 'mTvDarkmode'");
    target.mTvDarkmode = finder.castView(view, R.id.tv_darkmode, "field 'mTvDarkmode'");
    view = finder.findRequiredView(source, R.id.rl_set_darkmode, "field 'mRlSetDarkmode'");
    target.mRlSetDarkmode = finder.castView(view, R.id.rl_set_darkmode, "field 'mRlSetDarkmode'");
    view = finder.findRequiredView(source, R.id.ll_dark_mode, "field 'mLlDarkMode'");
    target.mLlDarkMode = finder.castView(view, R.id.ll_dark_mode, "field 'mLlDarkMode'");
    // The caller must keep this object in order to clear the bindings later.
    return unbinder;
  }

  /**
   * Protected hook: a subclass binder can return its own InnerUnbinder subclass that clears extra
   * fields while reusing this bind logic.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the bound activity until unbind. T matches the binder's type parameter, so the fields
   * can be cleared without casts.
   */
  protected static class InnerUnbinder<T extends SystemSettingActivity> implements Unbinder {
    /**
     * Non-null only between creation and the first unbind; a null value marks the bindings as
     * already cleared.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Final, so subclasses cannot skip the once-only check or the reference release; they override
     * unbind(T) instead.
     */
    @Override
    public final void unbind() {
      // A second call finds target null and throws instead of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropped after clearing, so this unbinder no longer keeps the activity reachable.
      target = null;
    }

    /**
     * Nulls every field that bind assigned, in the same order, so no views are held after unbind.
     * A field added to bind but not here would keep its view referenced.
     */
    protected void unbind(T target) {
      target.mTvLanguage = null;
      target.mRlSetLanguage = null;
      target.mTvSystemSettingClearCache = null;
      target.mRlSystemSettingClearCache = null;
      target.mTvSystemSettingUpdate = null;
      target.mTvSystemSettingUpdateVersion = null;
      target.mllSystemSettingUpdate = null;
      target.mTvSystemSettingUpdateLabel = null;
      target.mTvSystemSettingResetAddressbook = null;
      target.mTextView = null;
      target.mTvMessageNotify = null;
      target.mRlMessageNotify = null;
      target.mTvSystemSettingOtherLabel = null;
      target.mTvPushSetting = null;
      target.mRlPushSetting = null;
      target.mLlCheckUpdate = null;
      target.mTvPhotoSaved = null;
      target.mSwPhotoSaved = null;
      target.mRlPhotoSaved = null;
      target.mTvVideoSaved = null;
      target.mSwVideoSaved = null;
      target.mRlVideoSaved = null;
      target.mLlSavePhotoVideo = null;
      target.mTvSize = null;
      target.mRlSetFontSize = null;
      target.mTvPadViewMode = null;
      target.mLlPadViewMode = null;
      target.mTvH5StartFormApp = null;
      target.mSwH5StartFormApp = null;
      target.mRlH5StartFormApp = null;
      target.mSwH5StartFormWorksite = null;
      target.mRlH5StartFormWorksite = null;
      target.mTvClearWebviewCache = null;
      target.mRlClearWebviewCache = null;
      target.mRlSetMap = null;
      target.mTvMap = null;
      target.dividerApp = null;
      target.mDividerMap = null;
      target.mTvPdaBtnQuickSetting = null;
      target.mLlQuickBtnSetting = null;
      target.mTvDarkmode = null;
      target.mRlSetDarkmode = null;
      target.mLlDarkMode = null;
    }
  }
}
