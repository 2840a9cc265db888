/*
 * Builds and reads the Bundle arguments of an OpinionBottomDialog. It defines no keys, so create
 * attaches an empty Bundle, and the parse and state methods copy no values.
 */
package com.lorbedor.presentation.ui.workflow.widget;

import android.os.Bundle;

public class OpinionBottomDialogBundler
{
	public static final String TAG = "OpinionBottomDialogBundler";

	public static Builder build()
	{
		return new Builder();
	}

	public static Parser parse(Bundle bundle)
	{
		return new Parser(bundle);
	}

	public static void restoreState(OpinionBottomDialog dialog, Bundle savedState)
	{
	}


	/**
	 * Returns the given bundle unchanged, or a new empty one when it is null, so callers always
	 * get a non-null Bundle.
	 */
	public static Bundle saveState(OpinionBottomDialog dialog, Bundle savedState)
	{
		if(savedState == null)
		{
			savedState = new Bundle();
		}
		
		return savedState;
	}

	/**
	 * Builder
	 */
	public static class Builder
	{
		private Builder()
		{

		}

		public Bundle bundle()
		{
			return new Bundle();
		}

		public OpinionBottomDialog create()
		{
			OpinionBottomDialog fragment = new OpinionBottomDialog();
			// Arguments are set right after construction, while the fragment is not yet attached,
			// which is when setArguments is allowed.
			fragment.setArguments(bundle());
			return fragment;
		}
	}

	/**
	 * Parser
	 */
	public static class Parser
	{
		private Bundle bundle;

		private Parser(Bundle bundle)
		{
			this.bundle = bundle;
		}

		/**
		 * True only when parse was given a null bundle.
		 */
		public boolean isNull()
		{
			return bundle == null;
		}

		public void into(OpinionBottomDialog fragment)
		{
		}
	}

	/**
	 * Keys
	 */
	public interface Keys
	{

	}
}
