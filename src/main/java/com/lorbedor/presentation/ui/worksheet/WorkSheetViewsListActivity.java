/*
 * Lists a worksheet's views and routes each user action either to IWorkSheetViewsPresenter (load,
 * copy, delete, reorder) or onto MDEventBus (switch the worksheet page). initInjector fills the
 * launch fields and registers on the bus. setView copies the static mWorkSheetViews and builds the
 * adapter and drag helper. initData asks the server only if that copy left the list empty.
 * Presenter callbacks and the add/update bus events all change the one list mViews, which was
 * handed to the adapter, and then notify the adapter.
 */
package com.lorbedor.presentation.ui.worksheet;

import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.R;
import com.lorbedor.data.model.net.app.AppWorkSheet;
import com.lorbedor.data.model.net.worksheet.WorkSheetDetail;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateEntity;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.base.BaseActivityV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.preview.WeakDataHolder;
import com.lorbedor.presentation.ui.worksheet.adapter.WorkSheetViewsListAdapter;
import com.lorbedor.presentation.ui.worksheet.component.DaggerWorkSheetComponent;
import com.lorbedor.presentation.ui.worksheet.event.EventAddWorksheetViewSuccess;
import com.lorbedor.presentation.ui.worksheet.event.EventChangeWorkSheetPage;
import com.lorbedor.presentation.ui.worksheet.event.EventUpdateWorksheetView;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetViewsPresenter;
import com.lorbedor.presentation.ui.worksheet.view.IWorkSheetViewsView;
import com.lorbedor.presentation.ui.worksheet.viewholder.WorkSheetViewsListViewHolder;
import com.lorbedor.presentation.util.view.bottomsheet.TitleBottomSheetEntity;

import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.Collections;

import javax.inject.Inject;

import in.workarounds.bundler.Bundler;

/**
 * All views of a worksheet: a tap shows that view in the worksheet screen; the worksheet's
 * managers also add views, edit, copy or delete one (long press) and reorder them by dragging the
 * handle. The views come from the worksheet screen (mWorkSheetViews) or, when it has none, from
 * the server.
 */
public class WorkSheetViewsListActivity extends BaseActivityV2 implements IWorkSheetViewsView {

    /** The worksheet screen leaves its views here before opening this one. */
    public static ArrayList<WorkSheetView> mWorkSheetViews;

    /**
     * Item id of the add menu entry, matched in onOptionsItemSelected.
     */
    private static final int MENU_ADD = 1;

    @Inject
    IWorkSheetViewsPresenter mPresenter;

    /**
     * The launch fields are written by WorkSheetViewsListActivityBundler.Parser.into only when
     * their extra is present, so mGetType stays 1 unless an extra sets it.
     */
    String mAppId;
    String mWorkSheetId;
    WorksheetTemplateEntity mWorksheetTemplateEntity;
    String mProjectId;
    boolean mIsAppLock;
    boolean mIsAppExpire;
    int mGetType = 1;
    AppWorkSheet mAppWorkSheet;
    ArrayList<TitleBottomSheetEntity> mMoreEntityList;
    int mCurrentPostion;
    /**
     * Read only through canManage, together with the lock and expiry flags.
     */
    boolean isAdminOrOnwer;

