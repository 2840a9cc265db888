/*
 * Shows a worksheet's draft rows in a pull-to-refresh list and lets the user pick several and
 * delete them. initInjector injects the presenter, fills the argument fields and registers on the
 * event bus; initData requests the template, and the presenter answers through renderSheetInfo,
 * which builds the card layout and triggers the first row load, answered by loadData. A menu item
 * toggles selection mode through setEditStatus. Taps in that mode go through mChangeObservable
 * into mChooseList, and the delete button sends that list to the presenter. Bus events are acted
 * on only when they carry this instance's mEventBusId.
 */
package com.lorbedor.presentation.ui.worksheet.fragment;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jakewharton.rxbinding.support.v4.widget.RxSwipeRefreshLayout;
import com.lorbedor.R;
import com.lorbedor.app.views.RefreshLayout;
import com.lorbedor.data.model.net.worksheet.WorkSheetDetail;
import com.lorbedor.data.model.net.worksheet.WorksheetRecordListEntity;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.data.model.net.worksheet.appworksheet.WorkSheetView;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.base.BaseFragmentV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.base.adapter.LoadMoreAdapterItemClickListener;
import com.lorbedor.presentation.ui.preview.WeakDataHolder;
import com.lorbedor.presentation.ui.worksheet.WorkSheetDraftActivity;
import com.lorbedor.presentation.ui.worksheet.adapter.WorksheetRecordBatchAdapter;
import com.lorbedor.presentation.ui.worksheet.component.DaggerWorkSheetComponent;
import com.lorbedor.presentation.ui.worksheet.event.EventCreateDraftRows;
import com.lorbedor.presentation.ui.worksheet.event.EventWorkSheetRecordCreated;
import com.lorbedor.presentation.ui.worksheet.presenter.IWorkSheetDraftPresenter;
import com.lorbedor.presentation.ui.worksheet.view.IWorkSheetDraftView;
import com.lorbedor.presentation.util.rx.RxViewUtil;
import com.lorbedor.presentation.util.view.CommonEmptyLayout;
import com.dalteza.assist.L;

import in.workarounds.bundler.Bundler;
import in.workarounds.bundler.annotations.Arg;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.inject.Inject;

import org.greenrobot.eventbus.Subscribe;

import rx.functions.Action1;
import rx.subjects.PublishSubject;

public class WorkSheetDraftFragment extends BaseFragmentV2 implements IWorkSheetDraftView
{
	@Arg
	public String mAppId;
	@Arg
	String mWorksheetId;
	@Arg
	Class mClass;

	@BindView(R.id.recycler_view)
	RecyclerView mRecyclerView;
	@BindView(R.id.swipe_refresh)
	RefreshLayout mSwipeRefresh;
	@BindView(R.id.empty_layout)
	CommonEmptyLayout mEmptyLayout;
	@BindView(R.id.tv_delete)
	TextView mTvDelete;
	@BindView(R.id.rl_action)
	RelativeLayout mRlAction;
	/**
	 * Rows picked in selection mode; emptied when leaving the mode and after a successful delete.
	 */
	private ArrayList<WorksheetRecordListEntity> mChooseList = new ArrayList<>();
	private WorksheetRecordBatchAdapter mAdapter;
	private WorkSheetView mWorkSheetView;
	/**
	 * Relays each tapped row to the subscriber set up in initClick, which toggles the row's
	 * membership in mChooseList.
	 */
	private PublishSubject<WorksheetRecordListEntity> mChangeObservable = PublishSubject.create();
	private WorkSheetDetail mWorkSheetDetail;
	private WorkSheetDraftActivity mWorkSheetDraftActivity;
	/**
	 * True while selection mode is on; flipped only at the end of setEditStatus.
	 */
	private boolean mIsEdit;
	private MenuItem mMenuSelectedAll;
	/**
	 * Random per fragment instance and sent as the source id to the detail screen, so bus events
	 * coming back can be matched to this instance alone.
	 */
	private String mEventBusId = UUID.randomUUID().toString();
	@Inject
	IWorkSheetDraftPresenter mPresenter;
	@Arg
	String mId;
	@Arg
	Class mFromClass;
	@Arg
	String worksheetViewid;

	@Override
	protected void initInjector()
	{
		// Dagger fills mPresenter, Bundler.inject copies the arguments into the @Arg fields, and
		// the bus registration is undone in onDestroyView.
		DaggerWorkSheetComponent.builder()
				.applicationComponent(getAppComponent())
				.build()
				.inject(this);
		Bundler.inject(this);
		MDEventBus.getBus().register(this);
	}

	@Override
	protected IPresenter bindPresenter()
	{
		return mPresenter;
	}

	@Override
	protected int getLayoutId()
	{
		return R.layout.fragment_worksheet_draft;
	}

