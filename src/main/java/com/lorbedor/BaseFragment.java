package com.lorbedor;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;

/**
 * Fragment base of the first-generation screens. A fragment is made with
 * {@link #newInstanceWithName}, which hands it a string and a number (strArgument, intArgument —
 * typically the id of what it shows and a type or count) and optionally more arguments; the
 * fragment finds them in those fields from onCreate on. context is its activity from onAttach on,
 * and view the layout that {@link #setContentViewMy} inflated.
 */
public class BaseFragment extends Fragment implements View.OnClickListener {

	public static final String ARG_STRING = "strArgument";
	public static final String ARG_INT = "intArgument";

	protected Activity context;
	protected View view;
	protected String strArgument;
	protected int intArgument;

	public static <T extends Fragment> T newInstanceWithName(Class<T> fragmentClass, String strArgument, int intArgument) {
		return newInstanceWithName(fragmentClass, strArgument, intArgument, null);
	}

	/** A new fragment of the class with the string, the number and the extra arguments (may be null). */
	public static <T extends Fragment> T newInstanceWithName(Class<T> fragmentClass, String strArgument, int intArgument,
			Bundle extras) {
		T fragment;
		try {
			fragment = fragmentClass.newInstance();
		} catch (java.lang.InstantiationException e) {
			throw new IllegalArgumentException(fragmentClass.getName() + " has no public no-argument constructor", e);
		} catch (IllegalAccessException e) {
			throw new IllegalArgumentException(fragmentClass.getName() + " has no public no-argument constructor", e);
		}
		Bundle args = extras == null ? new Bundle() : new Bundle(extras);
		args.putString(ARG_STRING, strArgument);
		args.putInt(ARG_INT, intArgument);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		context = activity;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle args = getArguments();
		if (args != null) {
			strArgument = args.getString(ARG_STRING);
			intArgument = args.getInt(ARG_INT);
		}
	}

	/** Inflates the fragment's layout into {@link #view}. */
	protected View setContentViewMy(LayoutInflater inflater, int layoutId) {
		view = inflater.inflate(layoutId, null);
		return view;
	}

	@Override
	public void onClick(View v) {
	}
}
