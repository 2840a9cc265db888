/*
 * Moves the four comment fragment arguments, source id, member list, worksheet name and app id,
 * through a Bundle. Builder collects values through chained setters, bundle() writes each non-null
 * value under its key, and create() attaches that Bundle to a new WorkSheetCommentFragment. Parser
 * reads the Bundle back and returns null for every value when the Bundle itself is null, and into
 * copies only the keys that are present. saveState writes nothing and restoreState does nothing.
 */
package com.lorbedor.presentation.ui.worksheet.fragment;

import android.os.Bundle;

import com.lorbedor.data.model.local.Contact;

import java.util.ArrayList;

public class WorkSheetCommentFragmentBundler {
  public static final String TAG = "WorkSheetCommentFragmentBundler";

  /**
   * Key strings shared by Builder and Parser; changing one means Bundles written under the old key
   * are no longer read.
   */
  public interface Keys {
    String M_SOURCE_ID = "m_source_id";
    String M_MEMBERS = "m_members";
    String M_WORK_SHEET_NAME = "m_work_sheet_name";
    String M_APP_ID = "m_app_id";
  }

  public static Builder build(){
    return new Builder();
  }

  public static Parser parse(Bundle bundle){
    return new Parser(bundle);
  }

  public static void restoreState(WorkSheetCommentFragment injectee, Bundle savedInstanceState) {

  }

  public static Bundle saveState(WorkSheetCommentFragment injectee, Bundle outState) {
    return outState != null ? outState : new Bundle();
  }

  public static class Builder {
    private String mSourceId;
    private ArrayList<Contact> mMembers;
    private String mWorkSheetName;
    private String mAppId;

    private Builder(){
    }

    public Builder mSourceId(String mSourceId){
      this.mSourceId = mSourceId;
      return this;
    }

    public Builder mMembers(ArrayList<Contact> mMembers){
      this.mMembers = mMembers;
      return this;
    }

    public Builder mWorkSheetName(String mWorkSheetName){
      this.mWorkSheetName = mWorkSheetName;
      return this;
    }

    public Builder mAppId(String mAppId){
      this.mAppId = mAppId;
      return this;
    }

    /**
     * Builds a fresh Bundle on each call and leaves out null fields. For example, a builder with
     * only mSourceId set yields a Bundle with one key, and Parser.hasMMembers then returns false.
     */
    public Bundle bundle() {
      Bundle mBundle = new Bundle();
      if(mSourceId != null) {
        mBundle.putString(Keys.M_SOURCE_ID, mSourceId);
      }
      if(mMembers != null) {
        // The list can be stored this way only because Contact is Parcelable.
        mBundle.putParcelableArrayList(Keys.M_MEMBERS, mMembers);
      }
      if(mWorkSheetName != null) {
        mBundle.putString(Keys.M_WORK_SHEET_NAME, mWorkSheetName);
      }
      if(mAppId != null) {
        mBundle.putString(Keys.M_APP_ID, mAppId);
      }
      return mBundle;
    }

    public WorkSheetCommentFragment create() {
      WorkSheetCommentFragment fragment = new WorkSheetCommentFragment();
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
     * A null Bundle, such as a fragment created without arguments, makes every has method false
     * and every getter null.
     */
    public boolean isNull(){
      return bundle == null;
    }

    public boolean hasMSourceId(){
      return !isNull() && bundle.containsKey(Keys.M_SOURCE_ID);
    }

    public String mSourceId(){
      if(isNull()) return null;

      return bundle.getString(Keys.M_SOURCE_ID);
    }

    public boolean hasMMembers(){
      return !isNull() && bundle.containsKey(Keys.M_MEMBERS);
    }

    public ArrayList<Contact> mMembers(){
      if(isNull()) return null;

      return bundle.getParcelableArrayList(Keys.M_MEMBERS);
    }

    public boolean hasMWorkSheetName(){
      return !isNull() && bundle.containsKey(Keys.M_WORK_SHEET_NAME);
    }

    public String mWorkSheetName(){
      if(isNull()) return null;

      return bundle.getString(Keys.M_WORK_SHEET_NAME);
    }

    public boolean hasMAppId(){
      return !isNull() && bundle.containsKey(Keys.M_APP_ID);
    }

    public String mAppId(){
      if(isNull()) return null;

      return bundle.getString(Keys.M_APP_ID);
    }

    /**
     * Fields whose key is missing keep their current value instead of being set to null.
     */
    public void into(WorkSheetCommentFragment injectee) {
      if(hasMSourceId()){
        injectee.mSourceId = mSourceId();
      }
      if(hasMMembers()){
        injectee.mMembers = mMembers();
      }
      if(hasMWorkSheetName()){
        injectee.mWorkSheetName = mWorkSheetName();
      }
      if(hasMAppId()){
        injectee.mAppId = mAppId();
      }
    }
  }
}
