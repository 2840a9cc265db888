/*
 * Keeps two lists: mAll holds every worksheet the presenter returned, and mShown holds the ones
 * matching mKeywords, which the inline adapter draws. A fetch in renderWorksheets, a removal in
 * deleteWorksheetSuccess and a new search term each change mAll or mKeywords, then call filter to
 * rebuild mShown and the empty hint. A tap on tv_search posts EventWorksheetSearchFromFragment;
 * the words come back in EventWorksheetSearchFromActivity. Creations and deletions made elsewhere
 * also arrive as bus events.
 */
package com.lorbedor.presentation.ui.worksheet;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;
import com.lorbedor.data.model.net.app.AppWorkSheet;
import com.lorbedor.data.model.net.worksheet.WorkSheetData;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.base.BaseFragmentV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.worksheet.component.DaggerWorkSheetComponent;
import com.lorbedor.presentation.ui.worksheet.event.EventCreateWorksheetSuccess;
import com.lorbedor.presentation.ui.worksheet.event.EventDeleteWorksheet;
import com.lorbedor.presentation.ui.worksheet.event.list.EventWorksheetSearchFromActivity;
import com.lorbedor.presentation.ui.worksheet.event.list.EventWorksheetSearchFromFragment;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorksheetListPresenter;
import com.lorbedor.presentation.ui.worksheet.view.IWorksheetListView;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import in.workarounds.bundler.Bundler;

/**
 * The worksheets the user can open (the worksheet module screen): a tap opens one, a long press
 * offers to delete it. The search row asks the module screen for its search field; the typed
 * words come back as EventWorksheetSearchFromActivity and filter the list by name.
 */
public class WorksheetListFragment extends BaseFragmentV2 implements IWorksheetListView {

    @Inject
    IWorksheetListPresenter mPresenter;

    /**
     * mAll holds the whole fetched list; mShown holds only what filter lets through, and only
     * filter rebuilds it.
     */
    private final List<WorkSheetData> mAll = new ArrayList<>();
    private final List<WorkSheetData> mShown = new ArrayList<>();
    private String mKeywords;
    /**
     * Reads mShown for its count and rows, so changes to mShown must be followed by
     * notifyDataSetChanged, as filter does.
     */
    private RecyclerView.Adapter<RecyclerView.ViewHolder> mAdapter;
    private TextView mTvEmpty;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_worksheet_list;
    }

    @Override
    protected void initInjector() {
        DaggerWorkSheetComponent.builder()
                .applicationComponent(getAppComponent())
                .build()
                .inject(this);
        Bundler.inject(this);
        // Paired with unregister in onDestroyView, so events arrive only while the fragment's view
        // exists.
        MDEventBus.getBus().register(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return mPresenter;
    }

    @Override
    protected void setView() {
        View root = getRootView();
        mTvEmpty = (TextView) root.findViewById(R.id.tv_empty);
        root.findViewById(R.id.tv_search).setOnClickListener(v -> MDEventBus.getBus().post(new EventWorksheetSearchFromFragment()));
        RecyclerView recyclerView = (RecyclerView) root.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // A bare anonymous ViewHolder; the name view is looked up by id on each bind.
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_worksheet_simple_text, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                final WorkSheetData data = mShown.get(position);
                ((TextView) holder.itemView.findViewById(R.id.tv_name)).setText(data.workSheetName);
                // Listeners are set again on every bind, so a recycled row acts on the item it
                // currently shows.
                holder.itemView.setOnClickListener(v -> openWorksheet(data));
                holder.itemView.setOnLongClickListener(v -> {
                    askDelete(data);
                    // Returning true consumes the long press, so the click listener does not also
                    // fire.
                    return true;
                });
            }

            @Override
            public int getItemCount() {
                return mShown.size();
            }
        };
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        // Also called on EventCreateWorksheetSuccess, which fetches the whole list again.
        mPresenter.getWorksheets(null, null, null);
    }

    private void openWorksheet(WorkSheetData data) {
        // The tab screen gets an AppWorkSheet built from this row's id and name.
        Bundler.newWorkSheetViewTabActivity(data.appId, new AppWorkSheet(data.workSheetId, data.workSheetName), null)
                .start(getActivity());
    }

    private void askDelete(final WorkSheetData data) {
        // Only the delete button calls the presenter; the row leaves the list later, in
        // deleteWorksheetSuccess.
        new AlertDialog.Builder(getActivity())
                .setMessage(getString(R.string.ws_delete_worksheet_confirm, data.workSheetName))
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.delete, (dialog, which) -> mPresenter.deleteWorksheet(data.appId, data.workSheetId, null))
                .show();
    }

    /** Shows the worksheets whose name holds the search words (all of them without words). */
    private void filter() {
        mShown.clear();
        for (WorkSheetData data : mAll) {
            // && binds tighter than ||: null or empty words match every row; otherwise the match
            // is a case-insensitive substring test, e.g. "Sales" matches "Q3 sales report". A row
            // with a null name shows only when there are no words.
            if (TextUtils.isEmpty(mKeywords) || data.workSheetName != null
                    && data.workSheetName.toLowerCase().contains(mKeywords.toLowerCase())) {
                mShown.add(data);
            }
        }
        mAdapter.notifyDataSetChanged();
        // The empty hint follows mShown, so a search with no match shows it even when mAll is not
        // empty.
        mTvEmpty.setVisibility(mShown.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void renderWorksheets(ArrayList<WorkSheetData> worksheets) {
        mAll.clear();
        mAll.addAll(worksheets);
        filter();
    }

    @Override
    public void deleteWorksheetSuccess(String worksheetId) {
        // Walks backwards so removals do not shift the indexes still to be checked; every entry
        // with that id is removed.
        for (int i = mAll.size() - 1; i >= 0; i--) {
            if (worksheetId.equals(mAll.get(i).workSheetId)) {
                mAll.remove(i);
            }
        }
        filter();
    }

    @Subscribe
    public void onEventWorksheetSearchFromActivity(EventWorksheetSearchFromActivity event) {
        // A closed search clears the words, which brings back the full list.
        mKeywords = event.mClose ? null : event.mKeyWords;
        filter();
    }

    @Subscribe
    public void onEventCreateWorksheetSuccess(EventCreateWorksheetSuccess event) {
        initData();
    }

    @Subscribe
    public void onEventDeleteWorksheet(EventDeleteWorksheet event) {
        // Handled like a delete made here: removes by id, then filters again.
        deleteWorksheetSuccess(event.mWorksheetId);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        MDEventBus.getBus().unregister(this);
    }
}
