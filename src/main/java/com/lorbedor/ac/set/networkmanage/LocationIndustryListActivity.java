/*
 * Lets the user pick one geography or one industry from a tree fetched from the server and returns
 * the pick to the caller as an activity result. The "type" extra read at start decides which tree
 * the whole screen works on. A background task fetches the data, fills the flat top-level ListView
 * and shows it. Tapping an entry with children swaps in an ExpandableListView over that entry's
 * Children, whose groups can expand one level further. Tapping any entry without children puts it
 * in the result intent under "location" or "industry" and finishes. The status field records which
 * list is visible, so the back button can step up one level.
 */
package com.lorbedor.ac.set.networkmanage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ExpandableListView.OnChildClickListener;
import android.widget.ExpandableListView.OnGroupClickListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lorbedor.BaseActivity;
import com.lorbedor.BaseAsyncTask;
import com.lorbedor.R;
import com.lorbedor.model.AllResult;
import com.lorbedor.model.json.CompanyInfo;
import com.lorbedor.model.json.Geographies;
import com.lorbedor.model.json.Industries;
import com.lorbedor.modelutil.ApiDataUtil;
import com.lorbedor.modelutil.ApiDataUtilParams;
import com.lorbedor.util.LogUtil;
import com.lorbedor.util.ResourceUtil;

import java.util.List;
import java.util.Map;

/**
 * 选择城市列表或行业列表
 */
public class LocationIndustryListActivity extends BaseActivity{

	/**
	 * Values of the "type" extra. Any other value, including the default 0, leaves the title unset
	 * and matches no case in any type switch, so no list is ever filled.
	 */
	protected static final int TYPE_LOCATION = 1;
	protected static final int TYPE_INDUSTRY = 2;
	
	protected ImageView leftButton;
	protected TextView rightButton;
	protected TextView title;
	protected ExpandableListView childListView;
	protected ListView parentListView;
	protected View progressBar;
	protected Intent intent;
	/**
	 * Set only by showListView. It is 0 until the data arrives, so until then the back button
	 * matches neither case and does nothing.
	 */
	protected int type;
	protected int status;
	
	/**
	 * locationList and industryList hold the top level from the server. groupLocation and
	 * groupIndusty hold the Children of the top-level entry the user opened, and they back the
	 * expandable adapters.
	 */
	protected List<Geographies> locationList;
	protected List<Industries> industryList;
	protected List<Geographies> groupLocation;
	protected List<Industries> groupIndusty;
	
	protected IndustryListAdapter parentIndustyAdapter;
	protected LocationListAdapter parentLocationAdapter;
	protected IndustryGroupAdapter childIndustyAdapter;
	protected LocationGroupAdapter childLocationAdapter;

