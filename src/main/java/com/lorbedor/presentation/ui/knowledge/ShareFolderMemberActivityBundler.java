/*
 * Writes and reads the launch extras of ShareFolderMemberActivity, which carry one optional
 * string, the root id, under the key m_root_id. Builder holds the value and puts it into a bundle
 * only when it is non-null; intent() wraps that bundle in an explicit intent for the activity, and
 * start() launches it. Parser reads the same key back, and into() sets the activity's mRootId only
 * when the key is present, so a missing extra leaves the field as it was. saveState and
 * restoreState store nothing.
 */
package com.lorbedor.presentation.ui.knowledge;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class ShareFolderMemberActivityBundler {
  public static final String TAG = "ShareFolderMemberActivityBundler";

  public static Bundle saveState(ShareFolderMemberActivity instance, Bundle state) {
    if (state == null) {
      state = new Bundle();
    }
    return state;
  }

  public static void restoreState(ShareFolderMemberActivity instance, Bundle state) {
  }

  public static Builder build() {
    return new Builder();
  }

  public static Parser parse(Bundle bundle) {
    return new Parser(bundle);
  }

  public static Parser parse(Intent intent) {
    // A null intent, or one with no extras, gives a parser whose isNull() is true and whose
    // mRootId() returns null.
    return intent == null ? new Parser(null) : parse(intent.getExtras());
  }

  public interface Keys {
    String M_ROOT_ID = "m_root_id";
  }

  public static class Parser {
    private Bundle bundle;

    private Parser(Bundle bundle) {
      this.bundle = bundle;
    }

    public boolean isNull() {
      return bundle == null;
    }

    public boolean hasMRootId() {
      if (isNull()) {
        return false;
      }
      return bundle.containsKey("m_root_id");
    }

    public String mRootId() {
      if (isNull()) {
        return null;
      }
      // Returns null when the key is missing as well as when the bundle is null.
      return (String)bundle.getString("m_root_id");
    }

    public void into(ShareFolderMemberActivity instance) {
      if (hasMRootId()) {
        instance.mRootId = mRootId();
      }
    }
  }

  public static class Builder {
    private String mRootId;

    private Builder() {
    }

    public Builder mRootId(String mRootId) {
      this.mRootId = mRootId;
      return this;
    }

    @SuppressWarnings({ "deprecation" })
    public Bundle bundle() {
      Bundle bundle = new Bundle();
      if (mRootId != null) {
        // Uses the same literal as Keys.M_ROOT_ID and the parser, so all three must change
        // together.
        bundle.putString("m_root_id", (String)mRootId);
      }
      return bundle;
    }

    @SuppressWarnings({ "deprecation" })
    public Intent intent(Context context) {
      Intent intent = new Intent(context, ShareFolderMemberActivity.class);
      intent.putExtras(bundle());
      return intent;
    }

    @SuppressWarnings({ "deprecation" })
    public void start(Context context) {
      Intent intent = intent(context);
      context.startActivity(intent);
    }
  }
}
