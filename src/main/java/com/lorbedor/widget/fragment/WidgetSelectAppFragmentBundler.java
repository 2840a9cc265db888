/*
 * Packs up to six optional argument values for a WidgetSelectAppFragment into a Bundle and reads
 * them back. Builder collects values, bundle() writes only the ones that were set under the Keys
 * strings, and create() attaches that Bundle as a new fragment's arguments. Parser wraps a
 * possibly null Bundle, and into() copies each key that is present onto the fragment's fields.
 * saveState and restoreState store and restore nothing. Builder and Parser must share the same
 * Keys, or values written by one are not found by the other.
 */
package com.lorbedor.widget.fragment;

import android.os.Bundle;

import com.lorbedor.data.model.net.app.AppWorkSheet;

public class WidgetSelectAppFragmentBundler {
	public static final String TAG = "WidgetSelectAppFragmentBundler";

	/**
	 * Bundle keys shared by Builder.bundle() and every Parser getter; changing one of these
	 * strings breaks reading of bundles written with the old value.
	 */
	public interface Keys {
		String M_WIDGET_TYPE = "m_widget_type";
		String M_SELECT_TYPE = "m_select_type";
		String M_APP_WORK_SHEET = "m_app_work_sheet";
		String M_APP_ID = "m_app_id";
		String M_COMPONENT_ID = "m_component_id";
		String M_WORK_SHEET_ID = "m_work_sheet_id";
	}
	
	/**
	 * Writes no fragment field: it returns the given state, or a new empty Bundle when state is
	 * null, so callers always get a non-null Bundle back.
	 */
	public static Bundle saveState(WidgetSelectAppFragment target, Bundle state) {
		Bundle bundle = state;
		if (bundle == null) {
			bundle = new Bundle();
		}
		return bundle;
	}
	
	/**
	 * Returns early on null, and restores nothing otherwise.
	 */
	public static void restoreState(WidgetSelectAppFragment target, Bundle state) {
		if (state == null) {
			return;
		}
	}
	
	public static Builder build() { return new Builder(); }
	
	public static Parser parse(Bundle bundle) { return new Parser(bundle); }
	
	public static class Builder {
		/**
		 * Boxed types let null mean "not set", so bundle() can leave the key out and an unset int
		 * is not confused with 0.
		 */
		private Integer mWidgetType;
		private Integer mSelectType;
		private AppWorkSheet mAppWorkSheet;
		private String mAppId;
		private String mComponentId;
		private String mWorkSheetId;
		
		private Builder() {}
	
		
		public Builder mWidgetType(int mWidgetType) {
			this.mWidgetType = mWidgetType; return this;
		}
		public Builder mSelectType(int mSelectType) {
			this.mSelectType = mSelectType; return this;
		}
		public Builder mAppWorkSheet(AppWorkSheet mAppWorkSheet) {
			this.mAppWorkSheet = mAppWorkSheet; return this;
		}
		public Builder mAppId(String mAppId) {
			this.mAppId = mAppId; return this;
		}
		public Builder mComponentId(String mComponentId) {
			this.mComponentId = mComponentId; return this;
		}
		public Builder mWorkSheetId(String mWorkSheetId) {
			this.mWorkSheetId = mWorkSheetId; return this;
		}
	
		/**
		 * Only non-null fields are written; for example, build().mWidgetType(4).bundle() holds the
		 * single key m_widget_type with value 4.
		 */
		public Bundle bundle()
		  {
		    Bundle bundle = new Bundle();
		     
		     
		    if(mWidgetType != null) {  bundle.putInt( Keys.M_WIDGET_TYPE, mWidgetType); }
		    if(mSelectType != null) {  bundle.putInt( Keys.M_SELECT_TYPE, mSelectType); }
		    if(mAppWorkSheet != null) {  bundle.putParcelable( Keys.M_APP_WORK_SHEET, mAppWorkSheet); }
		    if(mAppId != null) {  bundle.putString( Keys.M_APP_ID, mAppId); }
		    if(mComponentId != null) {  bundle.putString( Keys.M_COMPONENT_ID, mComponentId); }
		    if(mWorkSheetId != null) {  bundle.putString( Keys.M_WORK_SHEET_ID, mWorkSheetId); }
		    return bundle;
		  }
		public WidgetSelectAppFragment create()
		  {
		    WidgetSelectAppFragment fragment = new WidgetSelectAppFragment();
		    fragment.setArguments(bundle());
		    return fragment;
		  }
	}
	
