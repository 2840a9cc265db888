package com.lorbedor.presentation.ui.image;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lorbedor.presentation.ui.image.model.IBrowseImage;

import in.workarounds.bundler.annotations.Utils;

import java.util.ArrayList;

/**
 * Writes and reads the extras for ImageBrowseActivity. Builder and Parser must use the same Keys
 * constants.
 */
@SuppressWarnings({"all", "deprecation", "rawtypes", "unchecked", "checkstyle"}) public class ImageBrowseActivityBundler {
  public static final String TAG = "ImageBrowseActivityBundler";

  /**
   * saves object into the given {@link Bundle}.
   *
   * @param imageBrowseActivity the target object
   * @param outState saved state will be written to
   */
  public static Bundle saveState(final ImageBrowseActivity imageBrowseActivity, Bundle outState) {
    // No field is written here. The result is either the given bundle unchanged or a new empty
    // one.
    final Bundle state;
    if (outState == null) {
      state = new Bundle();
    } else {
      state = outState;
    }

    return state;
  }

  /**
   * restores object from the given {@link Bundle}.
   *
   * @param imageBrowseActivity the target object
   * @param savedInstanceState will be restored from
   */
  public static void restoreState(final ImageBrowseActivity imageBrowseActivity,
      Bundle savedInstanceState) {
  }

  /**
   * creates new instance of Builder for holder class {@link ImageBrowseActivity}.
   *
   * @return builder
   */
  public static Builder build() {
    return new Builder();
  }

  /**
   * parse bundle with generated parser for holder class.
   *
   * @return a configured instance of Parser.
   */
  public static Parser parse(Bundle bundle) {
    return new Parser(bundle);
  }

  /**
   * parse intent with generated parser for holder class.
   *
   * @return a configured instance of Parser.
   */
  public static Parser parse(Intent intent) {
    // A null intent yields a Parser over a null bundle, so every getter returns its default and
    // into() changes nothing.
    return parse(intent == null ? null : intent.getExtras());
  }

  /**
   * generated keys for saving/restoring fields by Bundler.
   */
  public interface Keys {
    String M_CURRENT_INDEX = "m_current_index";

    String M_IMAGES = "m_images";

    String IS_SHOW_DEL_BTN = "is_show_del_btn";
  }

  /**
   * a assistant class for storing {@link ImageBrowseActivity} data into {@link Intent} or
   * {@link Bundle}.
   */
  public static class Builder {
    /**
     * Boxed types let an unset value be told apart from 0 or false. Unset values are left out of
     * the bundle entirely.
     */
    private Integer mCurrentIndex;

    private ArrayList<? extends IBrowseImage> mImages;

    private Boolean isShowDelBtn;

    private Builder() {
    }

    /**
     * set value for field 'mCurrentIndex'.
     *
     * @param mCurrentIndex the value
     */
    public Builder mCurrentIndex(int mCurrentIndex) {
      this.mCurrentIndex = mCurrentIndex;
      return this;
    }

    /**
     * set value for field 'mImages'.
     *
     * @param mImages the value
     */
    public Builder mImages(ArrayList<? extends IBrowseImage> mImages) {
      this.mImages = mImages;
      return this;
    }

    /**
     * set value for field 'isShowDelBtn'.
     *
     * @param isShowDelBtn the value
     */
    public Builder isShowDelBtn(boolean isShowDelBtn) {
      this.isShowDelBtn = isShowDelBtn;
      return this;
    }

    /**
     * storing all Builder's fields to {@link Bundle} .
     *
     * @return Bundle builder to Bundle
     */
    public Bundle bundle() {
      Bundle bundle = new Bundle();
      if (isShowDelBtn != null) bundle.putBoolean(Keys.IS_SHOW_DEL_BTN, isShowDelBtn);
      if (mCurrentIndex != null) bundle.putInt(Keys.M_CURRENT_INDEX, mCurrentIndex);
      // The list is stored as Serializable, so its elements must be Serializable for the bundle to
      // be written.
      if (mImages != null) bundle.putSerializable(Keys.M_IMAGES, mImages);
      return bundle;
    }

    /**
     * storing all Builder's fields to {@link Intent} .
     *
     * @return intent builder to intent
     */
    public Intent intent(Context context) {
      Intent intent = new Intent(context, ImageBrowseActivity.class);
      // These extras are merged into the intent, which already targets ImageBrowseActivity.
      intent.putExtras(bundle());
      return intent;
    }

    /**
     * sugar for starting activity.
     *
     * @param context the context
     */
    public void start(Context context) {
      context.startActivity(intent(context));
    }
  }

  /**
   * a assistant class for reading {@link ImageBrowseActivity} data from {@link Intent} or
   * {@link Bundle}.
   */
  public static class Parser {
    private Bundle bundle;

    private Parser(Bundle bundle) {
      this.bundle = bundle;
    }

    /**
     * checks is bundle null.
     *
     * @return bundle null state
     */
    public boolean isNull() {
      return bundle == null;
    }

    /**
     * checks is field mCurrentIndex in state.
     *
     * @return contains state
     */
    public boolean hasMCurrentIndex() {
      return !isNull() && bundle.containsKey(Keys.M_CURRENT_INDEX);
    }

    /**
     * parse field 'mCurrentIndex' from the state.
     *
     * @param defValue for mCurrentIndex
     * @return state's value
     */
    public int mCurrentIndex(int defValue) {
      return isNull() ? defValue : bundle.getInt(Keys.M_CURRENT_INDEX, defValue);
    }

    /**
     * checks is field mImages in state.
     *
     * @return contains state
     */
    public boolean hasMImages() {
      return !isNull() && bundle.containsKey(Keys.M_IMAGES);
    }

    /**
     * parse field 'mImages' from the state.
     *
     * @return state's value
     */
    public ArrayList<? extends IBrowseImage> mImages() {
      // Returns null when the key is absent.
      return hasMImages() ? ((ArrayList<? extends IBrowseImage>) Utils.silentCast("mImages", bundle.getSerializable(Keys.M_IMAGES), "java.util.ArrayList<? extends com.lorbedor.presentation.ui.image.model.IBrowseImage>", null, "ImageBrowseActivityBundler")) : null;
    }

    /**
     * checks is field isShowDelBtn in state.
     *
     * @return contains state
     */
    public boolean hasIsShowDelBtn() {
      return !isNull() && bundle.containsKey(Keys.IS_SHOW_DEL_BTN);
    }

    /**
     * parse field 'isShowDelBtn' from the state.
     *
     * @param defValue for isShowDelBtn
     * @return state's value
     */
    public boolean isShowDelBtn(boolean defValue) {
      return isNull() ? defValue : bundle.getBoolean(Keys.IS_SHOW_DEL_BTN, defValue);
    }

    /**
     * sets all fields in the given target which have state value.
     *
     * @param target the target object
     */
    public void into(ImageBrowseActivity target) {
      // Only fields whose key is present are overwritten, and the rest keep their current values.
      // For example, with no image list, mImages stays null and the activity finishes.
      if (hasMCurrentIndex()) target.mCurrentIndex = mCurrentIndex(target.mCurrentIndex);
      if (hasMImages()) target.mImages = mImages();
      if (hasIsShowDelBtn()) target.isShowDelBtn = isShowDelBtn(target.isShowDelBtn);
    }
  }
}
