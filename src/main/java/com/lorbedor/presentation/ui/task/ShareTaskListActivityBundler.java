/*
 * Carries ShareTaskListActivity's four arguments through a Bundle. Builder collects values,
 * bundle() writes only the non-null ones under the Keys names, and intent or start launches the
 * activity with them. On the other side Parser reads the same keys back, and into() copies only
 * keys that are present onto the activity's fields. saveState and restoreState keep nothing.
 */
package com.lorbedor.presentation.ui.task;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import com.lorbedor.data.model.local.Contact;
import java.util.ArrayList;

public class ShareTaskListActivityBundler {
  public static final String TAG = "ShareTaskListActivityBundler";

  /**
   * The screen keeps no state of its own, so the bundle is returned as it is.
   */
  public static Bundle saveState(ShareTaskListActivity target, Bundle state) {
    if (state == null) {
      state = new Bundle();
    }
    return state;
  }

  public static void restoreState(ShareTaskListActivity target, Bundle state) {
  }

  public static Builder build() {
    return new Builder();
  }

  public static Parser parse(Bundle bundle) {
    return new Parser(bundle);
  }

  public static Parser parse(Intent intent) {
    // A null intent, or one without extras, gives a parser over a null bundle: every has check is
    // then false and each getter returns 0 or null.
    return intent == null ? new Parser((Bundle) null) : parse(intent.getExtras());
  }

  public interface Keys {
    String M_FROM_SOURCE_TYPE = "m_from_source_type";

    String M_CLASS = "m_class";

    String M_ID = "m_id";

    String M_TASK_MEMBERS = "m_task_members";
  }

  public static class Parser {
    private final Bundle bundle;

    private Parser(Bundle bundle) {
      this.bundle = bundle;
    }

    public boolean isNull() {
      return bundle == null;
    }

    public boolean hasMFromSourceType() {
      return !isNull() && bundle.containsKey(Keys.M_FROM_SOURCE_TYPE);
    }

    public int mFromSourceType() {
      // Gives 0 both for a null bundle and, through getInt's default, for a missing key, so
      // hasMFromSourceType is the only way to tell them apart.
      return isNull() ? 0 : bundle.getInt(Keys.M_FROM_SOURCE_TYPE);
    }

    public boolean hasMClass() {
      return !isNull() && bundle.containsKey(Keys.M_CLASS);
    }

    public Class mClass() {
      // Read back as a Serializable and cast, the form in which Builder stored the Class.
      return isNull() ? null : (Class) bundle.getSerializable(Keys.M_CLASS);
    }

    public boolean hasMId() {
      return !isNull() && bundle.containsKey(Keys.M_ID);
    }

    public String mId() {
      return isNull() ? null : bundle.getString(Keys.M_ID);
    }

    public boolean hasMTaskMembers() {
      return !isNull() && bundle.containsKey(Keys.M_TASK_MEMBERS);
    }

    public ArrayList<Contact> mTaskMembers() {
      return isNull() ? null : bundle.<Contact>getParcelableArrayList(Keys.M_TASK_MEMBERS);
    }

    public void into(ShareTaskListActivity target) {
      // Fields whose key is absent keep their current value; for example, with no task members
      // supplied, mTaskMembers stays null on a new activity.
      if (hasMFromSourceType()) {
        target.mFromSourceType = mFromSourceType();
      }
      if (hasMClass()) {
        target.mClass = mClass();
      }
      if (hasMId()) {
        target.mId = mId();
      }
      if (hasMTaskMembers()) {
        target.mTaskMembers = mTaskMembers();
      }
    }
  }

  public static class Builder {
    /**
     * Boxed so an unset value stays null and is left out of the bundle, while mFromSourceType(0)
     * still writes the key.
     */
    private Integer mFromSourceType;

    private Class mClass;

    private String mId;

    private ArrayList<Contact> mTaskMembers;

    private Builder() {
    }

    public Builder mFromSourceType(int mFromSourceType) {
      this.mFromSourceType = mFromSourceType;
      return this;
    }

    public Builder mClass(Class mClass) {
      this.mClass = mClass;
      return this;
    }

    public Builder mId(String mId) {
      this.mId = mId;
      return this;
    }

    public Builder mTaskMembers(ArrayList<Contact> mTaskMembers) {
      this.mTaskMembers = mTaskMembers;
      return this;
    }

    public Bundle bundle() {
      Bundle bundle = new Bundle();
      if (mFromSourceType != null) {
        bundle.putInt(Keys.M_FROM_SOURCE_TYPE, mFromSourceType);
      }
      if (mClass != null) {
        bundle.putSerializable(Keys.M_CLASS, mClass);
      }
      if (mId != null) {
        bundle.putString(Keys.M_ID, mId);
      }
      if (mTaskMembers != null) {
        bundle.putParcelableArrayList(Keys.M_TASK_MEMBERS, mTaskMembers);
      }
      return bundle;
    }

    public Intent intent(Context context) {
      Intent intent = new Intent(context, ShareTaskListActivity.class);
      // putExtras copies the bundle's entries into the intent's extras.
      intent.putExtras(bundle());
      return intent;
    }

    public void start(Context context) {
      context.startActivity(intent(context));
    }
  }
}
