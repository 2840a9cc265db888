/*
 * Moves the five launch arguments of LinkFileActivity through Intent extras: the caller's Class as
 * a Serializable, and the ids and texts as strings. Builder keeps each value, bundle() writes only
 * the non-null ones under the names in Keys, and intent() or start() point the result at the
 * activity. Parser reads the same keys back, and into assigns only the fields whose key is
 * present. A null Intent or Bundle makes every has-check false and every getter return null.
 */
package com.lorbedor.presentation.ui.task;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class LinkFileActivityBundler {
  public static final String TAG = "LinkFileActivityBundler";

  /**
   * The screen keeps no state of its own, so the bundle is returned as it is.
   */
  public static Bundle saveState(LinkFileActivity target, Bundle state) {
    // A null incoming bundle is replaced by an empty one, so the result is never null.
    if (state == null) {
      state = new Bundle();
    }
    return state;
  }

  public static void restoreState(LinkFileActivity target, Bundle state) {
  }

  public static Builder build() {
    return new Builder();
  }

  public static Parser parse(Bundle bundle) {
    return new Parser(bundle);
  }

  public static Parser parse(Intent intent) {
    // A null intent, or one without extras, gives a Parser whose isNull is true and whose
    // has-checks are all false.
    return intent == null ? new Parser((Bundle) null) : parse(intent.getExtras());
  }

  public interface Keys {
    String M_CLASS = "m_class";

    String M_ID = "m_id";

    String FILE_ID = "file_id";

    String TITLE = "title";

    String ORIGIN_LINK_URL = "origin_link_url";
  }

  public static class Parser {
    private final Bundle bundle;

    private Parser(Bundle bundle) {
      this.bundle = bundle;
    }

    public boolean isNull() {
      return bundle == null;
    }

    public boolean hasMClass() {
      return !isNull() && bundle.containsKey(Keys.M_CLASS);
    }

    public Class mClass() {
      // java.lang.Class implements Serializable, which is what lets the caller's class travel in
      // the bundle. The cast fails with a ClassCastException if the key holds any other
      // Serializable.
      return isNull() ? null : (Class) bundle.getSerializable(Keys.M_CLASS);
    }

    public boolean hasMId() {
      return !isNull() && bundle.containsKey(Keys.M_ID);
    }

    public String mId() {
      return isNull() ? null : bundle.getString(Keys.M_ID);
    }

    public boolean hasFileId() {
      return !isNull() && bundle.containsKey(Keys.FILE_ID);
    }

    public String fileId() {
      return isNull() ? null : bundle.getString(Keys.FILE_ID);
    }

    public boolean hasTitle() {
      return !isNull() && bundle.containsKey(Keys.TITLE);
    }

    public String title() {
      return isNull() ? null : bundle.getString(Keys.TITLE);
    }

    public boolean hasOriginLinkUrl() {
      return !isNull() && bundle.containsKey(Keys.ORIGIN_LINK_URL);
    }

    public String originLinkUrl() {
      return isNull() ? null : bundle.getString(Keys.ORIGIN_LINK_URL);
    }

    /**
     * Only present keys are copied. For example, an edit opened without a title leaves title null,
     * and the input then shows empty.
     */
    public void into(LinkFileActivity target) {
      if (hasMClass()) {
        target.mClass = mClass();
      }
      if (hasMId()) {
        target.mId = mId();
      }
      if (hasFileId()) {
        target.fileId = fileId();
      }
      if (hasTitle()) {
        target.title = title();
      }
      if (hasOriginLinkUrl()) {
        target.originLinkUrl = originLinkUrl();
      }
    }
  }

  /**
   * Each setter returns this so calls can be chained, for example
   * build().mClass(c).mId(id).start(context). Calling the same setter again overwrites the earlier
   * value.
   */
  public static class Builder {
    private Class mClass;

    private String mId;

    private String fileId;

    private String title;

    private String originLinkUrl;

    private Builder() {
    }

    public Builder mClass(Class mClass) {
      this.mClass = mClass;
      return this;
    }

    public Builder mId(String mId) {
      this.mId = mId;
      return this;
    }

    public Builder fileId(String fileId) {
      this.fileId = fileId;
      return this;
    }

    public Builder title(String title) {
      this.title = title;
      return this;
    }

    public Builder originLinkUrl(String originLinkUrl) {
      this.originLinkUrl = originLinkUrl;
      return this;
    }

    public Bundle bundle() {
      Bundle bundle = new Bundle();
      // Every argument, required or optional, is written only when it is non-null. Nothing here
      // checks that mClass and mId were set before bundle() is called.
      if (mClass != null) {
        bundle.putSerializable(Keys.M_CLASS, mClass);
      }
      if (mId != null) {
        bundle.putString(Keys.M_ID, mId);
      }
      if (fileId != null) {
        bundle.putString(Keys.FILE_ID, fileId);
      }
      if (title != null) {
        bundle.putString(Keys.TITLE, title);
      }
      if (originLinkUrl != null) {
        bundle.putString(Keys.ORIGIN_LINK_URL, originLinkUrl);
      }
      return bundle;
    }

    /**
     * The Intent names LinkFileActivity explicitly, so it opens that screen and no other.
     */
    public Intent intent(Context context) {
      Intent intent = new Intent(context, LinkFileActivity.class);
      intent.putExtras(bundle());
      return intent;
    }

    public void start(Context context) {
      context.startActivity(intent(context));
    }
  }
}
