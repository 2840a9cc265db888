/*
 * Edits one AccountStatusInfo inside a parent SelectPersonalStatusFragment dialog: a remark, a
 * duration chosen from a four-column grid, and, for the custom duration, start and end times
 * chosen with date pickers. setView builds the adapter and attaches the listeners, and initData
 * fills the views; generateDurationOptions depends on the adapter from setView. Every edit writes
 * directly into mCurrentStatusInfo and asks the parent to refresh its next button. The listeners
 * dereference mCurrentStatusInfo and mParent without null checks, so setData and setContainerView
 * must be called before the user interacts. canSubmit validates the edited info, setStatus passes
 * it to the presenter, and setStatusSuccess posts an update event and dismisses the parent.
 */
package com.lorbedor.presentation.ui.mine.fragment;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lorbedor.R;
import com.lorbedor.app.interfaces.OnRecyclerItemClickListener;
import com.lorbedor.app.views.ItemDecorationAlbumColumns;
import com.lorbedor.data.model.net.contact.AccountStatusDurationBean;
import com.lorbedor.data.model.net.contact.AccountStatusInfo;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.addressbook.SelectPersonalStatusCustomView;
import com.lorbedor.presentation.ui.base.BaseFragmentV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.mine.adapter.PersonalStatusDurationItemAdapter;
import com.lorbedor.presentation.ui.mine.component.DaggerMineComponent;
import com.lorbedor.presentation.ui.mine.event.EventUpdatePersonalStatus;
import com.lorbedor.presentation.ui.mine.presenter.IEditPersonStatusDetailPresenter;
import com.lorbedor.presentation.ui.mine.view.IEditPersonStatusDetailView;
import com.lorbedor.presentation.util.rx.RxViewUtil;
import com.lorbedor.presentation.util.system.DatePicker2Util;
import com.dalteza.utils.DateUtil;
import com.dalteza.utils.DisplayUtil;

import in.workarounds.bundler.Bundler;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import rx.functions.Action1;

