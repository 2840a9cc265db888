package com.lorbedor.app.networkmanage.accountingcenter;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lorbedor.R;
import com.lorbedor.app.common.ApiUrls;
import com.lorbedor.app.common.BaseFragment;
import com.lorbedor.app.models.Bill;
import com.lorbedor.app.networkmanage.request.NetworkRequest;
import com.lorbedor.app.utils.CoinFormatUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The accounting centre's bills: each bill's note (or order), amount and time; a tap opens its
 * details.
 * The list (/mdprivate/appbilling/getBills) loads each time the page shows.
 */
public class BillManageFragment extends BaseFragment {

    private final List<Bill> bills = new ArrayList<>();
    private BillAdapter adapter;
    private NetworkRequest mGetBillsEngine;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView listView = new ListView(getActivity());
        rootView = listView;
        adapter = new BillAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), BillDetailsActivity.class);
                intent.putExtra("bill", bills.get(position));
                startActivity(intent);
            }
        });
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        loadData();
    }

    @Override
    public void loadData() {
        mGetBillsEngine = new NetworkRequest.Builder()
                .url(ApiUrls.getUrl("/mdprivate/appbilling/getBills"))
                .key("bills")
                .resultType(List.class)
                .model(Bill.class)
                .build();
        executeRequest(mGetBillsEngine);
    }

    @Override
    public void onSuccess(String tag, Object obj, int headerCode) {
        if (mGetBillsEngine != null && tag.equals(mGetBillsEngine.getTag())) {
            bills.clear();
            if (obj != null) {
                bills.addAll((List<Bill>) obj);
            }
            adapter.notifyDataSetChanged();
        }
    }

    private class BillAdapter extends BaseAdapter {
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
            View row = convertView != null ? convertView : View.inflate(getActivity(), R.layout.gen2_item_text, null);
            Bill bill = getItem(position);
            ((TextView) row.findViewById(R.id.gen2_item_title)).setText(bill.remark != null ? bill.remark : bill.orderID);
            ((TextView) row.findViewById(R.id.gen2_item_subtitle)).setText(
                    CoinFormatUtil.getCurrencyFormat().format(bill.price) + "  " + (bill.createTime != null ? bill.createTime : ""));
            return row;
        }
    }
}
