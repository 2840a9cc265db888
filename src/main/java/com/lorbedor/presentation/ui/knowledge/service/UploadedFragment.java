/*
 * Shows uploaded files in a RecyclerView and lets the user select them and open a delete dialog
 * from the options menu. initViews sets up the list, adapter and listeners once over an empty
 * list. Later, showUploadedList from the presenter and UploadFinishEvent from the event bus
 * replace that list and pass it to the adapter. Check-all, reset and the empty view all share the
 * same state: uploadedList, the adapter, selectedCount and the two menu items. Each time the page
 * becomes visible it asks the presenter to reload, and each time it is hidden it clears the
 * selection.
 */
package com.lorbedor.presentation.ui.knowledge.service;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.lorbedor.R;
import com.lorbedor.app.views.utils.DividerItemDecoration;
import com.lorbedor.data.cache.file.DownloadInfo;
import com.lorbedor.data.cache.file.UploadInfo;
import com.lorbedor.presentation.eventbus.EventBusManager;
import com.lorbedor.presentation.ui.base.BaseListFragment;
import com.lorbedor.presentation.ui.base.BaseListPresenter;
import com.lorbedor.presentation.ui.knowledge.component.KnowledgeComponent;
import com.lorbedor.presentation.ui.knowledge.event.UploadFinishEvent;
import com.lorbedor.presentation.ui.knowledge.presenter.UploadedPresenter;
import com.lorbedor.presentation.ui.knowledge.view.UploadedView;
import com.dalteza.assist.L;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

@in.workarounds.bundler.annotations.RequireBundler
public class UploadedFragment extends BaseListFragment implements UploadedView {

    @Inject
    UploadedPresenter presenter;

    @BindView(R.id.recycler_view)
    RecyclerView mLoadedListView;

    @BindView(R.id.tv_file_node_empty)
    TextView mEmptyTextView;

    @BindView(R.id.layout_file_node_empty)
    LinearLayout mEmptyView;

    MenuItem deleteMenuItem;
    MenuItem checkAllMenuItem;

    UploadedAdapter adapter;
    /**
     * Starts as an empty list so the adapter, the loops and updateEmptyView work before anything
     * loads; later data replaces it rather than adding to it.
     */
    ArrayList<UploadInfo> uploadedList = new ArrayList<>();
    int selectedCount = 0;

    public UploadedAdapter getAdapter() {
        return adapter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_uploaded_list;
    }

    @Override
    protected void injectDependencies() {
        KnowledgeComponent.builder().applicationComponent(getApplicationComponent()).build().inject(this);
        in.workarounds.bundler.Bundler.inject(this);
    }

    @Override
    protected BaseListPresenter getPresenter() {
        return presenter;
    }

