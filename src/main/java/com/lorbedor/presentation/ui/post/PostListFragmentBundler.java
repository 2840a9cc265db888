/*
 * Carries PostListFragment's four arguments through a Bundle. Builder collects values, bundle()
 * writes only those that were set, and create() attaches that Bundle to a new fragment. On the
 * other side, parse() wraps the received Bundle and Parser.into copies each present key onto the
 * fragment's fields. Keys is where both sides get their key strings, so renaming a key only needs
 * a change there.
 */
package com.lorbedor.presentation.ui.post;

import android.os.Bundle;
import com.lorbedor.presentation.ui.post.model.PostFilter;

/**
 * Arguments of PostListFragment: which posts it lists (mPostTye, a PostListActivity.PostType) of what (mSourceId), the feed filter it shares with its host, and whether it paints its own background.
 */
@SuppressWarnings({"all", "deprecation"})
public class PostListFragmentBundler {
  public static final String TAG = "PostListFragmentBundler";

  public static Builder build() {
    return new Builder();
  }

  public static Parser parse(Bundle bundle) {
    return new Parser(bundle);
  }

  // Reads nothing back from savedInstanceState, which matches saveState writing nothing.
  public static void restoreState(final PostListFragment target, final Bundle savedInstanceState) {
  }

  // Writes no field. Its only effect is to return a non-null Bundle, which is a fresh empty one
  // when given null.
  public static Bundle saveState(final PostListFragment target, final Bundle savedInstanceState) {
    if (savedInstanceState == null) {
      return new Bundle();
    }
    return savedInstanceState;
  }

  public static class Builder {
    /**
     * Boxed so that null means "never set". This lets bundle() leave such keys out instead of
     * writing 0 or false.
     */
    private Integer mPostTye;

    private String mSourceId;

    private PostFilter mPostFilter;

    private Boolean hasBackground;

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

    public Builder mPostFilter(PostFilter mPostFilter) {
      this.mPostFilter = mPostFilter;
      return this;
    }

    public Builder hasBackground(boolean hasBackground) {
      this.hasBackground = hasBackground;
      return this;
    }

    /**
     * Each key is written only when its builder field is non-null. A Parser's has checks can
     * therefore tell "not passed" apart from a passed 0, false or default value.
     */
    public Bundle bundle() {
      final Bundle bundler = new Bundle();
      if (mPostTye != null) {
        bundler.putInt(Keys.M_POST_TYE, mPostTye);
      }
      if (mSourceId != null) {
        bundler.putString(Keys.M_SOURCE_ID, mSourceId);
      }
      if (mPostFilter != null) {
        bundler.putParcelable(Keys.M_POST_FILTER, mPostFilter);
      }
      if (hasBackground != null) {
        bundler.putBoolean(Keys.HAS_BACKGROUND, hasBackground);
      }
      return bundler;
    }

    /**
     * The arguments are set before the fragment is returned, so before it is added anywhere, which
     * is when setArguments is still allowed.
     */
    public PostListFragment create() {
      PostListFragment fragment = new PostListFragment();
      fragment.setArguments(bundle());
      return fragment;
    }
  }

  public static class Parser {
    private Bundle bundle;

    private Parser(Bundle bundle) {
      this.bundle = bundle;
    }

    /**
     * A null Bundle, such as from a fragment built without create(), makes every has check false
     * and every getter return its default or null.
     */
    public boolean isNull() {
      return bundle == null;
    }

    public boolean hasMPostTye() {
      return !isNull() && bundle.containsKey(Keys.M_POST_TYE);
    }

    /**
     * The default is returned both when the bundle is null and when the key is missing.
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

    public boolean hasMPostFilter() {
      return !isNull() && bundle.containsKey(Keys.M_POST_FILTER);
    }

    public PostFilter mPostFilter() {
      if (isNull()) return null;
      return (PostFilter) bundle.getParcelable(Keys.M_POST_FILTER);
    }

    public boolean hasHasBackground() {
      return !isNull() && bundle.containsKey(Keys.HAS_BACKGROUND);
    }

    public boolean hasBackground(boolean defaultValue) {
      if (isNull()) return defaultValue;
      return bundle.getBoolean(Keys.HAS_BACKGROUND, defaultValue);
    }

    /**
     * Only keys present in the bundle overwrite the target. For the primitives, the target's
     * current value is the fallback, so a missing key leaves the field as the fragment set it. For
     * example, a bundle holding only has_background=true changes hasBackground and leaves
     * mPostTye, mSourceId and mPostFilter untouched.
     */
    public void into(PostListFragment target) {
      if (hasMPostTye()) {
        target.mPostTye = mPostTye(target.mPostTye);
      }
      if (hasMSourceId()) {
        target.mSourceId = mSourceId();
      }
      if (hasMPostFilter()) {
        target.mPostFilter = mPostFilter();
      }
      if (hasHasBackground()) {
        target.hasBackground = hasBackground(target.hasBackground);
      }
    }
  }

  public interface Keys {
    String M_POST_TYE = "m_post_tye";

    String M_SOURCE_ID = "m_source_id";

    String M_POST_FILTER = "m_post_filter";

    String HAS_BACKGROUND = "has_background";
  }
}
