/*
 * Loads the fixed company data once on start and turns its geographies or industries into a
 * two-level browse, with the state kept in a few activity fields. type must be read before
 * initViewData and setListener, because the toolbar title, the data callback and every click
 * listener branch on it. The child adapters keep no list of their own: they read groupLocation or
 * groupIndusty, which the parent click assigns just before it creates the adapter. status records
 * which list is visible, so the toolbar's left button knows whether to step back to the top level
 * or to close the screen.
 */
package com.lorbedor.app.networkmanage;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lorbedor.R;
import com.lorbedor.app.common.ApiUrls;
import com.lorbedor.app.common.BaseActivity;
import com.lorbedor.app.models.CompanyInfo;
import com.lorbedor.app.models.Geographies;
import com.lorbedor.app.models.Industries;
import com.lorbedor.app.networkmanage.request.NetworkRequest;
import com.dalteza.log.L;

import java.util.List;

/**
 * Picker for either a location or an industry, chosen by the "type" extra. Top-level entries show
 * in parentListView; tapping one switches to an expandable list of its Children. The chosen leaf
 * is returned under "location" or "industry" with RESULT_OK.
 */
public class LocationIndustryListActivity extends BaseActivity {
    /**
     * Second level: the groups are the Children of the tapped top-level entry, and each group's
     * own Children are its child rows.
     */
    protected ExpandableListView childListView;
    protected ListView parentListView;

