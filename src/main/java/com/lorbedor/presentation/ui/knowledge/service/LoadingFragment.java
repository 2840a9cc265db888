/*
 * Shows running upload and download tasks in one RecyclerView and lets the user select them and
 * open a delete dialog from the options menu. The presenter's showLoadList call builds the list
 * and adapter over both lists, and later TransmissionUpdateEvents from the event bus swap in new
 * lists. toggleCheckAll, resetCheckState and updateEmptyView all work on shared state: the two
 * lists, the adapter, selectedCount and the delete and check-all menu items. The event bus
 * registration made in initViews is undone in onDestroy, and the selection is cleared whenever the
 * page is hidden.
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
import com.lorbedor.presentation.ui.knowledge.event.TransmissionUpdateEvent;
import com.lorbedor.presentation.ui.knowledge.presenter.LoadingPresenter;
import com.lorbedor.presentation.ui.knowledge.view.LoadingView;
import com.dalteza.assist.L;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

@in.workarounds.bundler.annotations.RequireBundler
public class LoadingFragment extends BaseListFragment implements LoadingView {
    @Inject
    LoadingPresenter presenter;

    @BindView(R.id.recycler_view)
    RecyclerView mLoadListView;

    @BindView(R.id.layout_file_node_empty)
    LinearLayout mEmptyView;

    /**
     * Both menu items stay null until onCreateOptionsMenu runs, which is why resetCheckState
     * checks them before use.
     */
    MenuItem deleteMenuItem;
    MenuItem checkAllMenuItem;

    /**
     * Created only in showLoadList, so it is null before the first load; code guarded by adapter
     * != null does nothing until then.
     */
    LoadingAdapter adapter;
    List<UploadInfo> uploadList;

    public LoadingAdapter getAdapter() {
        return adapter;
    }

    List<DownloadInfo> downloadList;
    /**
     * The number shown as the activity title while items are selected: check-all sets it to the
     * sum of both list sizes, and clearing the selection sets it to 0.
     */
    int selectedCount = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_loadlist;
    }

    @Override
    protected void injectDependencies() {
        // The component fills presenter here, so getPresenter returns null if called before this
        // runs.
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
        // Registering lets onTransmissionUpdateEvent receive events; the matching unregister is in
        // onDestroy.
        EventBusManager.getInstance().register(this);
    }

    @Override
    public void refresh() {
        presenter.loadTransmissionList();
    }

    //全选
    private void toggleCheckAll() {
        //是否是全选
        boolean isAllSelected = false;
        //判断正在上传的任务是否全选
        for (UploadInfo uploadInfo : uploadList) {
            // The flag turns true as soon as any item in either list is unchecked, and then every
            // item gets checked. It stays false only when all items are already checked, and then
            // every item gets unchecked. Example: uploads [checked, unchecked] and downloads
            // [checked] give true, so all three become checked and the title shows 3.
            if (!uploadInfo.checked) {
                isAllSelected = true;
                break;
            }
        }
        //判断正在上传的任务是否全选,若上传任务全选，继续检查下载任务是否全选。
        if (!isAllSelected) {
            //continue check downloadlist
            for (DownloadInfo downloadInfo : downloadList) {
                // The download list is scanned only when every upload is already checked.
                if (!downloadInfo.checked) {
                    isAllSelected = true;
                    break;
                }
            }
        }

        //全选被选中
        for (UploadInfo uploadInfo : uploadList) {
            uploadInfo.checked = isAllSelected;
        }
        for (DownloadInfo downloadInfo : downloadList) {
            downloadInfo.checked = isAllSelected;
        }

        //判断是否为全选状态还是已取消
        if (isAllSelected) {
            checkAllMenuItem.setTitle(getString(R.string.cancel_all_check));
            // Every item is now checked, so the count is both sizes added.
            selectedCount = uploadList.size() + downloadList.size();
            getActivity().setTitle("" + selectedCount);
        } else {
            // Unchecking everything also hides both menu items, sets the adapter's mode to 0 and
            // puts back the list title.
            selectedCount = 0;
            checkAllMenuItem.setTitle(getString(R.string.check_all));
            checkAllMenuItem.setVisible(false);
            deleteMenuItem.setVisible(false);
            adapter.mode = 0;
            getActivity().setTitle(getString(R.string.load_list));
        }
        // A full refresh is used because every item's checked flag may have changed.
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
        // The selection is reported to VdsAgent before the fragment acts on it.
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
        // The superclass result is returned for every item, including the two handled above.
        return super.onOptionsItemSelected(item);
    }

    public void showDeleteDialog() {

        // The dialog's button callbacks go to a LoadingDialogCallback built with this fragment.
        new MaterialDialog.Builder(getActivity())
                .title(getString(R.string.delete))
                .content(getString(R.string.sure_to_delete))
                .positiveText(R.string.confirm)
                .negativeText(R.string.cancel)
                .callback(new LoadingDialogCallback(this))
                .show();
    }


    final void updateEmptyView() {
        // mEmptyView is null before binding and after unbind, and then nothing is changed.
        if (mEmptyView != null) {
            // The empty view is hidden when either list has at least one item and shown otherwise;
            // a null list counts as empty. Example: no uploads and two downloads hide it.
            if ((uploadList != null && uploadList.size() > 0) ||
                    (downloadList != null && downloadList.size() > 0)) {
                mEmptyView.setVisibility(View.GONE);
            } else {
                mEmptyView.setVisibility(View.VISIBLE);
            }
        }
    }

    @org.greenrobot.eventbus.Subscribe
    public void onTransmissionUpdateEvent(TransmissionUpdateEvent event) {
        // The stored lists are replaced even when the adapter is still null; the screen only
        // updates once showLoadList has built the adapter.
        downloadList = event.downloadList;
        uploadList = event.uploadList;
        if (adapter != null) {
            adapter.setData(uploadList, downloadList);
            adapter.refreshList();
            updateEmptyView();
        }
        L.d("downloaduload:", event.uploadList.size() + " " + event.downloadList.size());
    }

    @Override
    public void showLoadList(List<UploadInfo> uploadList, List<DownloadInfo> downloadList) {

        //列表都为空。
        if (uploadList == null && downloadList == null) {
            updateEmptyView();
            return;
        }

        if (uploadList != null) {
            for (UploadInfo uploadInfo : uploadList) {
                // Tasks in the running state are shown as paused, and every checked flag is
                // cleared so a fresh list starts with no selection. Both changes are made on the
                // passed items themselves.
                if (uploadInfo.state == DownloadUploadService.STATE_RUNNING) {
                    uploadInfo.state = DownloadUploadService.STATE_PAUSED;
                }
                uploadInfo.checked = false;
            }
        }
        if (downloadList != null) {
            for (DownloadInfo downloadInfo : downloadList) {
                if (downloadInfo.state == DownloadUploadService.STATE_RUNNING) {
                    downloadInfo.state = DownloadUploadService.STATE_PAUSED;
                }
                downloadInfo.checked = false;
            }
        }

        // A null list is kept as an empty one, as the adapter keeps it, so check-all can go
        // through both.
        this.uploadList = uploadList != null ? uploadList : new ArrayList<UploadInfo>();
        this.downloadList = downloadList != null ? downloadList : new ArrayList<DownloadInfo>();

        // The layout manager, animator, divider and a new adapter over the stored lists are set up
        // on every call.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mLoadListView.setLayoutManager(layoutManager);
        mLoadListView.setHasFixedSize(true);
        mLoadListView.setItemAnimator(new DefaultItemAnimator());
        mLoadListView.addItemDecoration(new DividerItemDecoration(getActivity(), 1));
        adapter = new LoadingAdapter(getActivity(), this.uploadList, this.downloadList);

        mLoadListView.setAdapter(adapter);
        updateEmptyView();

        // Both listeners receive this fragment, so row clicks and check changes act on its state.
        adapter.setItemClickListener(new LoadingItemClickListener(this));
        adapter.setCheckChangeListener(new LoadingCheckChangeListener(this));
    }

    @Override
    public void onDestroy() {
        // Unregistering before super.onDestroy stops bus events from reaching the fragment once it
        // is being destroyed.
        EventBusManager.getInstance().unregister(this);
        super.onDestroy();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Hiding the page drops any selection; becoming visible changes nothing here.
        if (!isVisibleToUser) {
            resetCheckState();
        }
    }

    public void resetCheckState() {
        // Each step is null-checked because the page can be hidden before the menu is created or
        // before the first list has loaded.
        if (checkAllMenuItem != null) {
            checkAllMenuItem.setVisible(false);
        }
        if (deleteMenuItem != null) {
            deleteMenuItem.setVisible(false);
        }
        if (adapter != null) {
            adapter.mode = 0;
            if (uploadList != null) {
                for (UploadInfo uploadInfo : uploadList) {
                    uploadInfo.checked = false;
                }
            }
            if (downloadList != null) {
                for (DownloadInfo downloadInfo : downloadList) {
                    downloadInfo.checked = false;
                }
            }

            selectedCount = 0;
            // The title goes back to the list name, replacing the selected count.
            getActivity().setTitle(getString(R.string.load_list));
            adapter.refreshList();
        }
        // Runs even without an adapter, so the empty view always matches the stored lists.
        updateEmptyView();
    }

}
