/*
 * Carries TaskCommentEditActivity's single text argument through an Intent. Builder stores it and
 * bundle() writes it only when non-null. Parser reads it back, and into() sets mContent only when
 * the key is present, so without it the field stays null. State saving keeps nothing.
 */
package com.lorbedor.presentation.ui.task;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class TaskCommentEditActivityBundler {
  public static final String TAG = "TaskCommentEditActivityBundler";

  /**
   * The screen keeps no state of its own, so the bundle is returned as it is.
   */
  public static Bundle saveState(TaskCommentEditActivity target, Bundle state) {
    if (state == null) {
      state = new Bundle();
    }
    return state;
  }

  public static void restoreState(TaskCommentEditActivity target, Bundle state) {
  }

  public static Builder build() {
    return new Builder();
  }

  public static Parser parse(Bundle bundle) {
    return new Parser(bundle);
  }

  public static Parser parse(Intent intent) {
    // A null intent or missing extras gives a parser whose getters return null.
    return intent == null ? new Parser((Bundle) null) : parse(intent.getExtras());
  }

  public interface Keys {
    String M_CONTENT = "m_content";
  }

  public static class Parser {
    private final Bundle bundle;

    private Parser(Bundle bundle) {
      this.bundle = bundle;
    }

    public boolean isNull() {
      return bundle == null;
    }

    public boolean hasMContent() {
      return !isNull() && bundle.containsKey(Keys.M_CONTENT);
    }

    public String mContent() {
      // Null both for a null bundle and for a missing key; hasMContent tells them apart.
      return isNull() ? null : bundle.getString(Keys.M_CONTENT);
    }

    public void into(TaskCommentEditActivity target) {
      if (hasMContent()) {
        target.mContent = mContent();
      }
    }
  }

  public static class Builder {
    private String mContent;

    private Builder() {
    }

    public Builder mContent(String mContent) {
      this.mContent = mContent;
      return this;
    }

    public Bundle bundle() {
      Bundle bundle = new Bundle();
      // Skipping null keeps the key absent, so the parser's has check reports it missing.
      if (mContent != null) {
        bundle.putString(Keys.M_CONTENT, mContent);
      }
      return bundle;
    }

    public Intent intent(Context context) {
      Intent intent = new Intent(context, TaskCommentEditActivity.class);
      // putExtras copies the single entry into the intent.
      intent.putExtras(bundle());
      return intent;
    }

    public void start(Context context) {
      context.startActivity(intent(context));
    }
  }
}
