/*
 * Shows the about screen: the layout's text has its "###" marker replaced with the app's version
 * name and is made scrollable, and the back button closes the activity.
 */
package com.lorbedor.ac.set;

import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorbedor.BaseActivity;
import com.lorbedor.R;
import com.lorbedor.util.AppUtil;

public class AboutActivity extends BaseActivity {
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.m_about);
		initLayout();
	}
	
	private void initLayout()
	{
		ImageView leftButton=(ImageView)findViewById(R.id.leftButton);
		leftButton.setOnClickListener(this);
		
		TextView about_tv=(TextView)findViewById(R.id.about_tv);
		String text=about_tv.getText().toString();
		// String.replace swaps every occurrence, so two "###" markers would both become the
		// version name; text without the marker is shown unchanged.
		text=text.replace("###", AppUtil.getVersionName(this));
		about_tv.setText(text);
		about_tv.setMovementMethod(new ScrollingMovementMethod());
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.leftButton:
			finish();
			break;
		}
	}
}
