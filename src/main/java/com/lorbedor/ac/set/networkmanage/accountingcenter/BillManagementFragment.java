/*
 * Keeps one growing list of bills that the ListView shows through the inner adapter, and fills it
 * with LoadTask. LoadTask fetches one page of PAGE_SIZE bills in the background, then on the main
 * thread either replaces the list (page 1) or appends to it (later pages). The date range and the
 * last loaded page sit in fields that every new load reads. Picking dates, or an OK result from a
 * bill screen, therefore restarts at page 1 with the current range, while the footer row asks for
 * pageIndex + 1.
 */
package com.lorbedor.ac.set.networkmanage.accountingcenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lorbedor.BaseAsyncTask;
import com.lorbedor.BaseFragment;
import com.lorbedor.R;
import com.lorbedor.model.AllResult;
import com.lorbedor.model.json.Bill;
import com.lorbedor.modelutil.ApiRequest;
import com.lorbedor.modelutil.JsonListParser;
import com.lorbedor.util.NumberFormatUtil;
import com.lorbedor.util.ResourceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The accounting centre's bills (/mdprivate/appbilling/getBills), page by page, optionally between
 * two dates (picked on DatePickerActivity). A tap opens the bill; the list loads again when a bill
 * comes back paid or closed.
 */
public class BillManagementFragment extends BaseFragment implements AdapterView.OnItemClickListener {

	/**
	 * Request codes tell the two screens apart; only REQUEST_DATES is checked in onActivityResult,
	 * since any OK result reloads page 1.
	 */
	private static final int REQUEST_DATES = 1;
	private static final int REQUEST_BILL = 2;
	/**
	 * A reply shorter than this is taken as the last page and hides the footer; with 20, a full
	 * reply of 20 keeps it shown even if nothing follows, and the next tap just gets an empty
	 * page.
	 */
	private static final int PAGE_SIZE = 20;

