/*
 * Hosts an AddressBookFragment in the home_mainactivity container, passing it the "type" taken
 * from the launching intent.
 */
package com.lorbedor.ac.addressbook;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.lorbedor.BaseActivity;
import com.lorbedor.R;

public class AddressBookActivity extends BaseActivity{

	private int type=1;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home_mainactivity);
		// Without the extra, type defaults to 1, matching the field's initial value.
		type=getIntent().getIntExtra("type", 1);
		getSupportFragmentManager().beginTransaction().replace(R.id.home_mainactivity_fl, AddressBookFragment.newInstanceWithName(AddressBookFragment.class,null,type)).commit(); 
	}
	

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Super is never called, so no key gets default handling here; Back finishes.
		if (keyCode == KeyEvent.KEYCODE_BACK){
			finish();
		}
		// Returning false reports every key, including Back, as unhandled.
		return false;
	}
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		return super.dispatchTouchEvent(ev);
	}
	
}
