/*
 * Sets m_layout_schlist as the content view; the onClick handler has an empty body, so clicks
 * routed to it do nothing.
 */
package com.lorbedor.ac.schedule;

import android.os.Bundle;
import android.view.View;

import com.lorbedor.BaseActivity;
import com.lorbedor.R;

public class DayActivity extends BaseActivity implements View.OnClickListener {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.m_layout_schlist);
	}

	@Override
	public void onClick(View view) {
	}

}
