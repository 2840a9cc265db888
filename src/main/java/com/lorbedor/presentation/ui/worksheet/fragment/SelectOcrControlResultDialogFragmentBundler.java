package com.lorbedor.presentation.ui.worksheet.fragment;

import android.os.Bundle;

import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;

/**
 * Moves the launch values of SelectOcrControlResultDialogFragment into and out of a Bundle under the keys below.
 */
public class SelectOcrControlResultDialogFragmentBundler {
  public static final String TAG = "SelectOcrControlResultDialogFragmentBundler";

  /**
   * Bundle key strings; Builder writes and Parser reads under the same names.
   */
  public interface Keys {
    String M_CONTROL = "m_control";
    String M_EVENT_BUS_ID = "m_event_bus_id";
  }

  public static Builder build() {
    return new Builder();
  }

  public static Parser parse(Bundle bundle) {
    return new Parser(bundle);
  }

  /**
   * No fields are kept across recreation; a null state is replaced by an empty Bundle.
   */
  public static Bundle saveState(SelectOcrControlResultDialogFragment target, Bundle state) {
    if (state == null) {
      state = new Bundle();
    }
    return state;
  }

  /**
   * Nothing is restored here; the values come back through the arguments only.
   */
  public static void restoreState(SelectOcrControlResultDialogFragment target, Bundle state) {
  }

  public static class Parser {
    private Bundle bundle;

    private Parser(Bundle bundle) {
      this.bundle = bundle;
    }

    public boolean isNull() {
      return bundle == null;
    }

    public boolean hasMControl() {
      return !isNull() && bundle.containsKey(Keys.M_CONTROL);
    }

    public WorksheetTemplateControl mControl() {
      if (isNull()) {
        return null;
      }
      return bundle.getParcelable(Keys.M_CONTROL);
    }

    public boolean hasMEventBusId() {
      return !isNull() && bundle.containsKey(Keys.M_EVENT_BUS_ID);
    }

    public String mEventBusId() {
      if (isNull()) {
        return null;
      }
      return bundle.getString(Keys.M_EVENT_BUS_ID);
    }

    /**
     * Overwrites only fields whose key is present; absent keys keep the field's current value.
     */
    public void into(SelectOcrControlResultDialogFragment target) {
      if (hasMControl()) {
        target.mControl = mControl();
      }
      if (hasMEventBusId()) {
        target.mEventBusId = mEventBusId();
      }
    }
  }

  public static class Builder {
    private WorksheetTemplateControl mControl;

    private String mEventBusId;

    private Builder() {
    }

    public Builder mControl(WorksheetTemplateControl mControl) {
      this.mControl = mControl;
      return this;
    }

    public Builder mEventBusId(String mEventBusId) {
      this.mEventBusId = mEventBusId;
      return this;
    }

    /**
     * Null values are left out, so the matching has check is false and into keeps the target's default.
     */
    public Bundle bundle() {
      Bundle bundle = new Bundle();
      if (mControl != null) {
        bundle.putParcelable(Keys.M_CONTROL, mControl);
      }
      if (mEventBusId != null) {
        bundle.putString(Keys.M_EVENT_BUS_ID, mEventBusId);
      }
      return bundle;
    }

    /**
     * Arguments are attached before the fragment is returned.
     */
    public SelectOcrControlResultDialogFragment create() {
      SelectOcrControlResultDialogFragment fragment = new SelectOcrControlResultDialogFragment();
      fragment.setArguments(bundle());
      return fragment;
    }
  }
}