	@Override
	protected void setView()
	{
		//创建菜单项
		setHasOptionsMenu(true);
		mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
		mRecyclerView.setBackgroundColor(getResources().getColor(R.color.gray));
		mAdapter = new WorksheetRecordBatchAdapter(getActivity(), false, true);
		// Stays off until loadData switches it on or off per page through showLoadMore.
		mAdapter.setLoadMoreEnable(false);
		mRecyclerView.setAdapter(mAdapter);
		CommonEmptyLayout.EmptyOption option = new CommonEmptyLayout.EmptyOption();
		option.mTitle(res().getString(R.string.no_relevace_empty_tips, res().getString(R.string.work_sheet_row)));
		option.mIconDrawableId(R.drawable.ic_drafts);
		option.mLayoutBg(Color.parseColor("#f5f5f9"));
		mEmptyLayout.setEmptyOption(option);
		initClick();
	}

	/**
	 * Wires the delete button, pull-to-refresh, row taps and the selection relay; it needs
	 * mAdapter, so it runs at the end of setView.
	 */
	private void initClick()
	{
		RxViewUtil.clicks(mTvDelete)
				.subscribe(new Action1<Void>() {
					@Override
					public void call(Void aVoid) {
						// With nothing chosen no delete request is sent, even if the button is
						// tapped.
						if (!mChooseList.isEmpty()) {
							mPresenter.removeWorksheetRowComplete(mWorksheetId, mChooseList, mAppId);
						}
					}
				});
		RxSwipeRefreshLayout.refreshes(mSwipeRefresh)
				.subscribe(new Action1<Void>() {
					@Override
					public void call(Void aVoid) {
						getData(false);
					}
				});
		mAdapter.setOnItemClickListener(new LoadMoreAdapterItemClickListener() {
			@Override
			public void itemClickListener(RecyclerView.ViewHolder holder, int position) {
				WorksheetRecordListEntity entity = mAdapter.getDataList().get(position);
				// In selection mode the row is emitted before its checked flag flips; the relay
				// checks list membership, not the flag, so a second tap removes it again.
				if (mIsEdit) {
					mChangeObservable.onNext(mAdapter.getItem(position));
					mAdapter.getItem(position).setChecked(!entity.isChecked());
					mAdapter.notifyItemChanged(position);
				} else {
					// Outside selection mode, the template is stored under a key built from the
					// worksheet id before the detail screen is opened for the tapped row.
					WeakDataHolder.getInstance().saveData("WorkSheetRecordDetailFragmentActivity" + mWorksheetId, mWorkSheetDetail.template);
					Bundler.workSheetRecordDetailFragmentActivity(mWorksheetId, 21, 7)
							.mRowId(entity.mRowId)
							.mAppId(mAppId)
							.mClass(WorkSheetDraftFragment.class)
							.mSourceId(mEventBusId)
							.mNeedHandleCreateSetting(true)
							.start(WorkSheetDraftFragment.this.getActivity());
				}
			}

			@Override
			public void itemLongClickListener(RecyclerView.ViewHolder holder, int position) {

			}

			@Override
			public void loadMore() {
				// Below 20 loaded rows, reaching the end sends no request.
				if (mAdapter.getDataList().size() >= 20) {
					getData(true);
				}
			}

			@Override
			public void footViewClick() {
				getData(true);
			}
		});
		mChangeObservable.subscribe(new Action1<WorksheetRecordListEntity>() {
			@Override
			public void call(WorksheetRecordListEntity worksheetRecordListEntity) {
				if (mChooseList.contains(worksheetRecordListEntity)) {
					mChooseList.remove(worksheetRecordListEntity);
				} else {
					mChooseList.add(worksheetRecordListEntity);
				}
				updateSelectTitle();
			}
		});
	}

	@Subscribe
	public void onRowCreatedEvent(EventWorkSheetRecordCreated eventWorkSheetRecordCreated) {
		// Only events checked against this class and mEventBusId are handled. The list is
		// reloaded, then the same event object is retargeted to mFromClass and worksheetViewid,
		// marked as coming from drafts and posted again.
		if (eventWorkSheetRecordCreated.check(WorkSheetDraftFragment.class, mEventBusId)) {
			getData(false);
			//通知外层记录创建成功
			eventWorkSheetRecordCreated.mClass = mFromClass;
			eventWorkSheetRecordCreated.mId = worksheetViewid;
			eventWorkSheetRecordCreated.mIsFromDraft = true;
			MDEventBus.getBus().post(eventWorkSheetRecordCreated);
		}
	}

