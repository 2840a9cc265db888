/*
 * Shows a price table built from the product list passed in the intent. The products are grouped
 * by DefaultQuantity and then by GrantCycle in sorted maps. Those maps go to PriceListAdapter
 * together with the maximum user count and the parsed five-pack price. Item taps are handled by
 * PriceItemClickListener.
 */
package com.lorbedor.app.upgrade;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.lorbedor.R;
import com.lorbedor.app.common.BaseActivity;
import com.lorbedor.app.models.Product;

import java.util.List;
import java.util.TreeMap;

public class PriceListActivity extends BaseActivity {

    /**
     * The outer key is DefaultQuantity and the inner key is GrantCycle, both in ascending order.
     * onCreate replaces this map with the one built from the intent.
     */
    TreeMap<Integer,TreeMap<Integer,Product>> map = new TreeMap<Integer,TreeMap<Integer,Product>>();
    ListView lv_list;
    PriceListAdapter adapter;
    double fivePacket;
    int maxUsersCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_price_list);
        maxUsersCount = getIntent().getIntExtra("maxUserNum",0);
        map = listToMap((List<Product>) getIntent().getSerializableExtra("data"));
        // The "fivePacket" extra must be present and must parse as a double once the literal unit
        // suffix is removed. If it is missing or has other text, onCreate throws.
        fivePacket = Double.parseDouble(getIntent().getStringExtra("fivePacket")
                .replaceAll("元/月",""));
        initView();
    }

    @Override
    public void initData() {

    }

    @Override
    public void setListener() {

    }

    @Override
    public void initView() {
        lv_list = (ListView) findViewById(R.id.priceList_lv_list);
        adapter = new PriceListAdapter(context,map,fivePacket);
        adapter.setMaxUserCount(maxUsersCount);
        lv_list.setAdapter(adapter);
        lv_list.setOnItemClickListener(new PriceItemClickListener(this));
        findViewById(R.id.leftButton).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.leftButton:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Products that share both DefaultQuantity and GrantCycle overwrite each other, so the last
     * one wins. Example: products (10,1), (10,2) and (20,1) give {10:{1,2}, 20:{1}}. The list must
     * not be null.
     */
    private TreeMap<Integer,TreeMap<Integer,Product>> listToMap(List<Product> list){
        TreeMap<Integer,TreeMap<Integer,Product>> map = new TreeMap<Integer,TreeMap<Integer,Product>>();
        for(Product product : list){
            TreeMap<Integer,Product> treeMap;
            if(map.get(product.DefaultQuantity) != null){
                treeMap = map.get(product.DefaultQuantity);
            }else{
                treeMap = new TreeMap<Integer,Product>();
                map.put(product.DefaultQuantity,treeMap);
            }
            treeMap.put(product.GrantCycle, product);
        }
        return map;
    }
}