    @Override
    protected void initViews() {
        setHasOptionsMenu(true);
        // Registering lets onUploadFinishEvent run; onDestroy undoes it.
        EventBusManager.getInstance().register(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mLoadedListView.setLayoutManager(layoutManager);
        mLoadedListView.setHasFixedSize(true);
        mLoadedListView.setItemAnimator(new DefaultItemAnimator());
        mLoadedListView.addItemDecoration(new DividerItemDecoration(getActivity(), 1));
        // The adapter is built once here, and later data reaches it only through setData.
        adapter = new UploadedAdapter(getActivity(), uploadedList);
        mLoadedListView.setAdapter(adapter);

        // The empty layout's text is set to the uploaded-list message.
        mEmptyTextView.setText(R.string.empty_loadedlist);
        updateEmptyView();

        adapter.setItemClickListener(new UploadedItemClickListener(this));
        adapter.setCheckChangeListener(new UploadedCheckChangeListener(this));
    }

    @Override
    public void refresh() {
        presenter.loadUploadedList();
    }

    //全选
    private void toggleCheckAll() {
        boolean isAllSelected = false;
        // The flag becomes true if any file is unchecked, and then every file gets checked. If all
        // are already checked it stays false, and every file gets unchecked. Example: three files
        // with one unchecked give true and a title of 3.
        for (UploadInfo uploadInfo : uploadedList) {
            if (!uploadInfo.checked) {
                isAllSelected = true;
                break;
            }
        }

        //全选被选中
        for (UploadInfo uploadInfo : uploadedList) {
            uploadInfo.checked = isAllSelected;
        }

        //判断是否为全选状态还是已取消
        if (isAllSelected) {
            checkAllMenuItem.setTitle(getString(R.string.cancel_all_check));
            selectedCount = uploadedList.size();
            getActivity().setTitle("" + selectedCount);
        } else {
            selectedCount = 0;
            checkAllMenuItem.setTitle(getString(R.string.check_all));
            // Unchecking everything also hides both menu items, sets the adapter's mode to 0 and
            // restores the list title.
            checkAllMenuItem.setVisible(false);
            deleteMenuItem.setVisible(false);
            adapter.mode = 0;
            getActivity().setTitle(getString(R.string.load_list));
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_load_list, menu);
        deleteMenuItem = menu.findItem(R.id.menu_delete);
        checkAllMenuItem = menu.findItem(R.id.menu_check_all);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        // The selection is reported to VdsAgent first; the superclass result is returned for every
        // item.
        VdsAgent.onOptionsItemSelected(this, item);
        switch (item.getItemId()) {
            case R.id.menu_delete:
                this.showDeleteDialog();
                break;
            case R.id.menu_check_all:
                this.toggleCheckAll();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void showDeleteDialog() {
        // The dialog's button callbacks go to an UploadedDialogCallback built with this fragment.
        new MaterialDialog.Builder(getActivity())
                .title(getString(R.string.delete))
                .content(getString(R.string.sure_to_delete))
                .positiveText(R.string.confirm)
                .negativeText(R.string.cancel)
                .callback(new UploadedDialogCallback(this))
                .show();
    }

    final void updateEmptyView() {
        if (mEmptyView != null) {
            // Counts only items in the finished state, and the empty view shows when that count is
            // 0. Example: two items, one running and one paused, give 0 and show the empty view
            // even though the list is not empty.
            int finId = 0;
            for(UploadInfo uploadInfo : uploadedList){
                if(uploadInfo.state == DownloadUploadService.STATE_FINISHED){
                    finId++;
                }
            }
            if(finId == 0){
                mEmptyView.setVisibility(View.VISIBLE);
            }else{
                mEmptyView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showUploadedList(List<UploadInfo> list) {
        // Items whose uploaded flag is false are removed in place through the iterator, which
        // allows removal during the loop. The list passed in must therefore be modifiable.
        for (Iterator<UploadInfo> iter = list.iterator(); iter.hasNext(); ) {
            UploadInfo uploadInfo = iter.next();
            if (!uploadInfo.uploaded) {
                iter.remove();
            }
        }
        // The cast requires the presenter to hand over an ArrayList; the filtered list becomes
        // both the field and the adapter's data.
        this.uploadedList = (ArrayList<UploadInfo>) list;
        adapter.setData(uploadedList);

        // Here the empty view follows the filtered list's size, not the finished count that
        // updateEmptyView uses.
        if (list.size() <= 0) {
            mEmptyView.setVisibility(View.VISIBLE);
        } else {
            mEmptyView.setVisibility(View.GONE);
        }

    }

    @Override
    public void showDownloadList(List<DownloadInfo> list) {

    }

    @Override
    public void onDestroy() {
        EventBusManager.getInstance().unregister(this);
        super.onDestroy();
    }

    @org.greenrobot.eventbus.Subscribe
    public void onUploadFinishEvent(UploadFinishEvent event) {
        // The event's list replaces the current one as it is, without the uploaded filter of
        // showUploadedList. The cast needs an ArrayList here too.
        this.uploadedList = (ArrayList<UploadInfo>) event.uploadList;
        adapter.setData(uploadedList);
        if (event.uploadList.size() <= 0) {
            mEmptyView.setVisibility(View.VISIBLE);
        } else {
            mEmptyView.setVisibility(View.GONE);
        }
        L.d("LoadedFragment: upload finish,refresh page");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Hiding the page clears the selection. Showing it reloads the list, but only once the
        // presenter has been injected, since presenter is null before that.
        if (!isVisibleToUser) {
            resetCheckState();
        } else if (presenter != null) {
            refresh();
        }
    }

    public void resetCheckState() {
        if (checkAllMenuItem != null) {
            checkAllMenuItem.setVisible(false);
        }
        if (deleteMenuItem != null) {
            deleteMenuItem.setVisible(false);
        }
        if (adapter != null) {
            adapter.mode = 0;
            // Every file is unchecked and the title reset, then the adapter redraws all rows.
            for (UploadInfo uploadInfo : uploadedList) {
                uploadInfo.checked = false;
            }
            selectedCount = 0;
            getActivity().setTitle(getString(R.string.load_list));
            adapter.notifyDataSetChanged();
        }
        // Runs even without an adapter, so the empty view reflects the current list.
        updateEmptyView();
    }

}
