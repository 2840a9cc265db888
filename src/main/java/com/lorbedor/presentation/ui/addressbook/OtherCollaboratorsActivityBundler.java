/*
 * Launches OtherCollaboratorsActivity with a fluent Builder and reads its extras back with a
 * Parser, but it defines no extras: Keys is empty, bundle() returns an empty Bundle and
 * Parser.into copies nothing. A caller chains build(), optionally addFlag, options and the two
 * animation setters, then start(context). start builds the Intent, launches it, and only after
 * that applies any transition. saveState and restoreState read and write no field of the activity.
 */
package com.lorbedor.presentation.ui.addressbook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class OtherCollaboratorsActivityBundler {
    public static final String TAG = "OtherCollaboratorsActivityBundler";

    /**
     * Writes nothing into the Bundle. It only makes sure the result is not null: the state passed
     * in, or a new empty Bundle when state is null.
     */
    public static Bundle saveState(OtherCollaboratorsActivity target, Bundle state) {
        Bundle bundle = state;
        if(bundle == null) {
            bundle = new Bundle();
        }
        return bundle;
    }

    public static void restoreState(OtherCollaboratorsActivity target, Bundle savedState) {
        if(null == savedState) {
            return;
        }
    }

    public static OtherCollaboratorsActivityBundler.Builder build() {
      return new OtherCollaboratorsActivityBundler.Builder();
    }

    public static OtherCollaboratorsActivityBundler.Parser parse(Bundle bundle) {
      return new OtherCollaboratorsActivityBundler.Parser(bundle);
    }

    public static OtherCollaboratorsActivityBundler.Parser parse(Intent intent) {
      // A null Intent still yields a Parser, one whose isNull() is true. An Intent without extras
      // does the same, because getExtras() returns null in that case.
      return intent == null ? new OtherCollaboratorsActivityBundler.Parser(null) : parse(intent.getExtras());
    }

    public static class Parser {
      private Bundle bundle;

      private Parser(Bundle bundle) {
        this.bundle = bundle;
      }

      public boolean isNull() {
        return bundle == null;
      }

      public void into(OtherCollaboratorsActivity target) {
        if(isNull()) return;
      }
    }

    public static class Builder {
      private int flags;
      private Bundle options;
      /**
       * -1 means the animation is unset. start applies a transition only when at least one of the
       * two values differs from -1.
       */
      private int enterAnimRes = -1;
      private int exitAnimRes = -1;


      private Builder() {}

      public OtherCollaboratorsActivityBundler.Builder addFlag(int flag) {
        flags = flags | flag;
        return this;
      }

      public OtherCollaboratorsActivityBundler.Builder enterAnimRes(int enterAnimRes) {
        this.enterAnimRes = enterAnimRes;
        return this;
      }

      public OtherCollaboratorsActivityBundler.Builder exitAnimRes(int exitAnimRes) {
        this.exitAnimRes = exitAnimRes;
        return this;
      }

      public OtherCollaboratorsActivityBundler.Builder options(Bundle options) {
        this.options = options;
        return this;
      }

      public Bundle bundle() {
        Bundle bundle = new Bundle();
        return bundle;
      }

      public Intent intent(Context context) {
        Intent intent = new Intent(context, OtherCollaboratorsActivity.class);
        intent.putExtras(bundle());
        intent.setFlags(flags);
        return intent;
      }

      public void start(Context context) {
        // When options is null, the one-argument startActivity is used. Otherwise the options
        // Bundle goes with the launch as its second argument.
        if(options == null) context.startActivity(intent(context));
        else context.startActivity(intent(context), options);
        if(context instanceof Activity && (enterAnimRes != -1 || exitAnimRes != -1))
          ((Activity) context).overridePendingTransition(enterAnimRes, exitAnimRes);
      }
    }
    public interface Keys {


    }
}