public class EditPersonStatusDetailFragment extends BaseFragmentV2
        implements IEditPersonStatusDetailView {
    @Inject
    IEditPersonStatusDetailPresenter mPresenter;
    @BindView(R.id.view_status)
    SelectPersonalStatusCustomView mViewStatus;
    @BindView(R.id.et_status_name)
    EditText mEtStatusName;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.ll_custom_time)
    LinearLayout mLlCustomTime;
    @BindView(R.id.et_start_time)
    TextView mEtStartTime;
    @BindView(R.id.et_end_time)
    TextView mEtEndTime;
    private PersonalStatusDurationItemAdapter mAdapter;
    /**
     * The parent dialog set through setContainerView. It is used to refresh its next button, to
     * supply the decor view for the pickers, and to be dismissed after success.
     */
    private SelectPersonalStatusFragment mParent;
    /**
     * The status being edited. setData stores the caller's reference without copying, so every
     * edit changes the caller's object, which is also the one posted in the update event.
     */
    private AccountStatusInfo mCurrentStatusInfo;
    /**
     * Backing list handed to mAdapter. generateDurationOptions refills it in place, so the adapter
     * keeps the same list reference and only needs notify calls.
     */
    private List<AccountStatusDurationBean> mDurationOptions = new ArrayList<>();
    /**
     * Index in mDurationOptions of the selected option. It is -1 when the info's duration_option
     * is not in ALL_LIST, which is why the click handler checks for a non-negative value before
     * deselecting.
     */
    private int mLastSelectedPosition;

    @Override
    protected void initInjector() {
        Bundler.inject(this);
        // Builds a MineComponent on top of the application component to fill mPresenter, which
        // bindPresenter then returns.
        DaggerMineComponent.builder()
                .applicationComponent(getAppComponent())
                .build()
                .inject(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return mPresenter;
    }

    @Override
    protected void setView() {
        // Four columns, matching the column count given to ItemDecorationAlbumColumns below along
        // with an 8 dp spacing.
        GridLayoutManager gm = new GridLayoutManager(getActivity(), 4);
        mRecyclerView.setLayoutManager(gm);
        mAdapter = new PersonalStatusDurationItemAdapter(mDurationOptions);
        mRecyclerView.setAdapter(mAdapter);
        ItemDecorationAlbumColumns mItemDecorationAlbumColumns = new ItemDecorationAlbumColumns(DisplayUtil.dp2Px(getContext(), 8f), 4);
        mRecyclerView.addItemDecoration(mItemDecorationAlbumColumns);
        mViewStatus.setWidthWrap();
        mViewStatus.setEmojiSize(40);
        // Listeners are attached only after mAdapter exists, because initClick registers the item
        // click listener on it.
        initClick();
    }

    private void initClick() {
        mEtStatusName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Null text is stored as an empty remark. The status view is updated to match, and
                // the parent re-checks whether its next button is enabled.
                mCurrentStatusInfo.setRemark(s != null ? s.toString() : "");
                mViewStatus.updateRemark(s != null ? s.toString() : "");
                if (mParent != null) {
                    mParent.refreshNextEnable(true);
                }
            }
        });
        mAdapter.setOnItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // A tap on the option that is already selected does nothing. Otherwise the old
                // item is deselected and the new one selected, and each is redrawn by its
                // position.
                if (position != mLastSelectedPosition) {
                    if (mLastSelectedPosition >= 0) {
                        mDurationOptions.get(mLastSelectedPosition).setSelected(false);
                        mAdapter.notifyItemChanged(mLastSelectedPosition);
                    }
                    mDurationOptions.get(position).setSelected(true);
                    mAdapter.notifyItemChanged(position);
                    //保存之前的状态
                    int lastDuration = mCurrentStatusInfo.getDuration_option();
                    // The presenter receives the info with the new option already set, along with
                    // the old option. For example, moving from the first option to Custom shows
                    // the time row.
                    mCurrentStatusInfo.setDuration_option(mDurationOptions.get(position).getDuration_option());
                    mLlCustomTime.setVisibility(mCurrentStatusInfo.isCustomTime() ? View.VISIBLE : View.GONE);
                    mPresenter.onDurationOptionChanged(mCurrentStatusInfo, lastDuration);
                    // The times are displayed after the presenter call, so the fields show any
                    // begin or end time the presenter has written into the info.
                    if (mCurrentStatusInfo.isCustomTime()) {
                        mEtStartTime.setText(mCurrentStatusInfo.getBeginLocalShow());
                        mEtEndTime.setText(mCurrentStatusInfo.getEndLocalShow());
                    }
                    // Updated last so that the next tap is compared with this position.
                    mLastSelectedPosition = position;
                }
            }
        });
        RxViewUtil.clicks(mEtStartTime)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        // The picker is attached to the parent dialog's decor view; requireDialog
                        // throws if the parent has no dialog.
                        ViewGroup decorView = (ViewGroup) mParent.requireDialog().getWindow().getDecorView();
                        Calendar time = Calendar.getInstance();
                        // Seconds and milliseconds are cleared so the picker opens at the current
                        // minute.
                        time.set(Calendar.SECOND, 0);
                        time.set(Calendar.MILLISECOND, 0);
                        DatePicker2Util.datePicker(context(), null, time,
                                null, DatePicker2Util.YMDhm, false,
                                null, decorView, new DatePicker2Util.DateSetListener() {
                                    @Override
                                    public void onDateSet(int year, int month, int day, int hour, int minute, int seconds) {
                                        Calendar calendar = Calendar.getInstance();
                                        calendar.set(Calendar.YEAR, year);
                                        calendar.set(Calendar.MONTH, month);
                                        calendar.set(Calendar.DAY_OF_MONTH, day);
                                        calendar.set(Calendar.HOUR_OF_DAY, hour);
                                        calendar.set(Calendar.MINUTE, minute);
                                        // Start times are stored at second 0, so picking 09:30
                                        // stores 09:30:00.
                                        calendar.set(Calendar.SECOND, 0);
                                        calendar.set(Calendar.MILLISECOND, 0);
                                        // The info keeps the full yyyy-MM-dd HH:mm:ss string,
                                        // while the field shows getBeginLocalShow.
                                        String selectTime = DateUtil.getChinaDateStr(calendar.getTime(), "yyyy-MM-dd HH:mm:ss");
                                        mCurrentStatusInfo.setBegin_time(selectTime);
                                        mEtStartTime.setText(mCurrentStatusInfo.getBeginLocalShow());
                                        mParent.refreshNextEnable(true);
                                    }

                                    @Override
                                    public void onClear() {
                                    }
                                });
                    }
                });
        RxViewUtil.clicks(mEtEndTime)
                .subscribe(new Action1<Void>() {
                    @Override
                    public void call(Void aVoid) {
                        ViewGroup decorView = (ViewGroup) mParent.requireDialog().getWindow().getDecorView();
                        Calendar time = Calendar.getInstance();
                        // If a start time is set and lies later than now, the picker opens at the
                        // start time instead. For example, with now at 10:00, a 14:00 start opens
                        // at 14:00, while an 08:00 start keeps 10:00.
                        if (!TextUtils.isEmpty(mCurrentStatusInfo.getBegin_time())) {
                            // Parses the display form with minute precision, so any seconds are
                            // dropped.
                            Date startTime = DateUtil.getDate(mCurrentStatusInfo.getBeginLocalShow(), "yyyy-MM-dd HH:mm");
                            if (startTime.compareTo(time.getTime()) > 0) {
                                time.setTime(startTime);
                            }
                        }
                        time.set(Calendar.SECOND, 0);
                        time.set(Calendar.MILLISECOND, 0);
                        DatePicker2Util.datePicker(context(), null, time,
                                null, DatePicker2Util.YMDhm, false,
                                null, decorView, new DatePicker2Util.DateSetListener() {
                                    @Override
                                    public void onDateSet(int year, int month, int day, int hour, int minute, int seconds) {
                                        Calendar calendar = Calendar.getInstance();
                                        calendar.set(Calendar.YEAR, year);
                                        calendar.set(Calendar.MONTH, month);
                                        calendar.set(Calendar.DAY_OF_MONTH, day);
                                        calendar.set(Calendar.HOUR_OF_DAY, hour);
                                        calendar.set(Calendar.MINUTE, minute);
                                        // End times take second 59 and millisecond 999, so picking
                                        // 10:30 stores 10:30:59 and covers the whole minute. A
                                        // start and end in the same minute therefore still pass
                                        // the order check in canSubmit.
                                        calendar.set(Calendar.SECOND, 59);
                                        calendar.set(Calendar.MILLISECOND, 999);
                                        String selectTime = DateUtil.getChinaDateStr(calendar.getTime(), "yyyy-MM-dd HH:mm:ss");
                                        mCurrentStatusInfo.setEnd_time(selectTime);
                                        mEtEndTime.setText(mCurrentStatusInfo.getEndLocalShow());
                                        mParent.refreshNextEnable(true);
                                    }

                                    @Override
                                    public void onClear() {
                                    }
                                });
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_edit_personal_status_detail;
    }

    @Override
    protected void initData() {
        // Nothing is filled if setData has not been called. Otherwise the views are filled from
        // the info and the duration grid is built with the current option selected.
        if (mCurrentStatusInfo != null) {
            mViewStatus.setStatusInfo(mCurrentStatusInfo);
            mViewStatus.changeSelected(false);
            mEtStatusName.setText(mCurrentStatusInfo.getRemark());
            generateDurationOptions(mCurrentStatusInfo.getDuration_option());
            mLlCustomTime.setVisibility(mCurrentStatusInfo.isCustomTime() ? View.VISIBLE : View.GONE);
            if (mCurrentStatusInfo.isCustomTime()) {
                // For a custom duration, the presenter checks the stored times before they are
                // displayed.
                mPresenter.checkCustomTime(mCurrentStatusInfo);
                mEtStartTime.setText(mCurrentStatusInfo.getBeginLocalShow());
                mEtEndTime.setText(mCurrentStatusInfo.getEndLocalShow());
            }
        }
    }

    private void generateDurationOptions(int selectedOption) {
        // indexOf returns -1 for an option not in ALL_LIST, which leaves no position selected.
        mLastSelectedPosition = AccountStatusInfo.DurationOption.ALL_LIST.indexOf(selectedOption);
        // Clearing and refilling keeps the list object the adapter already holds.
        mDurationOptions.clear();
        for (int duration : AccountStatusInfo.DurationOption.ALL_LIST) {
            // An option that matches no case below keeps an empty label.
            String showText = "";
            switch (duration) {
                case AccountStatusInfo.DurationOption.Minutes_30:
                    showText = res().getString(R.string.d_minute, 30);
                    break;
                case AccountStatusInfo.DurationOption.Hours_1:
                    showText = res().getString(R.string.d_hour, 1);
                    break;
                case AccountStatusInfo.DurationOption.Hours_2:
                    showText = res().getString(R.string.d_hour, 2);
                    break;
                case AccountStatusInfo.DurationOption.Hours_4:
                    showText = res().getString(R.string.d_hour, 4);
                    break;
                case AccountStatusInfo.DurationOption.Today:
                    showText = res().getString(R.string.today);
                    break;
                case AccountStatusInfo.DurationOption.Tomorrow:
                    showText = res().getString(R.string.tomorrow);
                    break;
                case AccountStatusInfo.DurationOption.Custom:
                    showText = res().getString(R.string.custom_icon_type);
                    break;
            }
            AccountStatusDurationBean item = new AccountStatusDurationBean(duration, showText);
            // Items whose option equals selectedOption are marked selected, consistent with
            // mLastSelectedPosition computed above.
            item.setSelected(duration == selectedOption);
            mDurationOptions.add(item);
        }
        // A full refresh is needed because every item in the list was replaced.
        mAdapter.notifyDataSetChanged();
    }

    public void setContainerView(SelectPersonalStatusFragment dialog) {
        mParent = dialog;
    }

    public void setData(AccountStatusInfo sis) {
        mCurrentStatusInfo = sis;
    }

    /**
     * Checks in order for a non-blank remark, then, for custom durations, a non-empty start, a
     * non-empty end, and a start not after the end. The first failure returns false and shows its
     * toast when showError is set. Returns false when no info has been set.
     */
    public boolean canSubmit(boolean showError) {
        if (mCurrentStatusInfo != null) {
            if (mCurrentStatusInfo.getRemark() == null || mCurrentStatusInfo.getRemark().trim().isEmpty()) {
                if (showError) {
                    util().toastor().showToast(R.string.status_remark_not_empty);
                }
                return false;
            }
            if (mCurrentStatusInfo.isCustomTime()) {
                if (TextUtils.isEmpty(mCurrentStatusInfo.getBegin_time())) {
                    if (showError) {
                        util().toastor().showToast(R.string.start_time_cannot_be_empty);
                    }
                    return false;
                }
                if (TextUtils.isEmpty(mCurrentStatusInfo.getEnd_time())) {
                    if (showError) {
                        util().toastor().showToast(R.string.end_time_cannot_be_empty);
                    }
                    return false;
                }
                // Compares the stored strings lexicographically. Both pickers store the
                // fixed-width yyyy-MM-dd HH:mm:ss form, in which text order matches time order;
                // equal times pass.
                if (mCurrentStatusInfo.getBegin_time().compareTo(mCurrentStatusInfo.getEnd_time()) > 0) {
                    if (showError) {
                        util().toastor().showToast(R.string.schedule_end_time_cant_early_than_start_time);
                    }
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    public void setStatus() {
        // Sends the edited info to the presenter; setStatusSuccess is the view callback for a
        // successful result.
        mPresenter.setStatus(mCurrentStatusInfo);
    }

    @Override
    public void setStatusSuccess() {
        // Posts the same edited object so that listeners see the new status, then closes the
        // parent dialog if one was set.
        MDEventBus.getBus().post(new EventUpdatePersonalStatus(mCurrentStatusInfo));
        if (mParent != null) {
            mParent.dismiss();
        }
    }
}