    /**
     * Only the pair of adapters that matches type is ever created; the other two stay null.
     */
    protected LocationListAdapter parentLocationAdapter;
    protected LocationExpandableAdapter childLocationAdapter;
    protected IndustryListAdapter parentIndustyAdapter;
    protected IndustryExpandableAdapter childIndustyAdapter;
    /**
     * TYPE_LOCATION or TYPE_INDUSTRY from the launch intent. An absent extra gives 0, which
     * matches no case, so no list adapter is ever set.
     */
    protected int type;
    protected boolean isShow = false;
    /**
     * groupLocation holds the second level now on screen; locationList is the whole top level from
     * the server.
     */
    protected List<Geographies> groupLocation, locationList;
    /**
     * groupIndusty holds the second level now on screen; industryList is the whole top level from
     * the server.
     */
    protected List<Industries> groupIndusty, industryList;
    protected View progressBar;
    /**
     * Reused for whichever result is returned last.
     */
    protected Intent intent;
    /**
     * The TYPE_ values match the "type" extra; the VIEW_ values are the only ones showListView
     * writes into status.
     */
    protected final static int TYPE_LOCATION = 1,
            TYPE_INDUSTRY = 2,
            VIEW_PARENT = 101,
            VIEW_CHILD = 102;
    /**
     * Starts at 0, which is neither view state, so the left button does nothing until data has
     * arrived and the parent list is shown.
     */
    protected int status;
    private NetworkRequest mGetDataEngine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location_industry_list);
        // The extra is read before initView, initViewData and setListener run.
        type = getIntent().getIntExtra("type", 0);
        initView();
        initViewData();
        setListener();
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        initToolBar();
        progressBar = findViewById(R.id.home_progress);
        childListView = (ExpandableListView) findViewById(R.id.listView_child);
        // Removes the default expand indicator; rows show their own arrow_img instead, and only
        // for entries that have Children.
        childListView.setGroupIndicator(null);
        parentListView = (ListView) findViewById(R.id.listView_parent);
    }

    /**
     * Sets the title for the mode, builds the fixed-data request and passes it to the inherited
     * get. No list has an adapter until onRequestSuccess runs.
     */
    protected void initViewData() {
        switch (type) {
            case TYPE_LOCATION:
                mToolbar.setTitle(R.string.select_city);
                break;
            case TYPE_INDUSTRY:
                mToolbar.setTitle(R.string.select_industry);
                break;
        }
        setGetDataRequestEngine();
        get(mGetDataEngine);
    }

    @Override
    public void setListener() {
        // Copies the tapped entry's Children into the shared group field before the expandable
        // adapter is built, because that adapter reads the field for every count and row. A new
        // adapter is created on each tap.
        parentListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                switch (type) {
                    case TYPE_LOCATION:
                        groupLocation = parentLocationAdapter.locations.get(position).Children;
                        childLocationAdapter = new LocationExpandableAdapter(context);
                        childListView.setAdapter(childLocationAdapter);
                        // The title becomes the entry's name; onClick restores the mode's default
                        // title when the user goes back.
                        mToolbar.setTitle(parentLocationAdapter.locations.get(position).Name);
                        break;
                    case TYPE_INDUSTRY:
                        groupIndusty = parentIndustyAdapter.industries.get(position).Children;
                        childIndustyAdapter = new IndustryExpandableAdapter(context);
                        childListView.setAdapter(childIndustyAdapter);
                        mToolbar.setTitle(parentIndustyAdapter.industries.get(position).Name);
                        break;
                }
                showListView(VIEW_CHILD);
            }
        });
        // Every handled path returns true, so the list's own expand handling never runs and
        // expansion is driven only here. An expanded group collapses, a group with Children
        // expands, and a group without Children is itself the final choice. For example, a
        // second-level entry with 3 Children expands to show them, while one with 0 Children is
        // returned at once.
        childListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                if (childListView.isGroupExpanded(groupPosition)) {
                    childListView.collapseGroup(groupPosition);
                    return true;
                }
                switch (type) {
                    case TYPE_LOCATION:
                        if (groupLocation.get(groupPosition).Children.size() > 0) {
                            childListView.expandGroup(groupPosition);
                            return true;
                        } else {
                            intent = new Intent().putExtra("location", groupLocation.get(groupPosition));
                            setResult(RESULT_OK, intent);
                            finish();
                            return true;
                        }

                    case TYPE_INDUSTRY:
                        if (groupIndusty.get(groupPosition).Children.size() > 0) {
                            childListView.expandGroup(groupPosition);
                            return true;
                        } else {
                            intent = new Intent().putExtra("industry", groupIndusty.get(groupPosition));
                            setResult(RESULT_OK, intent);
                            finish();
                            return true;
                        }
                }
                // Reached only when type matches neither mode.
                return false;
            }
        });
        // A third-level row is always a leaf, since only two levels are browsed, so tapping one
        // returns it as the result.
        childListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {
            @Override
            public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
                switch (type) {
                    case TYPE_LOCATION:
                        intent = new Intent().putExtra("location", groupLocation.get(groupPosition).Children.get(childPosition));
                        setResult(RESULT_OK, intent);
                        finish();
                        break;
                    case TYPE_INDUSTRY:
                        intent = new Intent().putExtra("industry", groupIndusty.get(groupPosition).Children.get(childPosition));
                        setResult(RESULT_OK, intent);
                        finish();
                        break;
                }
                return true;
            }
        });
    }


    /**
     * Makes exactly one of the two lists visible and records which one in status, which onClick
     * reads for the left button. The parameter shadows the field, so the field is written through
     * this.
     */
    protected void showListView(int status) {
        switch (status) {
            case VIEW_PARENT:
                this.status = VIEW_PARENT;
                parentListView.setVisibility(View.VISIBLE);
                childListView.setVisibility(View.GONE);
                break;
            case VIEW_CHILD:
                this.status = VIEW_CHILD;
                parentListView.setVisibility(View.GONE);
                childListView.setVisibility(View.VISIBLE);

                break;

        }

    }


    @Override
    public void onClick(View view) {
        // Only the toolbar's left button is handled. At the top level it closes without setting a
        // result. At the second level it returns to the top level and restores the mode's default
        // title, which the parent click had replaced with the entry name.
        switch (view.getId()) {
            case R.id.leftButtonIV:
                switch (status) {
                    case VIEW_PARENT:
                        finish();
                        break;
                    case VIEW_CHILD:
                        showListView(VIEW_PARENT);
                        mToolbar.setTitle(type == TYPE_INDUSTRY ? R.string.select_industry : R.string.select_city);
                        break;
                }
                break;
        }
    }

    /**
     * Top-level adapter for geographies. Positions map one-to-one onto the list, and the parent
     * click reads its locations field to find the tapped entry.
     */
    class LocationListAdapter extends BaseAdapter {
        protected List<Geographies> locations;
        protected Geographies location;
        protected Context context;
        /**
         * Kept as a field but only meaningful within a single getView call.
         */
        protected LocationHolder holder;

        public LocationListAdapter(Context context, List<Geographies> locations) {
            this.context = context;
            this.locations = locations;
        }

        @Override
        public int getCount() {
            return locations.size();
        }

        @Override
        public Object getItem(int position) {
            return locations.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows carry their holder in the view tag, so findViewById runs only for
            // newly inflated rows.
            if (convertView == null) {
                holder = new LocationHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout
                                .listitem_only_textview,
                        null);
                holder.nameText = (TextView) convertView.findViewById(R.id.name_tv);
                holder.arrowImage = (ImageView) convertView.findViewById(R.id.arrow_img);
                convertView.setTag(holder);
            } else {
                holder = (LocationHolder) convertView.getTag();
            }
            location = locations.get(position);
            holder.nameText.setText(location.Name);
            // The arrow marks entries that can be opened; an entry with an empty Children list
            // shows none.
            if (location.Children.size() > 0) {
                holder.arrowImage.setVisibility(View.VISIBLE);
            } else {
                holder.arrowImage.setVisibility(View.GONE);
            }
            return convertView;
        }

        class LocationHolder {
            TextView nameText;
            ImageView arrowImage;
        }
    }

    /**
     * Has no data of its own: every method reads the activity's groupLocation, so that field must
     * be set before this adapter is attached and must not change while it is shown.
     */
    class LocationExpandableAdapter extends BaseExpandableListAdapter {
        protected Context context;
        protected LocationGroupHolder groupHolder;

        public LocationExpandableAdapter(Context context) {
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

        /**
         * Ids are plain positions, and hasStableIds reports false to match.
         */
        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
                                 ViewGroup parent) {
            if (convertView == null) {
                groupHolder = new LocationGroupHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout
                                .listitem_only_textview, null);
                groupHolder.nameText = (TextView) convertView.findViewById(R.id.name_tv);
                groupHolder.arrowImage = (ImageView) convertView.findViewById(R.id.arrow_img);
                convertView.setTag(groupHolder);
            } else {
                groupHolder = (LocationGroupHolder) convertView.getTag();
            }
            groupHolder.nameText.setText(groupLocation.get(groupPosition).Name);
            if (groupLocation.get(groupPosition).Children.size() > 0) {
                groupHolder.arrowImage.setVisibility(View.VISIBLE);
            } else {
                groupHolder.arrowImage.setVisibility(View.GONE);
            }
            return convertView;
        }

        /**
         * Inflates a new row on every call instead of reusing convertView. It sets a background
         * colour that differs from group rows, and leaves arrow_img as the layout defines it.
         */
        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
                                 View convertView, ViewGroup parent) {
            View v = LayoutInflater.from(context).inflate(R.layout
                            .listitem_only_textview,
                    null);
            v.setBackgroundResource(R.color.text_gray_light_more);
            TextView textView = (TextView) v.findViewById(R.id.name_tv);
            textView.setText(groupLocation.get(groupPosition).Children.get(childPosition).Name);
            return v;
        }

        /**
         * Children must be selectable, or the list treats them as disabled and onChildClick never
         * fires.
         */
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
     * Same row binding as LocationListAdapter, but over Industries; the parent click reads its
     * industries field.
     */
    class IndustryListAdapter extends BaseAdapter {
        protected List<Industries> industries;
        protected Industries industry;
        protected Context context;
        protected IndustryHolder holder;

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
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                holder = new IndustryHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout
                                .listitem_only_textview,
                        null);
                holder.nameText = (TextView) convertView.findViewById(R.id.name_tv);
                holder.arrowImage = (ImageView) convertView.findViewById(R.id.arrow_img);
                convertView.setTag(holder);
            } else {
                holder = (IndustryHolder) convertView.getTag();
            }
            industry = industries.get(position);
            L.i(industry.Name);
            holder.nameText.setText(industry.Name);
            if (industry.Children.size() > 0) {
                holder.arrowImage.setVisibility(View.VISIBLE);
            } else {
                holder.arrowImage.setVisibility(View.GONE);
            }
            return convertView;
        }

        class IndustryHolder {
            TextView nameText;
            ImageView arrowImage;
        }
    }

    /**
     * Mirrors LocationExpandableAdapter but reads groupIndusty, which must be set before this
     * adapter is attached.
     */
    class IndustryExpandableAdapter extends BaseExpandableListAdapter {
        protected Context context;
        protected IndustryGroupHolder groupHolder;

        public IndustryExpandableAdapter(Context context) {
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
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
                                 ViewGroup parent) {
            if (convertView == null) {
                groupHolder = new IndustryGroupHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout
                                .listitem_only_textview, null);
                groupHolder.nameText = (TextView) convertView.findViewById(R.id.name_tv);
                groupHolder.arrowImage = (ImageView) convertView.findViewById(R.id.arrow_img);
                convertView.setTag(groupHolder);
            } else {
                groupHolder = (IndustryGroupHolder) convertView.getTag();
            }
            groupHolder.nameText.setText(groupIndusty.get(groupPosition).Name);
            if (groupIndusty.get(groupPosition).Children.size() > 0) {
                groupHolder.arrowImage.setVisibility(View.VISIBLE);
            } else {
                groupHolder.arrowImage.setVisibility(View.GONE);
            }
            return convertView;
        }

        /**
         * Like the location version, this inflates a fresh child row each time and gives it the
         * lighter child background.
         */
        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
                                 View convertView, ViewGroup parent) {
            View v = LayoutInflater.from(context).inflate(R.layout
                            .listitem_only_textview,
                    null);
            v.setBackgroundResource(R.color.text_gray_light_more);
            TextView textView = (TextView) v.findViewById(R.id.name_tv);
            textView.setText(groupIndusty.get(groupPosition).Children.get(childPosition).Name);
            return v;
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
     * Builds the fixed-data request with its response parsed as CompanyInfo; its request key is
     * what onRequestSuccess compares the callback id with.
     */
    private void setGetDataRequestEngine() {
        mGetDataEngine = new NetworkRequest.Builder()
                .setUrl(ApiUrls.getUrl("/company/getFixedData"))
                .setModelClass(CompanyInfo.class)
                .build();
    }

    /**
     * Ignores null results and replies to other requests. Otherwise it picks geographies or
     * industries by type, attaches a new top-level adapter and shows the parent list, which also
     * moves status off 0 so the left button starts to work.
     */
    @Override
    public void onRequestSuccess(String id, Object result, int page) {
        super.onRequestSuccess(id, result, page);
        if (result == null || mGetDataEngine == null)
            return;
        if (id.equals(mGetDataEngine.getRequestKey())) {
            CompanyInfo info = (CompanyInfo) result;
            switch (type) {
                case TYPE_LOCATION:
                    locationList = info.geographies;
                    parentLocationAdapter = new LocationListAdapter(context,
                            locationList);
                    parentListView.setAdapter(parentLocationAdapter);
                    showListView(VIEW_PARENT);
                    break;
                case TYPE_INDUSTRY:
                    industryList = info.industries;
                    parentIndustyAdapter = new IndustryListAdapter(context,
                            industryList);
                    parentListView.setAdapter(parentIndustyAdapter);
                    showListView(VIEW_PARENT);
                    break;
            }
        }
    }

    @Override
    public boolean isShowLoadingDialog() {
        return true;
    }

}