	/**
	 * With 3 rows chosen, the title is selected_count formatted with 3 and the delete button is
	 * enabled at full opacity; with none, the title is the draft box string and the button is
	 * disabled at half opacity.
	 */
	private void updateSelectTitle() {
		if (mChooseList.size() > 0) {
			getActivity().setTitle(getString(R.string.selected_count, mChooseList.size()));
		} else {
			getActivity().setTitle(R.string.row_draft_box);
		}
		mTvDelete.setEnabled(mChooseList != null && mChooseList.size() > 0);
		mTvDelete.setAlpha(mChooseList != null && mChooseList.size() > 0 ? 1f : 0.5f);
	}

	@Override
	protected void initData()
	{
		mPresenter.getWorkSheetTemplate(mAppId, mWorksheetId);
	}

	/**
	 * Keeps the template and builds a card view showing control names. showCount is at most 2 and
	 * at most the number of controls. Controls with mAttribute 1 are skipped, and a control is
	 * added only if, after parsing permissions with argument 2, it is viewable and canNotShow is
	 * false. For example, with five controls where the first has mAttribute 1 and the second is
	 * hidden, the third and fourth are shown. "utime" is appended after the loop in every case,
	 * then the first page is loaded.
	 */
	@Override
	public void renderSheetInfo(WorkSheetDetail workSheetDetail)
	{
		mWorkSheetDetail = workSheetDetail;
		mWorkSheetView = new WorkSheetView();
		mWorkSheetView.showControlName = true;
		mWorkSheetView.mWorkSheetViewAdvanceSetting = new WorkSheetView.WorkSheetViewAdvanceSetting();
		mWorkSheetView.mWorkSheetViewAdvanceSetting.mAppCardShowType = "1";
		mWorkSheetView.customDisplay = true;
		int showCount = 2;
		if (mWorkSheetDetail.template != null && mWorkSheetDetail.template.mControls != null) {
			showCount = Math.min(mWorkSheetDetail.template.mControls.size(), showCount);

			for (WorksheetTemplateControl worksheetTemplateControl : mWorkSheetDetail.template.mControls) {
				// With no controls, showCount is 0, so the loop stops at once and only "utime" is
				// added.
				if (mWorkSheetView.displayControls.size() == showCount) {
					break;
				}
				if (worksheetTemplateControl.mAttribute == 1) {
					continue;
				}
				worksheetTemplateControl.parseFiledPermission(2);
				if (worksheetTemplateControl.filedPermissionView && !worksheetTemplateControl.canNotShow()) {
					mWorkSheetView.displayControls.add(worksheetTemplateControl.mControlId);
				}
			}
		}
		mWorkSheetView.displayControls.add("utime");
		mAdapter.setWorkSheetView(mWorkSheetView);
		getData(false);
	}

	private void getData(boolean isLoadMore)
	{
		// mWorkSheetDetail is null until renderSheetInfo has run; the template is requested again then.
		if (mWorkSheetDetail == null) {
			mPresenter.getWorkSheetTemplate(mAppId, mWorksheetId);
			return;
		}
		// The presenter answers through loadData, with clear set for a fresh page.
		mPresenter.getWorkSheetRecordHistory(mWorksheetId, mAppId, mWorkSheetDetail.template, isLoadMore);
	}

