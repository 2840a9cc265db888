/*
 * Lists an APK's applications in a vertical RecyclerView and opens an application's worksheet list
 * when its row is tapped. mDataList is state shared by three places: setDataList replaces it and
 * hands it to the adapter, onCreateView hands the current list to the adapter again, and the click
 * listener looks rows up in it by position. mAdapter exists from construction, so setDataList
 * works whether it is called before or after onCreateView.
 */
package com.lorbedor.presentation.ui.apk.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;
import com.lorbedor.app.interfaces.OnRecyclerItemClickListener;
import com.lorbedor.data.model.net.apk.ApkApplication;
import com.lorbedor.data.model.net.apk.ApkInfo;
import com.lorbedor.presentation.ui.apk.adapter.ApkAppListAdapter;

import in.workarounds.bundler.Bundler;

import java.util.ArrayList;

/**
 * The applications of an APK (mApkInfo): large tiles for one or two, rows for more. A tap lists
 * the application's worksheets.
 */
public class ApkAppListFragment extends Fragment {

    boolean isFromLorbedor;
    ApkInfo mApkInfo;

    private final ApkAppListAdapter mAdapter = new ApkAppListAdapter();
    private ArrayList<ApkApplication> mDataList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundler.inject(this);
        View view = inflater.inflate(R.layout.layout_recycler_view_with_empty, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.mRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnRecyclerItemListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // The position indexes into mDataList, which is the same list last given to the
                // adapter, so the tapped row and this lookup agree.
                ApkApplication application = mDataList.get(position);
                Bundler.appEntityWorkSheetListActivity(application, application.name).start(getActivity());
            }
        });
        mAdapter.setDataList(mDataList);
        return view;
    }

    public void setDataList(@Nullable ArrayList<ApkApplication> dataList) {
        // Null becomes an empty list, so the adapter and the click lookup never receive null.
        mDataList = dataList != null ? dataList : new ArrayList<ApkApplication>();
        mAdapter.setDataList(mDataList);
    }
}