	private final List<Bill> bills = new ArrayList<Bill>();
	private BillAdapter adapter;
	private View progress;
	private View footer;
	/**
	 * Empty means no bound: empty dates are left out of the query rather than sent blank.
	 */
	private String startDate = "";
	private String endDate = "";
	/**
	 * Last page that loaded successfully; it only moves in onPostExecute, so a failed load-more
	 * leaves it unchanged and the next tap asks for the same page again.
	 */
	private int pageIndex = 1;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		setContentViewMy(inflater, R.layout.gen1_fragment_bills);
		progress = view.findViewById(R.id.home_progress);
		view.findViewById(R.id.gen1_bills_dates_tv).setOnClickListener(this);
		ListView list = (ListView) view.findViewById(R.id.gen1_list);
		footer = View.inflate(context, R.layout.listitem_button2, null);
		((TextView) footer.findViewById(R.id.listview_button_TextView)).setText(R.string.load_more);
		footer.setOnClickListener(this);
		footer.setVisibility(View.GONE);
		// Added before setAdapter, as older ListView versions require; with null data and not
		// selectable, its taps go to onClick and not to onItemClick.
		list.addFooterView(footer, null, false);
		adapter = new BillAdapter();
		list.setAdapter(adapter);
		list.setOnItemClickListener(this);
		// First load: page 1 with no date range.
		new LoadTask(1).execute(new String[0]);
		return view;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.gen1_bills_dates_tv) {
			Intent intent = new Intent(context, DatePickerActivity.class);
			intent.putExtra("startDate", startDate);
			intent.putExtra("endDate", endDate);
			startActivityForResult(intent, REQUEST_DATES);
		} else if (v == footer) {
			new LoadTask(pageIndex + 1).execute(new String[0]);
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View row, int position, long id) {
		// The footer's position yields its null data, so the instanceof check ignores anything
		// that is not a Bill.
		Object item = parent.getItemAtPosition(position);
		if (item instanceof Bill) {
			Intent intent = new Intent(context, BillDetailsActivity.class);
			intent.putExtra("bill", (Bill) item);
			startActivityForResult(intent, REQUEST_BILL);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled screen changes nothing; for an OK result from either screen the list reloads
		// from page 1 below.
		if (resultCode != Activity.RESULT_OK) {
			return;
		}
		if (requestCode == REQUEST_DATES && data != null) {
			// A missing extra becomes an empty string so the field keeps its no-bound meaning;
			// with only a start date returned the label reads the start date followed by " ~ ".
			startDate = data.getStringExtra("startDate") == null ? "" : data.getStringExtra("startDate");
			endDate = data.getStringExtra("endDate") == null ? "" : data.getStringExtra("endDate");
			((TextView) view.findViewById(R.id.gen1_bills_dates_tv)).setText(
					TextUtils.isEmpty(startDate) && TextUtils.isEmpty(endDate) ? getString(R.string.riqishaixuan) : startDate + " ~ " + endDate);
		}
		// Runs for both request codes, so a bill paid or closed on its own screen shows its new
		// state.
		new LoadTask(1).execute(new String[0]);
	}

	/** Loads a page of bills. */
	class LoadTask extends BaseAsyncTask<String, Object, AllResult<Bill>> {
		private final int page;

		LoadTask(int page) {
			this.page = page;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			if (!isCancelled()) {
				progressView = progress;
				progress.setVisibility(View.VISIBLE);
			}
		}

		@Override
		protected AllResult<Bill> doInBackground(String... params) {
			// The query reads the fragment's fields when the task runs, so it uses the date range
			// in force at that moment.
			Map<String, String> query = new HashMap<String, String>();
			query.put("pageIndex", String.valueOf(page));
			query.put("pageSize", String.valueOf(PAGE_SIZE));
			if (!TextUtils.isEmpty(startDate)) {
				query.put("startDate", startDate);
			}
			if (!TextUtils.isEmpty(endDate)) {
				query.put("endDate", endDate);
			}
			return ApiRequest.request(ResourceUtil.buildUrl("/mdprivate/appbilling/getBills", query), new JsonListParser<Bill>() {
				@Override
				public List<Bill> parseItems(String json) throws Exception {
					// Only the list under the reply's "bills" key becomes Bill objects.
					return listUnder(json, "bills", Bill.class);
				}
			});
		}

		@Override
		protected void onPostExecute(AllResult<Bill> result) {
			super.onPostExecute(result);
			// Nothing changes on an error, a missing list or a destroyed view, so pageIndex keeps
			// its old value.
			if (hasError(context, result) || result.list == null || view == null) {
				return;
			}
			pageIndex = page;
			// Page 1 replaces the list; any later page is appended to it.
			if (page == 1) {
				bills.clear();
			}
			bills.addAll(result.list);
			footer.setVisibility(result.list.size() >= PAGE_SIZE ? View.VISIBLE : View.GONE);
			adapter.notifyDataSetChanged();
			// The empty view shows only when no bill is loaded at all, not when a later page comes
			// back empty.
			view.findViewById(R.id.gen1_empty).setVisibility(bills.isEmpty() ? View.VISIBLE : View.GONE);
		}
	}

	/** Rows of bills: what it was for, when, the amount and whether it is paid. */
	class BillAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return bills.size();
		}

		@Override
		public Bill getItem(int position) {
			return bills.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View row = convertView != null ? convertView : View.inflate(context, R.layout.gen1_item_text, null);
			Bill bill = getItem(position);
			// The row layout is shared with other lists, so its avatar is hidden here.
			row.findViewById(R.id.gen1_item_avatar).setVisibility(View.GONE);
			((TextView) row.findViewById(R.id.gen1_item_title)).setText(bill.remark);
			((TextView) row.findViewById(R.id.gen1_item_subtitle)).setText(bill.createTime);
			((TextView) row.findViewById(R.id.gen1_item_extra)).setText(NumberFormatUtil.getFormat().format(bill.price)
					+ (bill.status == 1 ? "  " + getString(R.string.wait_pay) : ""));
			return row;
		}
	}
}
