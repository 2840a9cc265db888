/*
 * Hands an id string, a Class value and a list of WorksheetTemplateControl items to
 * SelectWorkSheetControlsActivity through Intent extras. Builder writes each non-null value under
 * its Keys name. Parser reads the same names back, and into sets only the activity fields whose
 * keys are present. Intent flags accumulate by OR, and the launch can carry options and a
 * transition override.
 */
package com.lorbedor.presentation.ui.worksheet;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;

import in.workarounds.bundler.annotations.Utils;

import java.util.ArrayList;

public class SelectWorkSheetControlsActivityBundler {
  public static final String TAG = "SelectWorkSheetControlsActivityBundler";

  public static Bundle saveState(SelectWorkSheetControlsActivity target, Bundle state) {
    if(state == null) {
      state = new Bundle();
    }
    return state;
  }

  public static void restoreState(SelectWorkSheetControlsActivity target, Bundle state) {
  }

  public static Builder build() {
    return new Builder();
  }

  public static Parser parse(Bundle extras) {
    return new Parser(extras);
  }

  /**
   * A null intent is treated like an intent without extras, so the Parser holds a null bundle.
   */
  public static Parser parse(Intent intent) {
    if(intent == null) {
      return new Parser(null);
    }

    return parse(intent.getExtras());
  }

  public static class Parser {
    private Bundle bundle;

    private Parser(Bundle bundle) {
      this.bundle = bundle;
    }

    public boolean isNull() {
      return bundle == null;
    }

    public boolean hasMId() {
      return !isNull() && bundle.containsKey(Keys.M_ID);
    }

    /**
     * Null when the bundle is null or holds no string under M_ID. Check hasMId first to tell those
     * cases apart from a stored id.
     */
    public String mId() {
      if(isNull()) {
        return null;
      }
      return bundle.getString(Keys.M_ID);
    }

    public boolean hasMClass() {
      return !isNull() && bundle.containsKey(Keys.M_CLASS);
    }

    /**
     * Reads the serialized value only after hasMClass confirms the key, passing it through
     * Utils.silentCast with the expected type name; otherwise it returns null.
     */
    public Class mClass() {
      if(hasMClass()) {
        return Utils.silentCast("mClass", bundle.getSerializable(Keys.M_CLASS),
                "java.lang.Class", null,
                "SelectWorkSheetControlsActivityBundler");
      }

      return null;
    }

    public boolean hasMControls() {
      return !isNull() && bundle.containsKey(Keys.M_CONTROLS);
    }

    public ArrayList<WorksheetTemplateControl> mControls() {
      if(isNull()) {
        return null;
      }
      return bundle.getParcelableArrayList(Keys.M_CONTROLS);
    }

    /**
     * Each field is set only when its key is present, so absent keys leave the activity's existing
     * values in place rather than nulling them.
     */
    public void into(SelectWorkSheetControlsActivity target) {
      if(hasMId()) {
        target.mId = mId();
      }
      if(hasMClass()) {
        target.mClass = mClass();
      }
      if(hasMControls()) {
        target.mControls = mControls();
      }
    }
  }

  /**
   * Values wait here until bundle runs; a null field means its key is omitted from the extras.
   */
  public static class Builder {
    private String mId;
    private Class mClass;
    private ArrayList<WorksheetTemplateControl> mControls;

    private int flags;
    private Bundle options;
    private int enterAnimRes = -1;
    private int exitAnimRes = -1;

    private Builder() {
    }

    public Builder mId(String mId) {
      this.mId = mId;
      return this;
    }

    public Builder mClass(Class mClass) {
      this.mClass = mClass;
      return this;
    }

    public Builder mControls(ArrayList<WorksheetTemplateControl> mControls) {
      this.mControls = mControls;
      return this;
    }

    public Builder addFlag(int flag) {
      flags |= flag;
      return this;
    }

    public Builder enterAnimRes(int enterAnimRes) {
      this.enterAnimRes = enterAnimRes;
      return this;
    }

    public Builder exitAnimRes(int exitAnimRes) {
      this.exitAnimRes = exitAnimRes;
      return this;
    }

    public Builder options(Bundle options) {
      this.options = options;
      return this;
    }

    /**
     * Each call makes a new Bundle. putParcelableArrayList accepts the controls list because its
     * element type is Parcelable.
     */
    public Bundle bundle() {
      Bundle bundler_bundle = new Bundle();
      if(mId != null) {
        bundler_bundle.putString(Keys.M_ID, mId);
      }
      if(mClass != null) {
        bundler_bundle.putSerializable(Keys.M_CLASS, mClass);
      }
      if(mControls != null) {
        bundler_bundle.putParcelableArrayList(Keys.M_CONTROLS, mControls);
      }
      return bundler_bundle;
    }

    public Intent intent(Context context) {
      Intent intent = new Intent(context, SelectWorkSheetControlsActivity.class);
      intent.putExtras(bundle());
      intent.setFlags(flags);

      return intent;
    }

    /**
     * When options are set, the two-argument startActivity passes them along. The transition
     * override below runs after startActivity and needs an Activity context.
     */
    public void start(Context context) {
      if(options == null) {
        context.startActivity(intent(context));
      } else {
        context.startActivity(intent(context), options);
      }

      if(context instanceof Activity) {
        if(enterAnimRes != -1 || exitAnimRes != -1) {
          ((Activity) context).overridePendingTransition(enterAnimRes, exitAnimRes);
        }
      }
    }
  }

  public interface Keys {
    String M_ID = "m_id";
    String M_CLASS = "m_class";
    String M_CONTROLS = "m_controls";
  }
}
