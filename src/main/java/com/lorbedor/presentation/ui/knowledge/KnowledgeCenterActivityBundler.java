/*
 * Builds and reads launch extras for KnowledgeCenterActivity, which takes no arguments, so every
 * bundle it makes is empty and parsing copies nothing into the activity. A caller chains build()
 * into bundle(), intent() or start(); each of these calls the one before it, so start() launches a
 * fresh intent holding a fresh empty bundle.
 */
package com.lorbedor.presentation.ui.knowledge;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class KnowledgeCenterActivityBundler {
  public static final String TAG = "KnowledgeCenterActivityBundler";

  /**
   * Returns the given bundle unchanged, or a new empty one when it is null, because there is no
   * state to store.
   */
  public static Bundle saveState(KnowledgeCenterActivity instance, Bundle state) {
    if (state == null) {
      state = new Bundle();
    }
    return state;
  }

  public static void restoreState(KnowledgeCenterActivity instance, Bundle state) {
  }

  public static Builder build() {
    return new Builder();
  }

  public static Parser parse(Bundle bundle) {
    return new Parser(bundle);
  }

  public static Parser parse(Intent intent) {
    // A null intent yields a parser whose isNull() is true instead of throwing.
    return intent == null ? new Parser(null) : parse(intent.getExtras());
  }

  public interface Keys {
  }

  public static class Parser {
    private Bundle bundle;

    private Parser(Bundle bundle) {
      this.bundle = bundle;
    }

    public boolean isNull() {
      return bundle == null;
    }

    public void into(KnowledgeCenterActivity instance) {
    }
  }

  public static class Builder {
    private Builder() {
    }

    @SuppressWarnings({ "deprecation" })
    public Bundle bundle() {
      Bundle bundle = new Bundle();
      return bundle;
    }

    @SuppressWarnings({ "deprecation" })
    public Intent intent(Context context) {
      Intent intent = new Intent(context, KnowledgeCenterActivity.class);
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
