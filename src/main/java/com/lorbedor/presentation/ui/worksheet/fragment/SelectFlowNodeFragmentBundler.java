package com.lorbedor.presentation.ui.worksheet.fragment;

import android.os.Bundle;

import com.lorbedor.data.model.net.workflow.WorkflowFlowNodeEntity;

import java.util.ArrayList;

/**
 * Moves the launch values of SelectFlowNodeFragment into and out of a Bundle under the keys below.
 */
public class SelectFlowNodeFragmentBundler {
  public static final String TAG = "SelectFlowNodeFragmentBundler";

  /**
   * Bundle key strings; Builder writes and Parser reads under the same names.
   */
  public interface Keys {
    String M_FLOW_NODE_ENTITIES = "m_flow_node_entities";
    String M_SELECTED_ID = "m_selected_id";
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
  public static Bundle saveState(SelectFlowNodeFragment target, Bundle state) {
    if (state == null) {
      state = new Bundle();
    }
    return state;
  }

  /**
   * Nothing is restored here; the values come back through the arguments only.
   */
  public static void restoreState(SelectFlowNodeFragment target, Bundle state) {
  }

  public static class Parser {
    private Bundle bundle;

    private Parser(Bundle bundle) {
      this.bundle = bundle;
    }

    public boolean isNull() {
      return bundle == null;
    }

    public boolean hasMFlowNodeEntities() {
      return !isNull() && bundle.containsKey(Keys.M_FLOW_NODE_ENTITIES);
    }

    public ArrayList<WorkflowFlowNodeEntity> mFlowNodeEntities() {
      if (isNull()) {
        return null;
      }
      return bundle.getParcelableArrayList(Keys.M_FLOW_NODE_ENTITIES);
    }

    public boolean hasMSelectedId() {
      return !isNull() && bundle.containsKey(Keys.M_SELECTED_ID);
    }

    public String mSelectedId() {
      if (isNull()) {
        return null;
      }
      return bundle.getString(Keys.M_SELECTED_ID);
    }

    /**
     * Overwrites only fields whose key is present; absent keys keep the field's current value.
     */
    public void into(SelectFlowNodeFragment target) {
      if (hasMFlowNodeEntities()) {
        target.mFlowNodeEntities = mFlowNodeEntities();
      }
      if (hasMSelectedId()) {
        target.mSelectedId = mSelectedId();
      }
    }
  }

  public static class Builder {
    private ArrayList<WorkflowFlowNodeEntity> mFlowNodeEntities;

    private String mSelectedId;

    private Builder() {
    }

    public Builder mFlowNodeEntities(ArrayList<WorkflowFlowNodeEntity> mFlowNodeEntities) {
      this.mFlowNodeEntities = mFlowNodeEntities;
      return this;
    }

    public Builder mSelectedId(String mSelectedId) {
      this.mSelectedId = mSelectedId;
      return this;
    }

    /**
     * Null values are left out, so the matching has check is false and into keeps the target's default.
     */
    public Bundle bundle() {
      Bundle bundle = new Bundle();
      if (mFlowNodeEntities != null) {
        bundle.putParcelableArrayList(Keys.M_FLOW_NODE_ENTITIES, mFlowNodeEntities);
      }
      if (mSelectedId != null) {
        bundle.putString(Keys.M_SELECTED_ID, mSelectedId);
      }
      return bundle;
    }

    /**
     * Arguments are attached before the fragment is returned.
     */
    public SelectFlowNodeFragment create() {
      SelectFlowNodeFragment fragment = new SelectFlowNodeFragment();
      fragment.setArguments(bundle());
      return fragment;
    }
  }
}
