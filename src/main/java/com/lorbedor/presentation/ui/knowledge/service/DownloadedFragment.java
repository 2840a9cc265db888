/*
 * Shows the list of finished downloads in a recycler view and lets the user select entries and
 * delete them. The presenter, injected in initInjector, loads data and calls back
 * showDownloadList, which drops unfinished entries and hands the rest to the adapter. A
 * DownloadFinishEvent from the event bus replaces the list the same way, but without filtering.
 * Selection state lives in the entries' checked flags, the adapter's checkMode, the checkedCount
 * shown as the activity title, and the visibility of the delete and check-all menu items;
 * toggleCheckAll, the delete dialog and resetCheckState update these.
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
import com.lorbedor.data.cache.file.LoadInfo;
import com.lorbedor.data.cache.file.UploadInfo;
import com.lorbedor.presentation.eventbus.EventBusManager;
import com.lorbedor.presentation.ui.base.BaseListFragment;
import com.lorbedor.presentation.ui.base.BaseListPresenter;
import com.lorbedor.presentation.ui.knowledge.component.KnowledgeComponent;
import com.lorbedor.presentation.ui.knowledge.event.DownloadFinishEvent;
import com.lorbedor.presentation.ui.knowledge.presenter.UploadedPresenter;
import com.lorbedor.presentation.ui.knowledge.view.UploadedView;
import com.dalteza.assist.L;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.RequireBundler;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

@RequireBundler
public class DownloadedFragment extends BaseListFragment
        implements UploadedView {

    @BindView(R.id.recycler_view)
    RecyclerView mLoadedListView;

    @BindView(R.id.tv_file_node_empty)
    TextView mEmptyTextView;
    @BindView(R.id.layout_file_node_empty)
    LinearLayout mEmptyView;

    @Inject
    UploadedPresenter presenter;

    /**
     * Looked up in onCreateOptionsMenu and null until the menu is created. resetCheckState guards
     * against that, while toggleCheckAll and the delete dialog assume the menu exists.
     */
    MenuItem menuDelete, menuCheckAll;

    UploadedAdapter adapter;

    /**
     * The adapter is built over this list; showDownloadList and onDownloadFinishEvent later
     * replace it wholesale and push the new list to the adapter as well.
     */
    ArrayList<DownloadInfo> downloadInfos = new ArrayList<>();

    /**
     * Number of checked entries, shown as the activity title while selecting, and reset to zero
     * whenever check mode is left.
     */
    int checkedCount = 0;

    public UploadedAdapter getAdapter() {
        return adapter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_downloaded_list;
    }

    @Override
    protected void initInjector() {
        // The component injects the presenter first, and then Bundler reads the fragment arguments
        // into this instance.
        KnowledgeComponent.builder().applicationComponent(getApplicationComponent())
                .build().inject(this);
        Bundler.inject(this);
    }

    @Override
    protected BaseListPresenter getPresenter() {
        return presenter;
    }

    @Override
    protected void initView() {
        setHasOptionsMenu(true);
        // Registered here and unregistered in onDestroy, so events arriving between those two
        // calls reach onDownloadFinishEvent.
        EventBusManager.getInstance().register(this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mLoadedListView.setLayoutManager(layoutManager);
        mLoadedListView.setHasFixedSize(true);
        mLoadedListView.setItemAnimator(new DefaultItemAnimator());
        mLoadedListView.addItemDecoration(new DividerItemDecoration(getActivity(), 1));
        // If no data has arrived yet, the adapter starts over an empty list and updateEmptyView
        // below shows the empty state.
        adapter = new UploadedAdapter(getActivity(), downloadInfos);
        mLoadedListView.setAdapter(adapter);
        mEmptyTextView.setText(R.string.empty_loadedlist);
        updateEmptyView();

        adapter.setOnItemClickListener(new DownloadedItemClickListener(this));

        adapter.setOnItemLongClickListener(new DownloadedItemLongClickListener(this));
    }

    @Override
    public void loadData() {
        presenter.loadData();
    }

    /**
     * Selects every entry if at least one is unchecked; otherwise it clears them all and leaves
     * check mode. For example, with three entries of which one is unchecked, all three become
     * checked, the menu item switches to the cancel-all text and the title becomes 3. Pressing
     * again with all three checked unchecks them, hides both menu items and restores the list
     * title.
     */
    private void toggleCheckAll() {
        boolean hasUnchecked = false;
        for (LoadInfo loadInfo : downloadInfos) {
            if (!loadInfo.checked) {
                hasUnchecked = true;
                break;
            }
        }
        boolean checkAll = hasUnchecked;
        if (!checkAll) {
            boolean stillUnchecked = false;
            for (LoadInfo loadInfo : downloadInfos) {
                if (!loadInfo.checked) {
                    stillUnchecked = true;
                    break;
                }
            }
            checkAll = stillUnchecked;
        }
        for (LoadInfo loadInfo : downloadInfos) {
            loadInfo.checked = checkAll;
        }
        if (checkAll) {
            menuCheckAll.setTitle(getString(R.string.cancel_all_check));
            checkedCount = downloadInfos.size();
            getActivity().setTitle("" + checkedCount);
        } else {
            checkedCount = 0;
            menuCheckAll.setTitle(getString(R.string.check_all));
            menuCheckAll.setVisible(false);
            menuDelete.setVisible(false);
            adapter.checkMode = 0;
            getActivity().setTitle(getString(R.string.load_list));
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        inflater.inflate(R.menu.menu_load_list, menu);
        menuDelete = menu.findItem(R.id.menu_delete);
        menuCheckAll = menu.findItem(R.id.menu_check_all);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        // Reports the selection to VdsAgent before handling it, and the super call still runs for
        // every item.
        VdsAgent.onOptionsItemSelected(this, item);
        switch (item.getItemId()) {
            case R.id.menu_delete:
                showDeleteDialog();
                break;
            case R.id.menu_check_all:
                toggleCheckAll();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showDeleteDialog() {
        new MaterialDialog.Builder(getActivity())
                .title(getString(R.string.delete))
                .content(getString(R.string.sure_to_delete))
                .positiveText(R.string.confirm)
                .negativeText(R.string.cancel)
                .callback(new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        // Only checked entries are deleted. With none checked the presenter is not
                        // called, but check mode is still left below.
                        ArrayList<String> loadDeleteIds = new ArrayList<String>();
                        for (DownloadInfo downloadInfo : downloadInfos) {
                            if (downloadInfo.checked) {
                                loadDeleteIds.add(downloadInfo.id);
                            }
                        }
                        if (loadDeleteIds.size() > 0) {
                            presenter.deleteLoadInfos(loadDeleteIds);
                        }
                        menuCheckAll.setVisible(false);
                        menuDelete.setVisible(false);
                        adapter.checkMode = 0;
                        adapter.notifyDataSetChanged();
                        checkedCount = 0;
                        getActivity().setTitle(getString(R.string.load_list));
                    }

                    @Override
                    public void onNegative(MaterialDialog dialog) {
                    }
                }).show();
    }

    /**
     * Counts entries whose type equals 2 and shows the empty layout only when there are none. The
     * null check covers calls made while the empty view is not bound.
     */
    final void updateEmptyView() {
        if (mEmptyView != null) {
            int count = 0;
            for (DownloadInfo loadInfo : downloadInfos) {
                if (loadInfo.type == 2) {
                    count++;
                }
            }
            if (count == 0) {
                mEmptyView.setVisibility(View.VISIBLE);
            } else {
                mEmptyView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void showDownloadList(List<DownloadInfo> downloadInfos) {
        // Removes unfinished entries from the caller's list in place and then keeps that same
        // list, so it must be an ArrayList or the cast below throws ClassCastException.
        Iterator<DownloadInfo> iter = downloadInfos.iterator();
        while (iter.hasNext()) {
            DownloadInfo loadInfo = iter.next();
            if (!loadInfo.finished) {
                iter.remove();
            }
        }
        this.downloadInfos = (ArrayList<DownloadInfo>) downloadInfos;

        adapter.setData(this.downloadInfos);
        // Here the empty state depends only on how many finished entries remain, whatever their
        // type.
        if (downloadInfos.size() <= 0) {
            mEmptyView.setVisibility(View.VISIBLE);
        } else {
            mEmptyView.setVisibility(View.GONE);
        }
    }

    @Override
    public void showUploadList(List<UploadInfo> downloadInfos) {

    }

    @Override
    public void onDestroy() {
        EventBusManager.getInstance().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onDownloadFinishEvent(DownloadFinishEvent event) {
        // Takes the event's list as it is, unfiltered, and that list too must be an ArrayList for
        // the cast to succeed.
        downloadInfos = (ArrayList<DownloadInfo>) event.downloadInfos;
        adapter.setData(downloadInfos);
        if (event.downloadInfos.size() <= 0) {
            mEmptyView.setVisibility(View.VISIBLE);
        } else {
            mEmptyView.setVisibility(View.GONE);
        }
        L.d("LoadedFragment: download finish,refresh page");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Leaving the page drops any selection. Returning reloads data, but only once injection
        // and initView have set the presenter and adapter.
        if (!isVisibleToUser) {
            resetCheckState();
        } else if (presenter != null && adapter != null) {
            loadData();
        }
    }

    /**
     * 重置checkbox选择状态
     */
    public void resetCheckState() {
        // Each step is null-guarded because setUserVisibleHint can call this before the menu or
        // adapter exists. Checked flags are cleared only once the adapter exists.
        if (menuCheckAll != null) {
            menuCheckAll.setVisible(false);
        }
        if (menuDelete != null) {
            menuDelete.setVisible(false);
        }
        if (adapter != null) {
            adapter.checkMode = 0;
            for (DownloadInfo downloadInfo : downloadInfos) {
                downloadInfo.checked = false;
            }
            checkedCount = 0;
            getActivity().setTitle(getString(R.string.load_list));
            adapter.notifyDataSetChanged();
        }
        // Runs even without an adapter, and updateEmptyView itself does nothing until the empty
        // view is bound.
        updateEmptyView();
    }

}