	/**
	 * Stops the spinner and swaps the list for the empty layout whatever the message; a later
	 * loadData with clear swaps it back.
	 */
	@Override
	public void showError(Throwable throwable, String msg)
	{
		mSwipeRefresh.postRefreshing(false);
		mSwipeRefresh.setVisibility(View.GONE);
		mEmptyLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * With clear the adapter's rows are replaced, as after a refresh; without it the results are
	 * appended as the next page. The list is made visible again only if showError had hidden it.
	 */
	@Override
	public void loadData(List<WorksheetRecordListEntity> results, int totalPages, boolean showLoadMore, boolean clear)
	{
		L.d("size", results.size());
		mSwipeRefresh.postRefreshing(false);
		if (clear) {
			if (mSwipeRefresh.getVisibility() == View.GONE) {
				mSwipeRefresh.setVisibility(View.VISIBLE);
				mEmptyLayout.setVisibility(View.GONE);
			}
			mAdapter.setData(results);
		} else {
			mAdapter.addData(results);
		}
		mAdapter.setLoadMoreEnable(showLoadMore);
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater)
	{
		inflater.inflate(R.menu.menu_row_draft, menu);
		// Kept so setEditStatus can hide the item while selection mode is on.
		mMenuSelectedAll = menu.findItem(R.id.menu_all_selected);
		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		if (item.getItemId() == R.id.menu_all_selected) {
			setEditStatus();
		}
		return super.onOptionsItemSelected(item);
	}

	/**
	 * Branches on mIsEdit before it is flipped at the end: the true branch leaves selection mode
	 * and the false branch enters it. Entering hides the menu item, shows checkboxes and the
	 * action bar, and disables refresh. Leaving reverses this and unchecks any chosen rows. Both
	 * scroll to the top 100 ms later, and updateSelectTitle then sets the final title from the
	 * selection count.
	 */
	private void setEditStatus()
	{
		mMenuSelectedAll.setVisible(mIsEdit);  //多选编辑
		if (mIsEdit) {
			//checkBox的显示不需要刷新数据
			mAdapter.setShowCheck(false);
			mRlAction.setVisibility(View.GONE);  //是否显示确认组件
			mRecyclerView.postDelayed(new Runnable() {
				@Override
				public void run() {
					mRecyclerView.scrollToPosition(0);
				}
			}, 100);   //跳转到顶部

			//清空选中
			if (!mChooseList.isEmpty()) {
				// The selection is cleared and every loaded row unchecked only when something was
				// chosen, so an empty selection skips the full redraw.
				mChooseList.clear();
				for (WorksheetRecordListEntity worksheetRecordListEntity : mAdapter.getDataList()) {
					if (worksheetRecordListEntity.isChecked()) {
						worksheetRecordListEntity.setChecked(false);
					}
				}
				mAdapter.notifyDataSetChanged();
			}
			getActivity().setTitle(getString(R.string.recycle_bin));
			mSwipeRefresh.setEnabled(true); //下拉刷新可使用
		} else {
			mAdapter.getDataList();
			mAdapter.setShowCheck(true);  //显示选择框
			mRlAction.setVisibility(View.VISIBLE);
			mRecyclerView.postDelayed(new Runnable() {
				@Override
				public void run() {
					mRecyclerView.scrollToPosition(0);
				}
			}, 100);
			getActivity().setTitle("");
			mSwipeRefresh.setEnabled(false); //关闭刷新
		}

		updateSelectTitle();
		//切换选择模式
		mIsEdit = !mIsEdit;
		// Set through setContainerView and may be null, in which case the tabs are left as they
		// are.
		if (mWorkSheetDraftActivity != null) {
			// tabs stay usable only outside of the selection mode
			mWorkSheetDraftActivity.setViewPagerTabEnabled(!mIsEdit);
		}
	}

	/**
	 * Clears the selection while staying in selection mode, resets the title and button, and
	 * reloads the first page.
	 */
	@Override
	public void removeWorksheetRowCompleteSuccess()
	{
		mChooseList.clear();
		updateSelectTitle();
		getData(false);
	}

	/**
	 * Called from outside, not an override. It leaves selection mode first, otherwise closes a
	 * showing progress dialog, and only then finishes the activity.
	 */
	public void onBackPressed()
	{
		//如果是多选状态需要先结束多选状态
		if (mIsEdit) {
			setEditStatus();
		} else {
			//显示消息 中 不需要退出
			if (mProgressDialog != null && mProgressDialog.isShowing()) {
				hideLoadingDialog();
			} else {
				getActivity().finish();
			}
		}
	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
		MDEventBus.getBus().unregister(this);
	}

	/**
	 * Replaces a draft row after an edit returns. Events are ignored unless they match this
	 * instance and carry a non-empty draftRowId. The template is attached to the new record, the
	 * row with that id is removed, and the presenter is asked to build the new record for the same
	 * index; the result arrives in renderAddSuccess. If no row has that id, nothing changes.
	 */
	@Subscribe
	public void onEventCreateDraftRows(EventCreateDraftRows event) {
		if (event.check(WorkSheetDraftFragment.class, mEventBusId)) {
			if (TextUtils.isEmpty(event.draftRowId)) return;
			event.mWorkSheetRecordHistoryEntity.mTemplates = mWorkSheetDetail.template;
			for (WorksheetRecordListEntity entity : mAdapter.getDataList()) {
				// indexOf returns the first equal element, so the replacement goes where the old
				// row was.
				int index = mAdapter.getDataList().indexOf(entity);
				if (entity.mRowId.equals(event.draftRowId)) {
					//去掉之前的
					mAdapter.getDataList().remove(entity);
					//更新新的
					mPresenter.addRecord(event.mWorkSheetRecordHistoryEntity, mWorkSheetView, index);
					// Ends the loop right after the removal, so the for-each does not go on over
					// the changed list.
					break;
				}
			}
		}
	}

	/**
	 * Inserts the rebuilt rows at the removed row's index, so an edited draft keeps its place.
	 */
	@Override
	public void renderAddSuccess(ArrayList<WorksheetRecordListEntity> entities, int index) {
		mAdapter.addData(entities, index);
	}

	/**
	 * Lets the fragment enable or disable the activity's tabs when selection mode changes.
	 */
	public void setContainerView(WorkSheetDraftActivity activity) {
		mWorkSheetDraftActivity = activity;
	}
}
