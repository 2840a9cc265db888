/*
 * Lists the app services the account has bought, loaded page by page from the getAppList endpoint.
 * onRefresh runs once at start and again as the list's down-refresh callback, requesting page 1.
 * LoadMoreListener sits on a footer button whose visibility follows whether the last page was
 * full. Each successful response for the current request either replaces the list, when
 * nextPageIndex is 1, or appends to it. The shared list is the adapter's backing data, so
 * notifyDataSetChanged redraws from it.
 */
package com.lorbedor.app.networkmanage.accountingcenter;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lorbedor.R;
import com.lorbedor.app.common.ApiUrls;
import com.lorbedor.app.common.BaseActivity;
import com.lorbedor.app.models.AppForPurchase;
import com.lorbedor.app.networkmanage.entity.EntityRequest;
import com.lorbedor.app.networkmanage.entity.PageParams;
import com.lorbedor.app.networkmanage.request.NetworkRequest;
import com.lorbedor.app.utils.ResUtil;
import com.lorbedor.app.views.DownRefreshListView;
import com.lorbedor.app.views.utils.OnDownRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class PurchasedAppServiceActivity extends BaseActivity implements OnDownRefreshListener{
	NetworkRequest mGetDataRequestEngine;
	DownRefreshListView app_list_lv;
	PurchasedAppAdapter adapter;
	View progressBar;
	/**
	 * Backing list shared with the adapter; it is changed in place and never replaced, so the
	 * adapter keeps seeing the same object.
	 */
	final List<AppForPurchase> list = new ArrayList<AppForPurchase>();
	private EntityRequest mFilterModel;
	View footView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_purchased_app_service);
		initView();
		onRefresh();
	}

	@Override
	public void setListener() {
		
	}

	@Override
	public void initData() {
		
	}

	@Override
	public void initView() {
		findViewById(R.id.global_title0left_iv).setOnClickListener(this);
		findViewById(R.id.global_title0radiogroup_rg).setVisibility(View.GONE);
		findViewById(R.id.global_title0right_iv).setVisibility(View.GONE);
		TextView midtv = (TextView) findViewById(R.id.global_title0middle_tv);
		midtv.setVisibility(View.VISIBLE);
		midtv.setText(R.string.already_bought_app_service);
		progressBar = findViewById(R.id.app_progress_in);
		app_list_lv = (DownRefreshListView) findViewById(R.id.app_list_lv);
		app_list_lv.setOnDownRefreshListener(this);
		adapter = new PurchasedAppAdapter(context, list);
		app_list_lv.setAdapter(adapter);
		app_list_lv.setOnItemClickListener(new ItemClickListener(this));
		footView=getLayoutInflater().inflate(R.layout.listitem_button2, null);
		TextView tv = (TextView) footView.findViewById(R.id.listview_button_TextView);
		tv.setText(ResUtil.getStringRes(R.string.load_more));
		tv.setOnClickListener(new LoadMoreListener(this));
		footView.setVisibility(View.GONE);
		// The footer starts hidden and non-selectable; it is removed after a short page and added
		// again on the next page-1 result.
		app_list_lv.addFooterView(footView,null,false);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.global_title0left_iv:
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	public void onRefresh() {
		setGetDataRequestEngine(1);
		get(mGetDataRequestEngine);
	}

	final void setGetDataRequestEngine(int pageIndex) {
		// The filter model is built once and reused, so every page shares the URL, page size 10
		// and AppList data key; only the page number changes per request.
		if (mFilterModel == null) {
			mFilterModel = new EntityRequest(AppForPurchase.class, List.class);
			mFilterModel.setUrl(ApiUrls.getUrl("/mdprivate/appbilling/getAppList"));
			mFilterModel.setPageParams(new PageParams(1, 10));
			mFilterModel.setDataKey("AppList");
		}
		mGetDataRequestEngine = new NetworkRequest.Builder().entity(mFilterModel).page(pageIndex).build();
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onRequestSuccess(String tag, Object result, int nextPageIndex) {
		super.onRequestSuccess(tag, result, nextPageIndex);
		if (mGetDataRequestEngine != null && tag.equals(mGetDataRequestEngine.getTag())) {
			// The pull-down indicator is ended only for page-1 results.
			if (nextPageIndex == 1) {
				app_list_lv.onRefreshComplete();
			}
			if (result != null) {
				List<AppForPurchase> _list = ((List<AppForPurchase>) result);
				if (nextPageIndex == 1) {
					list.clear();
					// Adds the footer again only when no footer is attached, such as after a short
					// page removed it.
					if(app_list_lv.getFooterViewsCount()==0){
						app_list_lv.addFooterView(footView);
					}
				}
				// A short page means there is nothing more to load
				if(_list.size()<mFilterModel.getPageSize()){
					// With page size 10, a page of 7 items lands here and drops the footer. A page
					// of exactly 10 goes to the else branch and shows the footer, so a final full
					// page still offers load more.
					footView.setVisibility(View.GONE);
					app_list_lv.removeFooterView(footView);
				}else{
					footView.setVisibility(View.VISIBLE);
					
				}
				// Appended after the footer decision; on page 1 the list was cleared first, so it
				// then holds just this page.
				list.addAll(_list);
				adapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	public boolean isShowLoadingDialog() {
		return true;
	}

}