    /**
     * Final, so the list reference given to the adapter stays the one that the drag callback,
     * presenter callbacks and bus handlers change.
     */
    private final ArrayList<WorkSheetView> mViews = new ArrayList<>();
    private WorkSheetViewsListAdapter mAdapter;
    private ItemTouchHelper mTouchHelper;
    /**
     * Stays null when WeakDataHolder has no WorkSheetDetail for this worksheet; the share callback
     * checks for null before reading mShareRange.
     */
    private WorkSheetDetail mWorkSheetDetail;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_worksheet_simple_list;
    }

    @Override
    protected void initInjector() {
        // Fills mWorkSheetId, the permission flags and the other launch fields that setView,
        // canManage and initData read.
        Bundler.inject(this);
        DaggerWorkSheetComponent.builder()
                .applicationComponent(getApplicationComponent())
                .build()
                .inject(this);
        // Paired with unregister in onDestroy, so the @Subscribe handlers receive add and update
        // events while this screen exists, even with another screen on top.
        MDEventBus.getBus().register(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return mPresenter;
    }

    /** Managers change views; a locked or expired app is read-only. */
    private boolean canManage() {
        // Example: an owner of a locked app gets false, so there is no add item, no action dialog
        // and no dragging.
        return isAdminOrOnwer && !mIsAppLock && !mIsAppExpire;
    }

    @Override
    protected void setView() {
        setTitle(R.string.ws_views);
        // The key joins WrokSheetDetailInfoKey with the worksheet id, so only detail stored for
        // this worksheet matches; instanceof also rejects a null result.
        Object detail = WeakDataHolder.getInstance().getData(WeakDataHolder.WrokSheetDetailInfoKey + mWorkSheetId);
        if (detail instanceof WorkSheetDetail) {
            mWorkSheetDetail = (WorkSheetDetail) detail;
            // A template that came as an extra is kept; the detail's template only fills a missing
            // one.
            if (mWorksheetTemplateEntity == null) {
                mWorksheetTemplateEntity = mWorkSheetDetail.template;
            }
        }
        // If the static list is null or empty, mViews stays empty and initData fetches from the
        // server instead.
        if (mWorkSheetViews != null) {
            mViews.addAll(mWorkSheetViews);
        }
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // canManage() is passed as a value computed now, while the callbacks below call
        // canManage() again each time.
        mAdapter = new WorkSheetViewsListAdapter(mViews, canManage(), mWorkSheetDetail);
        mAdapter.setOnViewActionListener(new WorkSheetViewsListAdapter.OnViewActionListener() {
            @Override
            public void onWorkSheetViewShare(int position, WorkSheetView workSheetView) {
                // The boolean argument is true only when a detail exists and its mShareRange
                // equals 2.
                Bundler.worksheetShareActivity(WorkSheetViewsListActivity.class, null, mWorkSheetId,
                        mWorkSheetDetail != null && mWorkSheetDetail.mShareRange == 2, mAppId, workSheetView.viewId, null)
                        .mWorksheetName(workSheetView.name)
                        .start(WorkSheetViewsListActivity.this);
            }

            @Override
            public void onItemLongClick(int position, View view) {
                // The bounds check keeps a position from before a list change from indexing past
                // the end.
                if (canManage() && position >= 0 && position < mViews.size()) {
                    showViewActions(mViews.get(position));
                }
            }

            @Override
            public void onSortLongClick(WorkSheetViewsListViewHolder holder) {
                if (canManage()) {
                    mTouchHelper.startDrag(holder);
                }
            }

            @Override
            public void onWorkSheetViewClick(int position, WorkSheetView view) {
                // Switches the worksheet screen to this view and closes; onWorkSheetTabChange
                // posts the same event but keeps this screen open.
                MDEventBus.getBus().post(new EventChangeWorkSheetPage(mWorkSheetId, view.viewId));
                finishView();
            }

            @Override
            public void onWorkSheetTabChange(int position, WorkSheetView view) {
                MDEventBus.getBus().post(new EventChangeWorkSheetPage(mWorkSheetId, view.viewId));
            }
        });
        recyclerView.setAdapter(mAdapter);
        // Up and down drag only; swipe flags 0 turn swiping off, which is why onSwiped does
        // nothing.
        mTouchHelper = new ItemTouchHelper(new ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0) {
            @Override
            public boolean isLongPressDragEnabled() {
                // Dragging starts only from the handle (onSortLongClick).
                return false;
            }

            @Override
            public boolean onMove(RecyclerView rv, RecyclerView.ViewHolder from, RecyclerView.ViewHolder to) {
                int fromPos = from.getBindingAdapterPosition();
                int toPos = to.getBindingAdapterPosition();
                // A binding position is -1 (NO_POSITION) while the holder is being rebound or
                // removed; the move is refused then.
                if (fromPos < 0 || toPos < 0) return false;
                // When the helper moves one slot at a time, dragging A from index 0 to 2 swaps 0↔1
                // then 1↔2, turning [A, B, C] into [B, C, A].
                Collections.swap(mViews, fromPos, toPos);
                mAdapter.notifyItemMoved(fromPos, toPos);
                return true;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
            }

            @Override
            public void clearView(RecyclerView rv, RecyclerView.ViewHolder viewHolder) {
                super.clearView(rv, viewHolder);
                // clearView runs when the drag ends, so the server gets the full order once per
                // drag, not once per swap. The presenter gets a new ArrayList, so later changes to
                // mViews do not reach it.
                mPresenter.sortViews(mWorkSheetId, new ArrayList<>(mViews));
            }
        });
        mTouchHelper.attachToRecyclerView(recyclerView);
    }

    @Override
    protected void initData() {
        if (mViews.isEmpty()) {
            // Runs only when neither the worksheet screen nor a previous fetch filled the list.
            mPresenter.getViews(mAppId, mWorkSheetId);
        }
    }

    private void showViewActions(final WorkSheetView view) {
        // The array order sets the which values below: 0 edit, 1 copy, any other value delete.
        String[] actions = {getString(R.string.edit), getString(R.string.ws_copy_view), getString(R.string.delete)};
        new AlertDialog.Builder(this).setTitle(view.name)
                .setItems(actions, (dialog, which) -> {
                    if (which == 0) {
                        // The same screen as the add menu item, but passed the existing view.
                        Bundler.addWorkSheetViewActivity(view, mWorksheetTemplateEntity, mProjectId, mAppId, mWorkSheetId).start(this);
                    } else if (which == 1) {
                        mPresenter.copyView(mWorkSheetId, view.viewId);
                    } else {
                        // Deleting asks again; only the positive button calls the presenter, and
                        // the row goes in deleteSuccess.
                        new AlertDialog.Builder(this)
                                .setMessage(getString(R.string.ws_delete_view_confirm, view.name))
                                .setNegativeButton(R.string.cancel, null)
                                .setPositiveButton(R.string.delete, (d, w) -> mPresenter.deleteView(mWorkSheetId, view.viewId))
                                .show();
                    }
                })
                .show();
    }

    @Override
    public void renderViews(ArrayList<WorkSheetView> views) {
        mViews.clear();
        mViews.addAll(views);
        mAdapter.notifyDataSetChanged();
        // tv_empty is shown when the fetched list has no views and hidden otherwise.
        findViewById(R.id.tv_empty).setVisibility(mViews.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Nothing to redraw: mViews already holds the dragged order that was sent.
     */
    @Override
    public void sortSuccess() {
    }

    @Override
    public void copySuccess(WorkSheetView view) {
        if (view != null) {
            // The copy is appended at the end; a null result leaves the list as it is.
            mViews.add(view);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void deleteSuccess(String viewId) {
        // Walks backwards so that removing index i does not shift items still to be checked; every
        // entry with that viewId is removed.
        for (int i = mViews.size() - 1; i >= 0; i--) {
            if (viewId.equals(mViews.get(i).viewId)) {
                mViews.remove(i);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    @Subscribe
    public void onEventAddWorksheetViewSuccess(EventAddWorksheetViewSuccess event) {
        // Events for other worksheets are ignored; mWorkSheetId comes from the launch extras and
        // is expected to be set.
        if (mWorkSheetId.equals(event.mWorkSheetId) && event.mWorkSheetView != null) {
            mViews.add(event.mWorkSheetView);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe
    public void onEventUpdateWorksheetView(EventUpdateWorksheetView event) {
        if (!mWorkSheetId.equals(event.mWorkSheetId) || event.mWorkSheetView == null) {
            return;
        }
        for (int i = 0; i < mViews.size(); i++) {
            // Replaces entries by viewId; a view that is not in the list is not added here.
            if (mViews.get(i).viewId.equals(event.mWorkSheetView.viewId)) {
                mViews.set(i, event.mWorkSheetView);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (canManage()) {
            // The add item exists only when canManage() is true at the time the menu is built.
            menu.add(Menu.NONE, MENU_ADD, Menu.NONE, R.string.ws_add_view).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == MENU_ADD) {
            // Opens the same screen as the edit action, but with null in place of a view.
            Bundler.addWorkSheetViewActivity(null, mWorksheetTemplateEntity, mProjectId, mAppId, mWorkSheetId).start(this);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initInjector.
        MDEventBus.getBus().unregister(this);
    }
}