	/**
	 * The two states of status: the top-level ListView is shown, or the ExpandableListView over
	 * one entry's children.
	 */
	protected static final int VIEW_PARENT = 101;
	protected static final int VIEW_CHILD = 102;
	protected boolean isShow = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_location_industry_list);
		type = getIntent().getIntExtra("type", 0);
		initView();
		initViewData();
		setListener();
	}

	protected void initView() {
		
		leftButton = (ImageView) findViewById(R.id.leftButtonIV);
		rightButton = (TextView) findViewById(R.id.rightButtonTV);
		title = (TextView) findViewById(R.id.titleTV);
		findViewById(R.id.rightButtonIV).setVisibility(View.GONE);
		progressBar = findViewById(R.id.home_progress);
		
		childListView = (ExpandableListView) findViewById(R.id.listView_child);
		childListView.setGroupIndicator(null);
		parentListView = (ListView) findViewById(R.id.listView_parent);
	}

	protected void initViewData() {
		switch (type) {
		case TYPE_LOCATION:
			title.setText(R.string.xuanzechengshi);
			break;
		case TYPE_INDUSTRY:
			title.setText(R.string.xuanzehangye);
			break;
		}

		// The load runs asynchronously. Until it completes, parentListView has no adapter, so no
		// item clicks can reach the listeners set below.
		LoadFixedDataTask task = new LoadFixedDataTask();
		task.execute();
	
	}

	protected void setListener() {
		
		leftButton.setOnClickListener(this);
		parentListView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View view, int i,
					long arg3) {
				ImageView arrowImage;
				switch (type) {
				case TYPE_LOCATION:
					// The holder's arrow visibility was set by LocationListAdapter from
					// Children.size(), and it chooses between drilling down and picking. An entry
					// with 3 children shows the arrow and opens the child list; an entry with 0
					// children is returned at once.
					arrowImage = ((LocationListAdapter.LocationItemHolder)view.getTag()).arrowImage;
					if(arrowImage.getVisibility() == View.VISIBLE){
						// This must be assigned before the adapter is created, because
						// LocationGroupAdapter reads groupLocation directly on every call rather
						// than holding its own list.
						groupLocation = locationList.get(i).Children; 
						childLocationAdapter = new LocationGroupAdapter(context);
						childListView.setAdapter(childLocationAdapter);
						showListView(VIEW_CHILD);
						title.setText(locationList.get(i).Name);
					} else {
						// This local intent shadows the field of the same name; only the local one
						// is passed to setResult.
						Intent intent = new Intent();
						intent.putExtra("location", locationList.get(i));
						setResult(RESULT_OK, intent);
						finish();
					} 
					break;
				case TYPE_INDUSTRY:
					arrowImage = ((IndustryListAdapter.IndustryItemHolder)view.getTag()).arrowImage;
					if(arrowImage.getVisibility() == View.VISIBLE){
						// Same order as the location branch: groupIndusty must be set before
						// IndustryGroupAdapter, which reads it directly, is attached.
						groupIndusty = industryList.get(i).Children; 
						childIndustyAdapter = new IndustryGroupAdapter(context);
						childListView.setAdapter(childIndustyAdapter);
						showListView(VIEW_CHILD);
						title.setText(industryList.get(i).Name);
					} else {
						Intent intent = new Intent();
						intent.putExtra("industry", industryList.get(i));
						setResult(RESULT_OK, intent);
						finish();
					} 
					break;
				}
			}
		});
		
		childListView.setOnGroupClickListener(new OnGroupClickListener() {

			@Override
			public boolean onGroupClick(ExpandableListView arg0, View view,
					int pos, long arg3) {
				// Returning true marks the click as handled. A group with children returns false,
				// so ExpandableListView expands or collapses it as usual. A leaf group is returned
				// as the result, and the default handling is skipped.
				boolean expend = false;
				ImageView arrowImage;
				switch (type) {
				case TYPE_LOCATION:
					arrowImage = ((LocationGroupAdapter.LocationGroupHolder)view.getTag()).arrowImage;
					if(arrowImage.getVisibility() == View.VISIBLE){
						// The title follows the tapped group on every tap, collapsing included,
						// and stays until the back button restores it.
						title.setText(groupLocation.get(pos).Name);
					} else {
						Intent intent = new Intent();
						intent.putExtra("location", groupLocation.get(pos));
						setResult(RESULT_OK, intent);
						finish();
						expend = true;
					} 
					break;
				case TYPE_INDUSTRY:
					arrowImage = ((IndustryGroupAdapter.IndustryGroupHolder)view.getTag()).arrowImage;
					if(arrowImage.getVisibility() == View.VISIBLE){
						title.setText(groupIndusty.get(pos).Name);
					} else {
						Intent intent = new Intent();
						intent.putExtra("industry", groupIndusty.get(pos));
						setResult(RESULT_OK, intent);
						finish();
						expend = true;
					} 
					break;
				}
				return  expend;
			}
		});
		
		childListView.setOnChildClickListener(new OnChildClickListener() {
			
			@Override
			public boolean onChildClick(ExpandableListView parent, View v,
					int groupPosition, int childPosition, long id) {
				
				switch (type) {
				case TYPE_LOCATION:
					Intent intent = new Intent();
					// A child sits two levels below the top: top entry, then group, then child.
					// Picking one always finishes, so no deeper level can be browsed here.
					intent.putExtra("location", groupLocation.get(groupPosition).Children.get(childPosition));
					setResult(RESULT_OK, intent);
					finish();
					break;
				case TYPE_INDUSTRY:
					Intent intentI = new Intent();
					intentI.putExtra("industry", groupIndusty.get(groupPosition).Children.get(childPosition));
					setResult(RESULT_OK, intentI);
					finish();
					break;
				}
				
				return true;
			}
		});
	}
	
	/**
	 * Keeps exactly one of the two lists visible and records which one in status. A viewType other
	 * than the two constants changes nothing.
	 */
	protected void showListView(int viewType){
		switch(viewType){
		case VIEW_PARENT:
			status = VIEW_PARENT;
			parentListView.setVisibility(View.VISIBLE);
			childListView.setVisibility(View.GONE);
			break;
		case VIEW_CHILD:
			status = VIEW_CHILD;
			parentListView.setVisibility(View.GONE);
			childListView.setVisibility(View.VISIBLE);
			break;
		}
		
	}

	@Override
	public void onClick(View v) {
		// The back button in the child view returns to the top-level list and restores the type
		// title. In the parent view it closes the screen without calling setResult here.
		switch(v.getId()){
		case R.id.leftButtonIV:
			switch(status){
			case VIEW_PARENT:
				finish();
				break;
			case VIEW_CHILD:
				showListView(VIEW_PARENT);
				title.setText(type == TYPE_INDUSTRY ? R.string.xuanzehangye : R.string.xuanzechengshi);
				break;
			}
			break;
		}
		
	}

	/**
	 * Two-level adapter over groupIndusty: its groups are the opened entry's children, and its
	 * children are their Children. Every Children list must be non-null, since sizes are read
	 * without checks.
	 */
	class IndustryGroupAdapter extends BaseExpandableListAdapter {

		protected Context context;
		/**
		 * Holds the holder for the row being bound in the current getGroupView call; it is
		 * overwritten on every call.
		 */
		protected IndustryGroupHolder holder;
		
		public IndustryGroupAdapter(Context context){
			this.context = context;
		}
		
		@Override
		public int getGroupCount() {
			return groupIndusty.size();
		}

		@Override
		public int getChildrenCount(int groupPosition) {
			return groupIndusty.get(groupPosition).Children.size();
		}

		@Override
		public Object getGroup(int groupPosition) {
			return groupIndusty.get(groupPosition);
		}

		@Override
		public Object getChild(int groupPosition, int childPosition) {
			return groupIndusty.get(groupPosition).Children.get(childPosition);
		}

		@Override
		public long getGroupId(int groupPosition) {
			// Positions serve as IDs, which is why hasStableIds reports false: an ID moves with
			// its row whenever the list changes.
			return groupPosition;
		}

		@Override
		public long getChildId(int groupPosition, int childPosition) {
			return childPosition;
		}

		@Override
		public boolean hasStableIds() {
			return false;
		}

		@Override
		public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup parent) {
			// A recycled view keeps its holder in the tag. The group-click listener also casts
			// that tag to read arrowImage.
			if(view == null){
				holder = new IndustryGroupHolder();
				view = LayoutInflater.from(context).inflate(R.layout.listitem_only_textview, null);
				holder.nameText = (TextView) view.findViewById(R.id.name_tv);
				holder.arrowImage = (ImageView) view.findViewById(R.id.arrow_img);
				view.setTag(holder);
			} else {
				holder = (IndustryGroupHolder) view.getTag();
			}
			holder.nameText.setText(groupIndusty.get(groupPosition).Name);
			// The arrow shows only for groups that have children. This is the flag onGroupClick
			// reads to choose between expanding and returning the group.
			if(groupIndusty.get(groupPosition).Children.size() > 0){
				holder.arrowImage.setVisibility(View.VISIBLE);
			} else {
				holder.arrowImage.setVisibility(View.GONE);
				
			}
			return view;
		}

		@Override
		public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
				View view, ViewGroup parent){
				// Child rows are inflated fresh on every call, with no holder or recycling. A
				// different background marks them apart from group rows.
				view = LayoutInflater.from(context).inflate(R.layout.listitem_only_textview, null);
				view.setBackgroundResource(R.color.text_gray_light_more);
				((TextView) view.findViewById(R.id.name_tv)).setText(groupIndusty.get(groupPosition).Children.get(childPosition).Name);
			return view;
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return true;
		}
		
		class IndustryGroupHolder {
			TextView nameText;
			ImageView arrowImage;
		}

	}
	
	/**
	 * Same structure as IndustryGroupAdapter, but over groupLocation and its Children.
	 */
	class LocationGroupAdapter extends BaseExpandableListAdapter {

		protected Context context;
		protected LocationGroupHolder holder;
		
		public LocationGroupAdapter(Context context){
			this.context = context;
		}
		@Override
		public int getGroupCount() {
			return groupLocation.size();
		}

		@Override
		public int getChildrenCount(int groupPosition) {
			return groupLocation.get(groupPosition).Children.size();
		}

		@Override
		public Object getGroup(int groupPosition) {
			return groupLocation.get(groupPosition);
		}

		@Override
		public Object getChild(int groupPosition, int childPosition) {
			return groupLocation.get(groupPosition).Children.get(childPosition);
		}

		@Override
		public long getGroupId(int groupPosition) {
			return groupPosition;
		}

		@Override
		public long getChildId(int groupPosition, int childPosition) {
			return childPosition;
		}

		@Override
		public boolean hasStableIds() {
			return false;
		}

		@Override
		public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup parent) {
			if(view == null){
				holder = new LocationGroupHolder();
				view = LayoutInflater.from(context).inflate(R.layout.listitem_only_textview, null);
				holder.nameText = (TextView) view.findViewById(R.id.name_tv);
				holder.arrowImage = (ImageView) view.findViewById(R.id.arrow_img);
				view.setTag(holder);
			} else {
				holder = (LocationGroupHolder) view.getTag();
			}
			holder.nameText.setText(groupLocation.get(groupPosition).Name);
			if(groupLocation.get(groupPosition).Children.size() > 0){
				holder.arrowImage.setVisibility(View.VISIBLE);
			} else {
				holder.arrowImage.setVisibility(View.GONE);
				
			}
			return view;
		}

		@Override
		public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View view,
				ViewGroup parent){
				view = LayoutInflater.from(context).inflate(R.layout.listitem_only_textview, null);
				view.setBackgroundResource(R.color.text_gray_light_more);
				((TextView) view.findViewById(R.id.name_tv)).setText(groupLocation.get(groupPosition).Children.get(childPosition).Name);
			return view;
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return true;
		}
		
		class LocationGroupHolder {
			TextView nameText;
			ImageView arrowImage;
		}

	}
	
	/**
	 * Flat adapter for the top-level industries. Unlike the group adapters, it keeps the list
	 * passed at construction.
	 */
	class IndustryListAdapter extends BaseAdapter {

		protected Context context;
		protected List<Industries> industries;
		protected IndustryItemHolder holder;
		protected Industries industry;
		
		public IndustryListAdapter(Context context, List<Industries> industries) {
			this.context = context;
			this.industries = industries;
		}

		@Override
		public int getCount() {
			return industries.size();
		}

		@Override
		public Object getItem(int position) {
			return industries.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View view, ViewGroup parent) {
			if(view == null){
				holder = new IndustryItemHolder();
				view = LayoutInflater.from(context).inflate(R.layout.listitem_only_textview, null);
				holder.nameText = (TextView) view.findViewById(R.id.name_tv);
				holder.arrowImage = (ImageView) view.findViewById(R.id.arrow_img);
				view.setTag(holder);
			} else {
				holder = (IndustryItemHolder) view.getTag();
			}
			// Kept in a field and overwritten for each row, so it only refers to the row currently
			// being bound.
			industry = industries.get(position);
			
			LogUtil.log(industry.Name);
			holder.nameText.setText(industry.Name);
			
			// Row arrow state: shown when the entry has children. The parent list's click listener
			// reads it to decide between drilling down and returning the entry.
			if(industry.Children.size() > 0){
				holder.arrowImage.setVisibility(View.VISIBLE);
			} else {
				holder.arrowImage.setVisibility(View.GONE);
			}
			
			return view;
		}

		class IndustryItemHolder {
			TextView nameText;
			ImageView arrowImage;
		}

	}
	
	/**
	 * Flat adapter for the top-level geographies. It works the same way as IndustryListAdapter.
	 */
	class LocationListAdapter extends BaseAdapter {

		protected Context context;
		protected List<Geographies> geographies;
		protected LocationItemHolder holder;
		protected Geographies geography;
		
		public LocationListAdapter(Context context, List<Geographies> geographies) {
			this.context = context;
			this.geographies = geographies;
		}

		@Override
		public int getCount() {
			return geographies.size();
		}

		@Override
		public Object getItem(int position) {
			return geographies.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View view, ViewGroup parent) {
			if(view == null){
				holder = new LocationItemHolder();
				view = LayoutInflater.from(context).inflate(R.layout.listitem_only_textview, null);
				holder.nameText = (TextView) view.findViewById(R.id.name_tv);
				holder.arrowImage = (ImageView) view.findViewById(R.id.arrow_img);
				view.setTag(holder);
			} else {
				holder = (LocationItemHolder) view.getTag();
			}
			geography = geographies.get(position);
			holder.nameText.setText(geography.Name);

			if(geography.Children.size() > 0){
				holder.arrowImage.setVisibility(View.VISIBLE);
			} else {
				holder.arrowImage.setVisibility(View.GONE);
			}
			
			return view;
		}

		class LocationItemHolder {
			TextView nameText;
			ImageView arrowImage;
		}

	}
	
	/**
	 * Fetches the fixed data on a background thread, then fills the parent list on the UI thread
	 * through onPostExecute and handleResult.
	 */
	class LoadFixedDataTask extends BaseAsyncTask {
		@Override
		protected Object doInBackground(Object[] params) {
			return fetchFixedData();
		}

		@Override
		protected void onPostExecute(Object result) {
			handleResult((AllResult<CompanyInfo>)result);
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Hands progressBar to the base task's progressView field before making it visible.
			this.progressView = progressBar;
			progressBar.setVisibility(View.VISIBLE);
		}
		
		/**
		 * The same request serves both types: it carries no query parameters and parses the reply
		 * as CompanyInfo. handleResult then picks out geographies or industries according to type.
		 */
		protected AllResult<CompanyInfo> fetchFixedData(String... params) {
			StringBuffer url = new StringBuffer();
			url.append(ResourceUtil.getUrl("/company/getFixedData", (Map) null));
			
			ApiDataUtilParams<CompanyInfo> requestParams = new ApiDataUtilParams<CompanyInfo>(
					url.toString(), null, "GET_SSL", context, false,
					CompanyInfo.class);
			AllResult<CompanyInfo> result = ApiDataUtil.request(requestParams);
			LogUtil.log(result.jsonStr);
			LogUtil.log(result.url);
			return result;
		}
		
		protected void handleResult(AllResult<CompanyInfo> result) {
			// onPostExecute is overridden to delegate here, so the base class's post-execute step
			// is invoked from this method.
			super.onPostExecute(result);
			// With no parsed object, only "NO" is logged, and no adapter is attached to either
			// list.
			if (result.object != null) {
				LogUtil.log("OK");
				
				switch (type) {
				case TYPE_LOCATION:
					// A new adapter is built over the freshly loaded list, and the parent view is
					// shown, setting status so the back button works.
					locationList = result.object.geographies;
					parentLocationAdapter = new LocationListAdapter(LocationIndustryListActivity.this.context, locationList);
					parentListView.setAdapter(parentLocationAdapter);
					showListView(VIEW_PARENT);
					break;
				case TYPE_INDUSTRY:
					industryList = result.object.industries;
					parentIndustyAdapter = new IndustryListAdapter(LocationIndustryListActivity.this.context, industryList);
					parentListView.setAdapter(parentIndustyAdapter);
					showListView(VIEW_PARENT);
					break;
				}
			
			} else {
				LogUtil.log("NO");
				
			}
		}
	}
}
