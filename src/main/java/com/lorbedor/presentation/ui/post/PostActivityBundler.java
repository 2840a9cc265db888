/*
 * Carries PostActivity's launch values through an Intent's extras. Builder gathers the optional
 * values, bundle() writes only the non-null ones under Keys names, and intent() and start() launch
 * PostActivity with them. parse() returns a Parser over the received extras, whose into() copies
 * the keys present onto PostActivity's fields and leaves the other fields untouched.
 */
package com.lorbedor.presentation.ui.post;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Extras of PostActivity: which posts it lists (mPostTye, a PostListActivity.PostType), of what (mSourceId: group, user or tag) and the title to show.
 */
@SuppressWarnings({"all", "deprecation"})
public class PostActivityBundler {
  public static final String TAG = "PostActivityBundler";

  public static Builder build() {
    return new Builder();
  }

  public static Parser parse(Bundle bundle) {
    return new Parser(bundle);
  }

  public static Parser parse(Intent intent) {
    if (intent == null) {
      return new Parser(null);
    }
    return parse(intent.getExtras());
  }

  // Nothing is restored; no field is read from savedInstanceState.
  public static void restoreState(final PostActivity target, final Bundle savedInstanceState) {
  }

  // Hands back the given bundle, or a new empty one when null, without writing any fields into it.
  public static Bundle saveState(final PostActivity target, final Bundle savedInstanceState) {
    if (savedInstanceState == null) {
      return new Bundle();
    }
    return savedInstanceState;
  }

  public static class Builder {
    /**
     * -1 means no custom animation; start() overrides the transition only if either value differs
     * from -1.
     */
    private int enterAnimRes = -1;

    private int exitAnimRes = -1;

    /**
     * Boxed so an unset type (null) can be told apart from 0, which is a real int value.
     */
    private Integer mPostTye;

    private String mSourceId;

    private String mSourceTitle;

    private int flags;

    private Bundle options;

    private Builder() {
    }

    public Builder mPostTye(int mPostTye) {
      this.mPostTye = mPostTye;
      return this;
    }

    public Builder mSourceId(String mSourceId) {
      this.mSourceId = mSourceId;
      return this;
    }

    public Builder mSourceTitle(String mSourceTitle) {
      this.mSourceTitle = mSourceTitle;
      return this;
    }

    /**
     * Add an intent flag
     */
    public Builder addFlag(int flag) {
      // OR keeps the flags added earlier; intent() then applies the sum with setFlags.
      flags = flags | flag;
      return this;
    }

    /**
     * Set custom enter animation resource
     */
    public Builder enterAnimRes(int enterAnimRes) {
      this.enterAnimRes = enterAnimRes;
      return this;
    }

    /**
     * Set custom exit animation resource
     */
    public Builder exitAnimRes(int exitAnimRes) {
      this.exitAnimRes = exitAnimRes;
      return this;
    }

    /**
     * Set custom options
     */
    public Builder options(Bundle options) {
      this.options = options;
      return this;
    }

    /**
     * Unset values leave no key, so hasMPostTye and the others report false for them.
     */
    public Bundle bundle() {
      final Bundle bundler = new Bundle();
      if (mPostTye != null) {
        bundler.putInt(Keys.M_POST_TYE, mPostTye);
      }
      if (mSourceId != null) {
        bundler.putString(Keys.M_SOURCE_ID, mSourceId);
      }
      if (mSourceTitle != null) {
        bundler.putString(Keys.M_SOURCE_TITLE, mSourceTitle);
      }
      return bundler;
    }

    /**
     * The extras are copied from bundle() when this is called; setters called later do not affect
     * an intent already returned.
     */
    public Intent intent(Context context) {
      Intent intent = new Intent(context, PostActivity.class);
      intent.putExtras(bundle());
      intent.setFlags(flags);
      return intent;
    }

    /**
     * With options it uses the two-argument startActivity; the animation override runs only for an
     * Activity context and only if a resource was set.
     */
    public void start(Context context) {
      if (options == null) {
        context.startActivity(intent(context));
      } else {
        context.startActivity(intent(context), options);
      }
      if (context instanceof Activity) {
        if (enterAnimRes != -1 || exitAnimRes != -1) {
          ((Activity) context).overridePendingTransition(enterAnimRes, exitAnimRes);
        }
      }
    }
  }

  public static class Parser {
    /**
     * Null when there were no extras; every read checks isNull first.
     */
    private Bundle bundle;

    private Parser(Bundle bundle) {
      this.bundle = bundle;
    }

    public boolean isNull() {
      return bundle == null;
    }

    public boolean hasMPostTye() {
      return !isNull() && bundle.containsKey(Keys.M_POST_TYE);
    }

    /**
     * Falls back to defaultValue when there is no bundle, no key, or a value that is not an int.
     */
    public int mPostTye(int defaultValue) {
      if (isNull()) return defaultValue;
      return bundle.getInt(Keys.M_POST_TYE, defaultValue);
    }

    public boolean hasMSourceId() {
      return !isNull() && bundle.containsKey(Keys.M_SOURCE_ID);
    }

    public String mSourceId() {
      if (isNull()) return null;
      return bundle.getString(Keys.M_SOURCE_ID);
    }

    public boolean hasMSourceTitle() {
      return !isNull() && bundle.containsKey(Keys.M_SOURCE_TITLE);
    }

    public String mSourceTitle() {
      if (isNull()) return null;
      return bundle.getString(Keys.M_SOURCE_TITLE);
    }

    /**
     * Only keys that are present are copied; mPostTye uses the activity's current value as its
     * default, so a key holding a non-int leaves the field as it was.
     */
    public void into(PostActivity target) {
      if (hasMPostTye()) {
        target.mPostTye = mPostTye(target.mPostTye);
      }
      if (hasMSourceId()) {
        target.mSourceId = mSourceId();
      }
      if (hasMSourceTitle()) {
        target.mSourceTitle = mSourceTitle();
      }
    }
  }

  // Names shared by Builder and Parser; a value written under any other name is not found when
  // parsing.
  public interface Keys {
    String M_POST_TYE = "m_post_tye";

    String M_SOURCE_ID = "m_source_id";

    String M_SOURCE_TITLE = "m_source_title";
  }
}