	public static class Parser {
	  private Bundle bundle;

	  private Parser(Bundle bundle)
	  {
	    this.bundle = bundle;
	  }

	  /**
	   * Every getter and has-check tests this first, so a Parser over a null Bundle returns
	   * defaults or null instead of throwing.
	   */
	  public boolean isNull() {
	    return bundle == null;
	  }
	  
		public boolean hasMWidgetType() {
			return !isNull() && bundle.containsKey( Keys.M_WIDGET_TYPE);
		}
	   /**
	    * Returns defaultValue when the Bundle is null or the key is absent, because getInt falls
	    * back to it.
	    */
	   public int mWidgetType(int defaultValue) {
		    if(isNull()) return defaultValue;
		    return bundle.getInt( Keys.M_WIDGET_TYPE, defaultValue);
		  }
		public boolean hasMSelectType() {
			return !isNull() && bundle.containsKey( Keys.M_SELECT_TYPE);
		}
	   public int mSelectType(int defaultValue) {
		    if(isNull()) return defaultValue;
		    return bundle.getInt( Keys.M_SELECT_TYPE, defaultValue);
		  }
		public boolean hasMAppWorkSheet() {
			return !isNull() && bundle.containsKey( Keys.M_APP_WORK_SHEET);
		}
	   public AppWorkSheet mAppWorkSheet() {
		    if(isNull()) return null;
		    return (AppWorkSheet) bundle.getParcelable( Keys.M_APP_WORK_SHEET);
		  }
		public boolean hasMAppId() {
			return !isNull() && bundle.containsKey( Keys.M_APP_ID);
		}
	   public String mAppId() {
		    if(isNull()) return null;
		    return (String) bundle.getString( Keys.M_APP_ID);
		  }
		public boolean hasMComponentId() {
			return !isNull() && bundle.containsKey( Keys.M_COMPONENT_ID);
		}
	   public String mComponentId() {
		    if(isNull()) return null;
		    return (String) bundle.getString( Keys.M_COMPONENT_ID);
		  }
		public boolean hasMWorkSheetId() {
			return !isNull() && bundle.containsKey( Keys.M_WORK_SHEET_ID);
		}
	   public String mWorkSheetId() {
		    if(isNull()) return null;
		    return (String) bundle.getString( Keys.M_WORK_SHEET_ID);
		  }
	   /**
	    * Fields whose key is absent keep their current values. For the int fields, the fragment's
	    * current value is passed as the default.
	    */
	   public void into(WidgetSelectAppFragment fragment) {
	  
	    if (hasMWidgetType()){
	      fragment.mWidgetType = mWidgetType(fragment.mWidgetType);
	    }
	    if (hasMSelectType()){
	      fragment.mSelectType = mSelectType(fragment.mSelectType);
	    }
	    if (hasMAppWorkSheet()){
	      // The has-check tests only that the key exists, so a key stored with a null value would
	      // set the field to null; bundle() never stores such keys.
	      fragment.mAppWorkSheet = mAppWorkSheet();
	    }
	    if (hasMAppId()){
	      fragment.mAppId = mAppId();
	    }
	    if (hasMComponentId()){
	      fragment.mComponentId = mComponentId();
	    }
	    if (hasMWorkSheetId()){
	      fragment.mWorkSheetId = mWorkSheetId();
	    }
	  }
	}

}
