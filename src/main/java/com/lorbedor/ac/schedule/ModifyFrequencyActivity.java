/*
 * Edits the repeat interval of the shared AccountManager.recurRule and, when its frequency is "2",
 * the weekdays it repeats on. setInitUI loads the interval into the text field. For frequency "2"
 * it also builds a seven-row list whose checked rows come from the rule's comma-separated week_day
 * string. RepeatDayAdapter keeps the checked rows in checkedItems, keyed by zero-based row index.
 * finishWithResult turns those keys back into one-based day numbers when the user leaves by back
 * or the left button.
 */
package com.lorbedor.ac.schedule;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lorbedor.AccountManager;
import com.lorbedor.BaseActivity;
import com.lorbedor.R;
import com.lorbedor.util.ResourceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class ModifyFrequencyActivity extends BaseActivity implements View.OnClickListener{
	
	private ImageView leftButton;
	private TextView rightButton;
	private TextView middleTitle;
	private EditText editText;
	private ListView listView;
	private int balanceIndex = 0;
	
	List<Map<String, Object>> listData;
	
	RepeatDayAdapter adapter;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.m_layout_sch_modify_frequency);
		findViews();

	}

	private void findViews() {
		leftButton = (ImageView) findViewById(R.id.leftButton);
		leftButton.setOnClickListener(this);
		rightButton = (TextView) findViewById(R.id.rightButton);
		rightButton.setVisibility(View.GONE);
		middleTitle = (TextView) findViewById(R.id.middleTitle);
		editText = (EditText) findViewById(R.id.sch_modify_frequency_et);
		listView = (ListView) findViewById(R.id.sch_modify_repeat_lv);
		
		setInitUI();
		middleTitle.setText(ResourceUtil.getString(context, R.string.shezhizhongfu));
	}
	
	private void setInitUI(){
		// Any frequency other than "2" hides the day list and creates no adapter, so any code
		// below that uses adapter must sit behind the same "2" check.
		if(AccountManager.recurRule != null && !"2".equals(AccountManager.recurRule.getFrequency())){
			listView.setVisibility(View.GONE);
		}else if(AccountManager.recurRule != null && "2".equals(AccountManager.recurRule.getFrequency())){
			List<Map<String, Object>> data = getData();
			adapter = new RepeatDayAdapter(this, data);
			if(!TextUtils.isEmpty(AccountManager.recurRule.getWeek_day())){
				// Each day number maps to row day-1; for example, week_day "1,3" checks rows 0 and
				// 2. The map values are empty placeholders because only the keys mark a row as
				// checked. A non-numeric piece throws NumberFormatException.
				String[] days = AccountManager.recurRule.getWeek_day().split(",");
				for(int i = 0; i < days.length; i++){
					int position = Integer.parseInt(days[i]);
					Map<String, Object> map = new HashMap<String, Object>();
					adapter.getCheckedItems().put(position - 1, map);
				}
			}
			listView.setAdapter(adapter);
		}
		if(AccountManager.recurRule != null){
			editText.setText(AccountManager.recurRule.getInterval());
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
		String fre = editText.getText().toString();
		int i;
		try{
			i = Integer.parseInt(fre);
		}catch(Exception e){
			// Empty or non-numeric text stores an interval of 1.
			i = 1;
		}
		if(AccountManager.recurRule != null){
			AccountManager.recurRule.setInterval(i+"");
		}
		
		if(AccountManager.recurRule != null && "2".equals(AccountManager.recurRule.getFrequency())){
			String weekDay = "";
			// checkedItems is a TreeMap, so days come out in ascending order whatever order they
			// were ticked in; rows 2 and 0 give "1,3,".
			if(adapter.getCheckedItems()!=null && adapter.getCheckedItems().keySet()!=null && adapter.getCheckedItems().keySet().size()>0){
				for (Iterator<Integer> iterator = adapter.getCheckedItems().keySet().iterator(); iterator.hasNext();) {
					int position = iterator.next();
					int day = position + 1;
					weekDay = weekDay + day + ",";
				}
			}else{
				// With no day ticked, the rule falls back to day "1".
				weekDay = "1" + ",";
			}
			// Drops the trailing comma, so "1,3," becomes "1,3"; the string is never empty here
			// because both branches end it with a comma.
			weekDay = weekDay.substring(0, weekDay.length()-1);
			AccountManager.recurRule.setWeek_day(weekDay);
		}
		
		Intent intent = new Intent();
		// The intent carries nothing; the caller reads the result from AccountManager.recurRule.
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
	 * Seven rows in fixed order; the row index plus one is the day number stored in week_day.
	 */
	private  List<Map<String, Object>> getData() {
		listData = new ArrayList<Map<String, Object>>();
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("text", ResourceUtil.getString(context, R.string.zhouyi));
		map.put("img", R.drawable.setlist_radio_on);
		listData.add(map);
		map = new HashMap<String, Object>();
		map.put("text", ResourceUtil.getString(context, R.string.zhouer));
		map.put("img", R.drawable.setlist_radio_off);
		listData.add(map);
		map = new HashMap<String, Object>();
		map.put("text", ResourceUtil.getString(context, R.string.zhousan));
		map.put("img", R.drawable.setlist_radio_off);
		listData.add(map);
		map = new HashMap<String, Object>();
		map.put("text", ResourceUtil.getString(context, R.string.zhousi));
		map.put("img", R.drawable.setlist_radio_off);
		listData.add(map);
		map = new HashMap<String, Object>();
		map.put("text", ResourceUtil.getString(context, R.string.zhouwu));
		map.put("img", R.drawable.setlist_radio_off);
		listData.add(map);
		map = new HashMap<String, Object>();
		map.put("text", ResourceUtil.getString(context, R.string.zhouliu));
		map.put("img", R.drawable.setlist_radio_off);
		listData.add(map);
		map = new HashMap<String, Object>();
		map.put("text", ResourceUtil.getString(context, R.string.zhouri));
		map.put("img", R.drawable.setlist_radio_off);
		listData.add(map);
		return listData;
	}
	
	public class RepeatDayAdapter extends BaseAdapter{
		private Activity activity;
		private List<Map<String, Object>> items;
		
		/**
		 * Keys are zero-based row positions, and the presence of a key is what marks a row as
		 * checked.
		 */
		Map<Integer, Map<String, Object>> checkedItems = new TreeMap<Integer, Map<String, Object>>();
		RepeatDayAdapter(Activity activity,List<Map<String, Object>> data){
			this.activity = activity;
			this.items = data;
		}
		@Override
		public int getCount() {
			return items.size();
		}
		
		public Map<Integer, Map<String, Object>> getCheckedItems(){
			return checkedItems;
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
			DayViewHolder holder = new DayViewHolder();;
			if (convertView == null) {
				convertView = LayoutInflater.from(activity).inflate(R.layout.sch_modify_item_frequency, null);
				holder.titleView = (TextView) convertView.findViewById(R.id.sch_modify_item_tv);
				holder.checkBox = (CheckBox) convertView.findViewById(R.id.sch_modify_item_cb);
				convertView.setTag(holder);
			} else {
				holder = (DayViewHolder) convertView.getTag();
			}
			// The listener is rebound on every bind because a recycled row can show a different
			// position.
			holder.checkBox.setOnClickListener(new DayCheckClickListener(this, position));
			holder.titleView.setText((String) items.get(position).get("text"));
			// The checkbox is reset from checkedItems each time, since a recycled view would
			// otherwise keep the previous row's state.
			if(checkedItems.get(position) != null){
				holder.checkBox.setChecked(true);
			}else{
				holder.checkBox.setChecked(false);
			}
			return convertView;
		}
	}
	
	
	static class DayViewHolder {
		public TextView titleView;
		public CheckBox checkBox;
	}

}
