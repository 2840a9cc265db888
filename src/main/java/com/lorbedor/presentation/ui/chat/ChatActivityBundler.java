/*
 * Packs and unpacks ChatActivity's launch extras under the two Keys names. Builder collects a
 * Session and a message list, plus intent flags, start options and transition animations. It
 * writes only the non-null values into a Bundle and starts ChatActivity with it. Parser reads the
 * same keys, and into() copies only the present ones onto the activity's fields. saveState just
 * returns outState, or a new Bundle when outState is null, and restoreState has an empty body, so
 * no extra instance state is kept.
 */
package com.lorbedor.presentation.ui.chat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lorbedor.data.model.local.chat.Session;
import com.lorbedor.data.model.local.chat.SessionMsgEntity;

import java.util.ArrayList;

public class ChatActivityBundler {

  public static Parser parse(Bundle bundle) {
    return new Parser(bundle);
  }

  public static Parser parse(Intent intent) {
    // A null intent gives a Parser over a null bundle: every has check returns false and every
    // getter returns null.
    return intent == null
      ? new Parser(null)
      : parse(intent.getExtras());
  }

  public static Builder build() {
    return new Builder();
  }

  public static interface Keys {

    String M_SESSION = "m_session";

    String INITIAL_DATA = "initial_data";
  }

  public static class Parser {

    private Bundle bundle;

    private Parser(Bundle bundle) {
      this.bundle = bundle;
    }

    public boolean isNull() {
      return bundle == null;
    }

    public boolean hasMSession() {
      // Builder never writes a null value, so a present key means the value was set.
      return !isNull() && bundle.containsKey(Keys.M_SESSION);
    }

    public Session mSession() {
      return isNull() ? null : ((Session) bundle.getParcelable(Keys.M_SESSION));
    }

    public boolean hasInitialData() {
      return !isNull() && bundle.containsKey(Keys.INITIAL_DATA);
    }

    public ArrayList<SessionMsgEntity> initialData() {
      return isNull() ? null : bundle.getParcelableArrayList(Keys.INITIAL_DATA);
    }

    /**
     * A field is assigned only when its key is present, so values already on the activity survive
     * extras that lack that key.
     */
    public void into(ChatActivity chatActivity) {
      if (hasMSession()) {
        chatActivity.mSession = mSession();
      }

      if (hasInitialData()) {
        chatActivity.initialData = initialData();
      }
    }
  }

  public static void restoreState(ChatActivity chatActivity, Bundle savedState) {

  }

  public static Bundle saveState(ChatActivity chatActivity, Bundle outState) {
    Bundle state;
    // The caller always gets a non-null Bundle back.
    if (null == outState) {
      state = new Bundle();
    }
    else {
      state = outState;
    }

    return state;
  }

  public static class Builder {

    private int flags;

    private Bundle options;

    /**
     * -1 marks an animation as not set.
     */
    private int enterAnimRes = -1;

    private int exitAnimRes = -1;

    private Session mSession;

    private ArrayList<SessionMsgEntity> initialData;

    private Builder() {
    }

    public Builder mSession(Session mSession) {
      this.mSession = mSession;
      return this;
    }

    public Builder initialData(ArrayList<SessionMsgEntity> initialData) {
      this.initialData = initialData;
      return this;
    }

    public Builder addFlag(int flag) {
      // Flags accumulate by OR; for example, adding 1 and then 4 leaves 5.
      flags |= flag;
      return this;
    }

    public Builder enterAnimRes(int resId) {
      enterAnimRes = resId;
      return this;
    }

    public Builder exitAnimRes(int resId) {
      exitAnimRes = resId;
      return this;
    }

    public Builder options(Bundle options) {
      this.options = options;
      return this;
    }

    public Bundle bundle() {
      Bundle bundle = new Bundle();
      // Skipping null values keeps the matching Parser has check false for them.
      if (this.mSession != null) {
        bundle.putParcelable(Keys.M_SESSION, this.mSession);
      }

      if (this.initialData != null) {
        bundle.putParcelableArrayList(Keys.INITIAL_DATA, this.initialData);
      }

      return bundle;
    }

    public Intent intent(Context context) {
      Intent intent = new Intent(context, ChatActivity.class);
      intent.putExtras(bundle());
      // setFlags replaces the intent's flags with the accumulated value, which is 0 when none were
      // added.
      intent.setFlags(flags);
      return intent;
    }

    public void start(Context context) {
      if (options == null) {
        context.startActivity(intent(context));
      }
      else {
        context.startActivity(intent(context), options);
      }

      // The transition is overridden only for an Activity context when at least one animation was
      // set. Both values are passed, so an unset one goes through as -1.
      if (context instanceof Activity && !(enterAnimRes == -1 && exitAnimRes == -1)) {
        ((Activity) context).overridePendingTransition(enterAnimRes, exitAnimRes);
      }
    }
  }

  public static final String TAG = "ChatActivityBundler";
}
