/*
 * Builds launch intents for AllPostActivity and reads their extras back. Builder collects an
 * optional PostFilter, intent flags, launch options and transition animations; bundle() stores the
 * filter under m_post_filter, and start() launches with or without options. Parser wraps a
 * possibly null Bundle and copies the filter into the activity's public mPostFilter only when the
 * key is present. saveState and restoreState carry no fields.
 */
package com.lorbedor.presentation.ui.post;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lorbedor.presentation.ui.post.model.PostFilter;

@SuppressWarnings({"all", "deprecation"})
public class AllPostActivityBundler {
  public static final String TAG = "AllPostActivityBundler";

  public static Builder build() {
    return new Builder();
  }

  public static Parser parse(Bundle bundle) {
    return new Parser(bundle);
  }

  public static Parser parse(Intent intent) {
    if (intent == null) {
      // A null intent yields a Parser whose isNull is true and whose getters return null.
      return new Parser(null);
    }
    return parse(intent.getExtras());
  }

  public static void restoreState(final AllPostActivity activity, final Bundle savedInstanceState) {
  }

  public static Bundle saveState(final AllPostActivity activity, final Bundle savedInstanceState) {
    // Nothing is saved; a fresh Bundle is returned only when none was passed.
    if (savedInstanceState == null) {
      return new Bundle();
    }
    return savedInstanceState;
  }

  public static class Builder {
    /**
     * -1 marks an animation as unset, which start checks before overriding the transition.
     */
    private int enterAnimRes = -1;

    private int exitAnimRes = -1;

    private PostFilter mPostFilter;

    private int flags;

    private Bundle options;

    private Builder() {
    }

    /**
     * PostFilter
     */
    public Builder mPostFilter(PostFilter mPostFilter) {
      this.mPostFilter = mPostFilter;
      return this;
    }

    /**
     * Add an intent flag
     */
    public Builder addFlag(int flag) {
      // Flags accumulate by OR; intent() then sets them with setFlags on the new intent.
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

    public Bundle bundle() {
      final Bundle bundler = new Bundle();
      // A null filter is left out, so hasMPostFilter is false on the receiving side.
      if (mPostFilter != null) {
        bundler.putParcelable("m_post_filter", mPostFilter);
      }
      return bundler;
    }

    public Intent intent(Context context) {
      Intent intent = new Intent(context, AllPostActivity.class);
      intent.putExtras(bundle());
      intent.setFlags(flags);
      return intent;
    }

    public void start(Context context) {
      if (options == null) {
        context.startActivity(intent(context));
      } else {
        context.startActivity(intent(context), options);
      }
      if (context instanceof Activity) {
        // Animations apply only to Activity contexts, and only when at least one was set.
        if (enterAnimRes != -1 || exitAnimRes != -1) {
          ((Activity) context).overridePendingTransition(enterAnimRes, exitAnimRes);
        }
      }
    }
  }

  public static class Parser {
    private Bundle bundle;

    private Parser(Bundle bundle) {
      this.bundle = bundle;
    }

    public boolean isNull() {
      return bundle == null;
    }

    public boolean hasMPostFilter() {
      // Keys.M_POST_FILTER equals the literal m_post_filter used in bundle() and mPostFilter().
      return !isNull() && bundle.containsKey(Keys.M_POST_FILTER);
    }

    public PostFilter mPostFilter() {
      if (isNull()) return null;
      return (PostFilter) bundle.getParcelable("m_post_filter");
    }

    public void into(AllPostActivity activity) {
      // Without the key the activity keeps its default new PostFilter.
      if (hasMPostFilter()) {
        activity.mPostFilter = mPostFilter();
      }
    }
  }

  public interface Keys {
    static final String M_POST_FILTER = "m_post_filter";
  }
}
