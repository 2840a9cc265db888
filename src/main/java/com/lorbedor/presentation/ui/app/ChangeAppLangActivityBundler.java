/*
 * Builds launch intents for the language-change screen and reads their extras back. Builder stores
 * the language list, the origin language, flags, start options and animations. Its bundle() writes
 * each non-null value under its own key. On the receiving side, Parser answers for each key
 * separately, and into copies only the values that are present. State save and restore handle no
 * fields.
 */
package com.lorbedor.presentation.ui.app;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.lorbedor.data.model.net.app.LangInfo;

import java.util.ArrayList;

public class ChangeAppLangActivityBundler {

  public static final String TAG = "ChangeAppLangActivityBundler";

  public static Builder build() {
    return new Builder();
  }

  public static void restoreState(ChangeAppLangActivity target, Bundle savedState) {
    // no-op
  }

  /**
   * No fields are written; a null argument is replaced by an empty Bundle so the result is never
   * null.
   */
  public static Bundle saveState(ChangeAppLangActivity target, Bundle bundle) {
    if (bundle == null) {
      bundle = new Bundle();
    }
    return bundle;
  }

  /**
   * A null intent and an intent without extras both end in a Parser whose isNull is true.
   */
  public static Parser parse(Intent intent) {
    if (intent == null) {
      return parse((Bundle) null);
    }
    return parse(intent.getExtras());
  }

  public static Parser parse(Bundle bundle) {
    return new Parser(bundle);
  }

  public interface Keys {
    String API_LANG_INFOS = "api_lang_infos";

    String ORIGIN_LANG = "origin_lang";
  }

  public static class Parser {

    private Bundle bundle;

    private Parser(Bundle bundle) {
      this.bundle = bundle;
    }

    public boolean isNull() {
      return bundle == null;
    }

    public boolean hasApiLangInfos() {
      return !isNull() && bundle.containsKey(Keys.API_LANG_INFOS);
    }

    /**
     * Returns null both when there is no bundle and when the key is missing, so hasApiLangInfos is
     * the way to tell "absent" from "stored null".
     */
    public ArrayList<LangInfo> apiLangInfos() {
      if (isNull()) {
        return null;
      }
      return bundle.getParcelableArrayList(Keys.API_LANG_INFOS);
    }

    public boolean hasOriginLang() {
      return !isNull() && bundle.containsKey(Keys.ORIGIN_LANG);
    }

    public String originLang() {
      if (isNull()) {
        return null;
      }
      return bundle.getString(Keys.ORIGIN_LANG);
    }

    /**
     * Each field is copied on its own. For example, with only origin_lang in the extras,
     * originLang is set and apiLangInfos keeps its current value, which is null for a new
     * activity.
     */
    public void into(ChangeAppLangActivity target) {
      if (hasApiLangInfos()) {
        target.apiLangInfos = apiLangInfos();
      }
      if (hasOriginLang()) {
        target.originLang = originLang();
      }
    }
  }

  public static class Builder {

    private Bundle options;

    private int flags;

    /**
     * -1 means not set; start compares both values against it before overriding the activity
     * transition.
     */
    private int enterAnimRes = -1;

    private int exitAnimRes = -1;

    private ArrayList<LangInfo> apiLangInfos;

    private String originLang;

    private Builder() {
      // no-op
    }

    public Builder apiLangInfos(ArrayList<LangInfo> value) {
      this.apiLangInfos = value;
      return this;
    }

    public Builder originLang(String value) {
      this.originLang = value;
      return this;
    }

    public Builder addFlag(int value) {
      // Bits are OR-ed together, so FLAG_ACTIVITY_NEW_TASK then FLAG_ACTIVITY_CLEAR_TOP gives an
      // intent carrying both.
      this.flags |= value;
      return this;
    }

    public Builder enterAnimRes(int value) {
      this.enterAnimRes = value;
      return this;
    }

    public Builder exitAnimRes(int value) {
      this.exitAnimRes = value;
      return this;
    }

    public Builder options(Bundle value) {
      this.options = value;
      return this;
    }

    public Bundle bundle() {
      final Bundle bundle = new Bundle();
      // Null values are skipped, so a missing argument shows up as a missing key for the Parser's
      // has-checks.
      if (apiLangInfos != null) {
        bundle.putParcelableArrayList(Keys.API_LANG_INFOS, apiLangInfos);
      }
      if (originLang != null) {
        bundle.putString(Keys.ORIGIN_LANG, originLang);
      }
      return bundle;
    }

    public Intent intent(Context context) {
      final Intent intent = new Intent(context, ChangeAppLangActivity.class);
      intent.putExtras(bundle());
      // setFlags replaces any flags on this new Intent with the accumulated value instead of
      // adding to them.
      intent.setFlags(flags);
      return intent;
    }

    public void start(Context context) {
      if (options == null) {
        context.startActivity(intent(context));
      } else {
        context.startActivity(intent(context), options);
      }

      // Only an Activity can override its pending transition; any other Context skips this step
      // even when animations were set.
      if (context instanceof Activity && (enterAnimRes != -1 || exitAnimRes != -1)) {
        ((Activity) context).overridePendingTransition(enterAnimRes, exitAnimRes);
      }
    }
  }
}
