/*
 * Lets the user pick whom to mention, from either the company address book or the group list.
 * onCreate reads the "type", "hasAtAll" and "alreadyAtUser" extras. initView then builds both
 * fragments from those options, and initData puts one of them into the R.id.activity_at container.
 * The fragments live in static fields, so every instance replaces the same shared references.
 */
package com.lorbedor.ac.trends;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import com.lorbedor.BaseActivity;
import com.lorbedor.R;
import com.lorbedor.ac.addressbook.AddressBookFragment;
import com.lorbedor.ac.group.GroupListFragment;

import java.io.Serializable;

/**
 * 选择@谁Activiy
 * 
 */
public class AtActivity extends BaseActivity {
	/**
	 * 
	 * 全公司@
	 */
	public static final int TYPE_ADDRESS = 0 ;
	/**
	 * 
	 * 团队@
	 */
	public static final int TYPE_GROUP = 1 ;
	private FragmentManager fragmentManager ;	
	public static AddressBookFragment addressFragment ;
	public static GroupListFragment  groupFragment ;
	int type = TYPE_ADDRESS ;
	private Serializable alreadAtuser ;
	boolean hasAtAll = false ;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_at);
		Intent intent=getIntent();
		type =intent.getIntExtra("type", TYPE_ADDRESS);
		hasAtAll = intent.getBooleanExtra("hasAtAll", false) ;
		alreadAtuser = intent.getSerializableExtra("alreadyAtUser") ;
		// initView must run first, because initData uses the fragment manager and fragments it
		// assigns.
		initView();
		initData();
	}
	protected void initView() {
		 fragmentManager = getSupportFragmentManager();
		 Bundle b = new Bundle() ;
		 // Only the address-book fragment receives this bundle; the group fragment gets just the
		 // int array.
		 b.putInt("status", 1) ;
		 if (hasAtAll) {
			b.putBoolean("hasAtAll", true) ;
		}
		 if (alreadAtuser != null) {
			b.putSerializable("alreadyAtUser", alreadAtuser) ;
		}
		 addressFragment = AddressBookFragment.newInstanceWithName(AddressBookFragment.class, null, 2, b);
		 groupFragment = GroupListFragment.newInstance(new int[]{2});
	}
    protected void initData() {
    	switch (type) {
		case TYPE_ADDRESS:
			fragmentManager
	        .beginTransaction()
	        .replace(R.id.activity_at,addressFragment)
	        .commit();
			break;
			
		case TYPE_GROUP:
			fragmentManager
	        .beginTransaction()
	        .replace(R.id.activity_at,groupFragment)
			.commit();
			break;
		// Any type other than 0 or 1 leaves the container empty.
		default:
			break;
		}	
	}
}
