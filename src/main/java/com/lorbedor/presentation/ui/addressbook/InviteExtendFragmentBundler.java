/*
 * Packs and unpacks the five InviteExtendFragment arguments in a Bundle under the string keys
 * listed in Keys. Builder collects values and returns either the Bundle or a new fragment that
 * takes it as its arguments. Parser reads a Bundle back, and into copies the values it finds onto
 * a fragment's fields. restoreState and saveState carry no fields: the first only returns on null,
 * and the second only makes sure a non-null Bundle comes back.
 */
package com.lorbedor.presentation.ui.addressbook;

import android.os.Bundle;

import in.workarounds.bundler.annotations.Utils;

@SuppressWarnings({"ignore", "unchecked"})
public class InviteExtendFragmentBundler {

  public static final String TAG = "InviteExtendFragmentBundler";

  public static void restoreState(InviteExtendFragment instance, Bundle savedInstanceState) {
    if (savedInstanceState == null) return;

  }

  public static Bundle saveState(InviteExtendFragment instance, Bundle state) {
    if (state == null) {
      state = new Bundle();
    }
    return state;
  }

  public static Parser parse(Bundle bundle) {
    return new Parser(bundle);
  }

  public static Builder build() {
    return new Builder();
  }

  public static class Builder {

    private String sourceId;
    private Class clazz;
    private String sourceName;
    /**
     * These are boxed Integers so that an int that was never set stays null and bundle() leaves
     * its key out, instead of writing 0.
     */
    private Integer inviteType;
    private Integer mode;

    private Builder() {
    }

    public Builder sourceId(String sourceId) {
      this.sourceId = sourceId;
      return this;
    }

    public Builder clazz(Class clazz) {
      this.clazz = clazz;
      return this;
    }

    public Builder sourceName(String sourceName) {
      this.sourceName = sourceName;
      return this;
    }

    public Builder inviteType(int inviteType) {
      this.inviteType = inviteType;
      return this;
    }

    public Builder mode(int mode) {
      this.mode = mode;
      return this;
    }

    /**
     * Only non-null values are written, so a missing key later tells Parser that the argument was
     * never supplied.
     */
    public Bundle bundle() {
      Bundle bundle = new Bundle();
      if (this.sourceId != null) {
        bundle.putString(Keys.SOURCE_ID, this.sourceId);
      }
      if (this.clazz != null) {
        bundle.putSerializable(Keys.CLAZZ, this.clazz);
      }
      if (this.sourceName != null) {
        bundle.putString(Keys.SOURCE_NAME, this.sourceName);
      }
      if (this.inviteType != null) {
        bundle.putInt(Keys.INVITE_TYPE, this.inviteType);
      }
      if (this.mode != null) {
        bundle.putInt(Keys.MODE, this.mode);
      }
      return bundle;
    }

    public InviteExtendFragment create() {
      InviteExtendFragment fragment = new InviteExtendFragment();
      // Returns a new fragment whose arguments are this Builder's bundle.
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
     * A null bundle makes every has method return false and every getter return null or the given
     * default.
     */
    public boolean isNull() { return bundle == null; }

    public boolean hasSourceId() {
      return !isNull() && bundle.containsKey("source_id");
    }

    public String sourceId() {
      if (isNull()) return null;
      return bundle.getString("source_id");
    }

    public boolean hasClazz() {
      return !isNull() && bundle.containsKey("clazz");
    }

    public Class clazz() {
      // Returns null when the key is absent. Otherwise the stored Serializable goes through
      // Utils.silentCast with the key, the expected type name, a null fallback and TAG.
      return hasClazz() ? Utils.<Class>silentCast(Keys.CLAZZ, bundle.getSerializable("clazz"), "java.lang.Class", null, TAG) : null;
    }

    public boolean hasSourceName() {
      return !isNull() && bundle.containsKey("source_name");
    }

    public String sourceName() {
      if (isNull()) return null;
      return bundle.getString("source_name");
    }

    public boolean hasInviteType() {
      return !isNull() && bundle.containsKey("invite_type");
    }

    public int inviteType(int defaultValue) {
      if (isNull()) return defaultValue;
      return bundle.getInt("invite_type", defaultValue);
    }

    public boolean hasMode() {
      return !isNull() && bundle.containsKey("mode");
    }

    public int mode(int defaultValue) {
      if (isNull()) return defaultValue;
      return bundle.getInt("mode", defaultValue);
    }

    /**
     * Only fields whose keys exist are assigned, so absent arguments keep the instance's current
     * values. The int getters also use the current field value as their default.
     */
    public void into(InviteExtendFragment instance) {
      if (hasSourceId()) {
        instance.sourceId = sourceId();
      }
      if (hasClazz()) {
        instance.clazz = clazz();
      }
      if (hasSourceName()) {
        instance.sourceName = sourceName();
      }
      if (hasInviteType()) {
        instance.inviteType = inviteType(instance.inviteType);
      }
      if (hasMode()) {
        instance.mode = mode(instance.mode);
      }
    }
  }

  // Parser reads the same strings as literals, so renaming a key here also means changing those
  // literals.
  public interface Keys {
    String SOURCE_ID = "source_id";
    String CLAZZ = "clazz";
    String SOURCE_NAME = "source_name";
    String INVITE_TYPE = "invite_type";
    String MODE = "mode";
  }
}
