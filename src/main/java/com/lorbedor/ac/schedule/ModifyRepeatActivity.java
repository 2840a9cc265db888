/*
 * Shows the repeat options as a single-choice list and marks the one matching the current
 * schedule. getData builds five rows whose "img" entry holds a radio-on or radio-off drawable, and
 * RepeatAdapter draws each row from those maps. ChangeRadioImg flips the drawable in place and
 * refreshes the list. balanceIndex remembers the row currently marked, so the old mark can be
 * cleared. Row taps go to RepeatItemClickListener.
 */
package com.lorbedor.ac.schedule;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lorbedor.AccountManager;
import com.lorbedor.BaseActivity;
import com.lorbedor.R;
import com.lorbedor.util.ResourceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ModifyRepeatActivity extends BaseActivity implements View.OnClickListener{
	
	private ImageView leftButton;
	private TextView rightButton;
	private TextView middleTitle;
	private ListView listView;
	
	RepeatAdapter adapter;
	List<Map<String, Object>> listData;
	int balanceIndex = 0;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.m_layout_sch_modify_repeat);
		findViews();

	}

	private void findViews() {
		leftButton = (ImageView) findViewById(R.id.leftButton);
		leftButton.setOnClickListener(this);
		rightButton = (TextView) findViewById(R.id.rightButton);
		rightButton.setVisibility(View.GONE);
		middleTitle = (TextView) findViewById(R.id.middleTitle);
		listView = (ListView) findViewById(R.id.sch_modify_repeat_lv);
		// The adapter must exist before setInitUI runs, since ChangeRadioImg reads it and
		// refreshes it.
		adapter = new RepeatAdapter(this, getData());
		listView.setAdapter(adapter);
		setInitUI();
		middleTitle.setText(ResourceUtil.getString(context, R.string.shezhizhongfu));
		listView.setOnItemClickListener(new RepeatItemClickListener(this));
	}
	
	public class RepeatAdapter extends BaseAdapter{
		private Activity activity;
		private List<Map<String, Object>> items;
		
		RepeatAdapter(Activity activity,List<Map<String, Object>> data){
			this.activity = activity;
			this.items = data;
		}
		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			RepeatViewHolder holder = new RepeatViewHolder();;
			if (convertView == null) {
				convertView = LayoutInflater.from(activity).inflate(R.layout.sch_modify_item, null);
				holder.titleView = (TextView) convertView.findViewById(R.id.sch_modify_item_tv);
				holder.iconView = (ImageView) convertView.findViewById(R.id.sch_modify_item_iv);
				convertView.setTag(holder);
			} else {
				holder = (RepeatViewHolder) convertView.getTag();
			}
			holder.titleView.setText((String) items.get(position).get("text"));
			// The icon is read from the map on every bind, so a ChangeRadioImg update reaches
			// whichever view shows that row.
			holder.iconView.setImageResource((Integer) items.get(position).get("img"));
			return convertView;
		}
	}
	static class RepeatViewHolder {
		public TextView titleView;
		public ImageView iconView;
	}
	
	/**
	 * The cast works because getData fills the list with HashMap instances; pos must fall within
	 * the five rows, or getItem throws IndexOutOfBoundsException.
	 */
	final void ChangeRadioImg(int pos, boolean bSelect){
		HashMap<String, Object> map = (HashMap<String, Object>)adapter.getItem(pos);
		if(bSelect){
			map.put("img", R.drawable.setlist_radio_on);
		}else{
			map.put("img", R.drawable.setlist_radio_off);
		}
		adapter.notifyDataSetChanged();
	}
	
	private void setInitUI(){
		// recurFlag "0" selects row 0. Any other value than "0" or "1", or "1" without a rule,
		// leaves row 0 marked as getData set it.
		if("0".equals(AccountManager.recurFlag)){
			ChangeRadioImg(balanceIndex, false);
			ChangeRadioImg(0, true);
			balanceIndex = 0;
			
		}else if("1".equals(AccountManager.recurFlag) && AccountManager.recurRule != null){
			// The frequency string is the row index, so "2" marks the third row. A value outside 0
			// to 4 fails in ChangeRadioImg, and a non-number throws here.
			int balace = Integer.parseInt(AccountManager.recurRule.getFrequency());
			ChangeRadioImg(balanceIndex, false);
			ChangeRadioImg(balace, true);
			balanceIndex = balace;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.leftButton:
			finishWithResult();
			break;

		default:
			break;
		}
	}

	public void finishWithResult() {
		Intent intent = new Intent();
		// The intent carries no extras.
		setResult(RESULT_OK, intent);
		finish();
	}
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK) {
			finishWithResult();
		}
		return false;
	}
	
	/**
	 * Row 0 starts marked, so a fresh list shows one selection before setInitUI runs.
	 */
	private  List<Map<String, Object>> getData() {
		listData = new ArrayList<Map<String, Object>>();
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("text", ResourceUtil.getString(context, R.string.wu));
		map.put("img", R.drawable.setlist_radio_on);
		listData.add(map);
		map = new HashMap<String, Object>();
		map.put("text", ResourceUtil.getString(context, R.string.meitian));
		map.put("img", R.drawable.setlist_radio_off);
		listData.add(map);
		map = new HashMap<String, Object>();
		map.put("text", ResourceUtil.getString(context, R.string.meizhou));
		map.put("img", R.drawable.setlist_radio_off);
		listData.add(map);
		map = new HashMap<String, Object>();
		map.put("text", ResourceUtil.getString(context, R.string.meiyue));
		map.put("img", R.drawable.setlist_radio_off);
		listData.add(map);
		map = new HashMap<String, Object>();
		map.put("text", ResourceUtil.getString(context, R.string.meinian));
		map.put("img", R.drawable.setlist_radio_off);
		listData.add(map);
		return listData;
	}

}
