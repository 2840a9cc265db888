/*
 * State helpers for GridCustomBtnViewsFactory that declare no keys. saveState returns the given
 * bundle unchanged, or a new one when given null. restoreState and Parser.into leave the target
 * untouched, and Builder.bundle always yields an empty Bundle.
 */
package com.lorbedor.widget.adapter;

import android.os.Bundle;

public class GridCustomBtnViewsFactoryBundler {
    public static final String TAG = "GridCustomBtnViewsFactoryBundler";

    public interface Keys {
    }




    public static Bundle saveState(GridCustomBtnViewsFactory target, Bundle state) {
        if (state == null) state = new Bundle();


        return state;
    }

    public static void restoreState(GridCustomBtnViewsFactory target, Bundle state) {
    }




    public static Builder build(){
		return new Builder();
	}


	public static Parser parse(Bundle b) {
		return new Parser(b);
	}
	public static class Builder{

		private Builder() {
		}

		public Bundle bundle() {
			return new Bundle();
		}
	}


	public static class Parser {
		private Bundle bundle;

		private Parser(Bundle b) {
			this.bundle = b;
		}

		/**
		 * Reports whether parse was handed a null bundle.
		 */
		public boolean isNull(){return bundle == null;}


		public void into(GridCustomBtnViewsFactory target) {

		}
	}

}
