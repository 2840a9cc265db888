/*
 * Packs a workflow detail entity into a fragment argument Bundle and reads it back into a
 * WorkFlowChartFragment. Builder.create attaches the Bundle to a new fragment, and Parser.into
 * later copies the entity into the fragment's mEntity field when the key exists. saveState and
 * restoreState keep no extra state.
 */
package com.lorbedor.presentation.ui.worksheet.fragment;

import android.os.Bundle;

import com.lorbedor.data.model.net.workflow.NewWorkflowDetailInfoEntity;

public class WorkFlowChartFragmentBundler {
  public static final String TAG = "WorkFlowChartFragmentBundler";

  public interface Keys {
    String M_ENTITY = "m_entity";
  }

  public static Builder build(){
    return new Builder();
  }

  public static Parser parse(Bundle bundle){
    return new Parser(bundle);
  }

  public static void restoreState(WorkFlowChartFragment injectee, Bundle savedInstanceState) {

  }

  public static Bundle saveState(WorkFlowChartFragment injectee, Bundle outState) {
    return outState != null ? outState : new Bundle();
  }

  public static class Builder {
    private NewWorkflowDetailInfoEntity mEntity;

    private Builder(){
    }

    public Builder mEntity(NewWorkflowDetailInfoEntity mEntity){
      this.mEntity = mEntity;
      return this;
    }

    public Bundle bundle() {
      Bundle mBundle = new Bundle();
      // A null entity is left out rather than stored, so a parsed Bundle then reports hasMEntity
      // as false.
      if(mEntity != null) {
        mBundle.putParcelable(Keys.M_ENTITY, mEntity);
      }
      return mBundle;
    }

    public WorkFlowChartFragment create() {
      WorkFlowChartFragment fragment = new WorkFlowChartFragment();
      fragment.setArguments(bundle());
      return fragment;
    }
  }

  public static class Parser {
    private Bundle bundle;

    private Parser(Bundle bundle) {
      this.bundle = bundle;
    }

    public boolean isNull(){
      return bundle == null;
    }

    public boolean hasMEntity(){
      return !isNull() && bundle.containsKey(Keys.M_ENTITY);
    }

    public NewWorkflowDetailInfoEntity mEntity(){
      if(isNull()) return null;

      return bundle.getParcelable(Keys.M_ENTITY);
    }

    public void into(WorkFlowChartFragment injectee) {
      // Guarding on the key keeps whatever mEntity already holds when the Bundle lacks the entry.
      if(hasMEntity()){
        injectee.mEntity = mEntity();
      }
    }
  }
}
