/*
 * Lets the user pick one or several options of a worksheet control from a searchable list, and add
 * a new option when the control allows it. setView builds mDataList from mControl's options and
 * its current choices, hands the list to the adapter and wires the tap, search and check-all
 * handlers. Taps flip isSelected on the shared option objects, and getSelectedString later turns
 * those flags into a JSON array of keys. Search points the adapter at mSearchList, which holds the
 * same objects, so choices made while filtering stay in mDataList.
 */
package com.lorbedor.presentation.ui.worksheet.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.gson.Gson;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.lorbedor.R;
import com.lorbedor.app.interfaces.OnRecyclerItemClickListener;
import com.lorbedor.data.model.net.task.TaskProjectOption;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.presentation.eventbus.MDEventBus;
import com.lorbedor.presentation.ui.base.BaseFragmentV2;
import com.lorbedor.presentation.ui.base.IPresenter;
import com.lorbedor.presentation.ui.worksheet.adapter.SelectRowRadioOptionAdapter;
import com.lorbedor.presentation.ui.worksheet.component.DaggerWorkSheetComponent;
import com.lorbedor.presentation.ui.worksheet.event.EventAddControlNewOption;
import com.lorbedor.presentation.ui.worksheet.presenter.ISelectWorkSheetOptionPresenter;
import com.lorbedor.presentation.ui.worksheet.view.ISelectWorkSheetOptionView;
import com.lorbedor.presentation.util.rx.RxViewUtil;
import com.lorbedor.presentation.util.worksheet.WorkSheetControlUtils;
import com.dalteza.utils.StringUtil;

import in.workarounds.bundler.Bundler;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class SelectWorkSheetOptionFragment extends BaseFragmentV2 implements ISelectWorkSheetOptionView {


    @Inject
    ISelectWorkSheetOptionPresenter mPresenter;

    /**
     * Read from the fragment arguments; setView and every handler dereference it, so it must be
     * set before the view is built.
     */
    WorksheetTemplateControl mControl;

    String mAppId;

    String mWorkSheetId;

    String mProjectId;

    RecyclerView mRecyclerView;
    EditText mEtSearch;
    ImageView mIvClear;
    TextView mTvCheckAll;
    LinearLayout mLlCheckAll;

    LinearLayout mLlSearch;

    ImageView mIvSearch;

    RelativeLayout mRlSearch;

    /**
     * Options shown when no search is active; its isSelected flags make up the answer.
     */
    ArrayList<TaskProjectOption> mDataList = new ArrayList<>();
    /**
     * Refilled on each search with objects taken from mDataList, not copies, so toggling a
     * filtered row also changes mDataList.
     */
    ArrayList<TaskProjectOption> mSearchList = new ArrayList<>();

    private SelectRowRadioOptionAdapter mAdapter;
    /**
     * Optional; when set, a single-choice tap dismisses it.
     */
    private SelectWorkSheetOptionDialogFragment mDialogFragment;

    Unbinder unbinder;

    @Override
    protected void initInjector() {
        // Fills argument fields such as mControl before Dagger injects the presenter.
        Bundler.inject(this);
        DaggerWorkSheetComponent.builder()
                .applicationComponent(getAppComponent())
                .build().inject(this);
    }

    @Override
    protected IPresenter bindPresenter() {
        return mPresenter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_select_worksheet_option;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setView() {
        // choices holds the keys already chosen on the control; null or empty means nothing is
        // preselected.
        ArrayList<String> choices = (ArrayList<String>) mControl.getOptionSelectIndexBinary();

        for (int i = 0; i < mControl.mOptions.size(); i++) {
            String keyStr = mControl.mOptions.get(i).key;
            // An option is listed if it is not deleted and is either not hidden or already chosen;
            // with choices ["a"], a hidden option "a" is kept and selected, while a hidden "b" is
            // dropped.
            if (!mControl.mOptions.get(i).mIsDelete &&( (!mControl.mOptions.get(i).apiHide)||(choices !=null && !choices.isEmpty() && choices.contains(keyStr))) ) {

                // The flag is recomputed from choices rather than kept from the option's earlier
                // state.
                if (choices != null && !choices.isEmpty()) {
                    if (choices.contains(keyStr)) {
                        mControl.mOptions.get(i).isSelected = true;
                    } else {
                        mControl.mOptions.get(i).isSelected = false;
                    }
                } else {
                    mControl.mOptions.get(i).isSelected = false;
                }
                mDataList.add(mControl.mOptions.get(i));
            }

        }


        // The check-all row shows only for a multi-choice control whose showselectall setting is
        // "1" and that lists at least one option.
        if (isCheckBoxControl()&&mControl.mWorkSheetRowAdvanceSetting.showselectall.equals("1")){
            if (mDataList.isEmpty()){
                mLlCheckAll.setVisibility(View.GONE);
            }else {
                mLlCheckAll.setVisibility(View.VISIBLE);
                // The label offers to cancel when everything counts as selected, and to check all
                // otherwise.
                mTvCheckAll.setText(WorkSheetControlUtils.isSelectedall(mDataList,mControl.isCheckboxChooseothertypeOpen()) ?R.string.cancel_all_check:R.string.check_all);
            }
        }else {
            mLlCheckAll.setVisibility(View.GONE);
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mAdapter = new SelectRowRadioOptionAdapter(mDataList, mControl.mEnumDefault2 == 1 ? true : false,isCheckBoxControl(),mControl);
        mRecyclerView.setAdapter(mAdapter);

        // The hint tells the user that typing can also add an option when the control permits it.
        mEtSearch.setHint(mControl.canUserAddOption() ? R.string.search_or_add_option : R.string.search);

        initClick();
    }

    private void initClick() {
        mAdapter.setOnRecyclerItemClickListener(new OnRecyclerItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // This is whichever list the adapter currently shows, full or filtered, so
                // position indexes it rather than mDataList.
                ArrayList<TaskProjectOption> mOptionsList = mAdapter.getDataList();


                // Positions inside the list toggle an option; the position one past the last
                // option passes the typed search text to the presenter's saveCollection.
                if (position < mOptionsList.size()) {

                    if (isCheckBoxControl()) {
                        mOptionsList.get(position).isSelected = !mOptionsList.get(position).isSelected;

                        // With the "other" option enabled, selecting "other" clears every other
                        // option. Selecting any other option clears "other", wherever it is in
                        // the full list.
                        if (mControl.isCheckboxChooseothertypeOpen()){

                            if (mOptionsList.get(position).isSelected){
                                if (mOptionsList.get(position).key.equals("other")){
                                    for (TaskProjectOption taskProjectOption:mDataList
                                         ) {

                                        if (!taskProjectOption.key.equals("other")){
                                            taskProjectOption.isSelected = false;
                                        }

                                    }
                                }else {

                                    for (TaskProjectOption taskProjectOption:mDataList) {
                                        if (taskProjectOption.key.equals("other")){
                                            taskProjectOption.isSelected=false;
                                        }
                                    }

                                }

                            }

                            mAdapter.notifyDataSetChanged();

                        }
                        // Recomputed after every multi-choice tap so the check-all label follows
                        // the selection.
                        mTvCheckAll.setText(WorkSheetControlUtils.isSelectedall(mDataList,mControl.isCheckboxChooseothertypeOpen()) ?R.string.cancel_all_check:R.string.check_all);

                    } else {

                        // With a and b both selected, tapping b clears both and the toggle below
                        // selects b alone; with only a selected, tapping a leaves it set and the
                        // toggle then clears it, so tapping the chosen option again empties the
                        // choice.
                        if (getSelectedSize() > 1) {
                            //大于一个select的时候直接清空
                            for (TaskProjectOption item : mDataList) {
                                item.isSelected = false;
                            }
                        } else {
                            //只有一个被选中，并且点击的不是被选中的那一个，直接清空
                            for (TaskProjectOption item : mDataList) {
                                if (item != mAdapter.getDataList().get(position)) {
                                    item.isSelected = false;
                                }
                            }

                        }

                        // Runs after the clearing, so the tapped option is the only one that can
                        // end up selected.
                        mOptionsList.get(position).isSelected = !mOptionsList.get(position).isSelected;
                        mAdapter.notifyDataSetChanged();

                        //单选后关闭弹窗
                        if (mDialogFragment != null) {
                            mDialogFragment.dismiss();
                        }
                    }
                } else if (position == mOptionsList.size()) {
                    //保存到控件里面
                    mPresenter.saveCollection(mAppId, mWorkSheetId, mControl, mEtSearch.getText().toString());
                }
            }
        });

        // Filtering waits until no new text has arrived for 600 ms, then runs on the main thread
        // because it updates views and the adapter.
        RxTextView.textChanges(mEtSearch)
                .debounce(600, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<CharSequence>() {
                    @Override
                    public void call(CharSequence charSequence) {
                        // An exception from filtering is printed and caught here, so the text
                        // subscription keeps running.
                        try {
                            // Empty text brings back the full list and hides the clear icon.
                            if (TextUtils.isEmpty(charSequence)) {
                                showAll();
                                mIvClear.setVisibility(View.GONE);
                            } else {
                                mIvClear.setVisibility(View.VISIBLE);
                                searchData(charSequence);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
        RxViewUtil.clicks(mIvClear).subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // The empty text goes through the debounced watcher above, which then shows the
                // full list.
                mEtSearch.setText("");
            }
        });

        RxViewUtil.clicks(mTvCheckAll) .subscribe(new Action1<Void>() {
            @Override
            public void call(Void aVoid) {
                // 获取是全选
                boolean isSelectAll = WorkSheetControlUtils.isSelectedall(mDataList,mControl.isCheckboxChooseothertypeOpen());
                // With the "other" mode on and not everything selected, every option except
                // "other" becomes selected; when everything is selected, every option, "other"
                // included, is cleared. Without that mode, each flag becomes the inverse of
                // isSelectAll.
                for (TaskProjectOption option:mDataList) {

                    if (mControl.isCheckboxChooseothertypeOpen()){
                        if (!isSelectAll&&option.key.equals("other")){
                            option.isSelected = false;
                        }else {
                            option.isSelected = !isSelectAll;
                        }
                    }else {
                        option.isSelected = !isSelectAll;
                    }

                }

                // Re-evaluated rather than just flipped, because isSelectedall decides how "other"
                // counts.
                mTvCheckAll.setText(WorkSheetControlUtils.isSelectedall(mDataList,mControl.isCheckboxChooseothertypeOpen()) ?R.string.cancel_all_check:R.string.check_all);

                mAdapter.notifyDataSetChanged();
            }
        });

    }

    @Override
    public void addOptionSunccess(TaskProjectOption option) {
        // A single-choice control keeps one selection, so the existing selections are cleared
        // before the new option is appended.
        if (!isCheckBoxControl()) {
            for (TaskProjectOption taskProjectOption:mDataList
                 ) {
                taskProjectOption.isSelected=false;
            }

        }
        // The "other" option, if listed, is deselected.
        if (mControl.isCheckboxChooseothertypeOpen()){
            for (TaskProjectOption taskProjectOption:mDataList) {
                if (taskProjectOption.key.equals("other")){
                    taskProjectOption.isSelected = false;
                }
            }
        }
        // The option is added to the listed options and to the control's own option list, so the
        // control carries it too.
        mDataList.add(option);
        // Simulates a tap on the clear icon so the search box empties and, after the debounce, the
        // full list with the new option is shown.
        mIvClear.performClick();
        mControl.mOptions.add(option);

        // Other listeners learn of the new option and its control through the event bus.
        MDEventBus.getBus().post(new EventAddControlNewOption(option, mControl));
    }

    private void searchData(CharSequence charSequence) {
        // Matching is a case-sensitive substring test on each option's value.
        String key = charSequence.toString();
        mSearchList.clear();
        // The first map records each match in mSearchList and tags the option with its result; the
        // second map reduces the tags to whether any option with a non-empty value matched.
        Observable.from(mDataList).map(item -> {
            boolean res = item.value.contains(key);
            if (res) {
                mSearchList.add(item);
            }
            return new Pair<>(item, res);
        }).toList().map(list -> {
            for (Object o : list) {
                final Pair<TaskProjectOption, Boolean> item = (Pair<TaskProjectOption, Boolean>) o;
                if (!TextUtils.isEmpty(item.first.value) && item.second) {
                    return true;
                }
            }
            return false;
        }).observeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Boolean>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Boolean aBoolean) {
                mAdapter.setDataList(mSearchList);
                // With no match, the typed text is offered as a new option if the control allows
                // adding and the text is not blank; a match hides the add row; otherwise only the
                // filtered list is refreshed.
                if (!aBoolean && mControl.canUserAddOption() && !StringUtil.isBlank(key)) {
                    mAdapter.setShowAddBtn(true, key);
                } else if (aBoolean) {
                    mAdapter.setShowAddBtn(false, key);
                } else {
                    mAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void showAll() {
        // Points the adapter back at mDataList and removes the add row.
        mAdapter.setDataList(mDataList);
        mAdapter.setShowAddBtn(false, "");
    }

    public void setSelectWorkSheetOptionDialogFragment(SelectWorkSheetOptionDialogFragment dialogFragment) {
        this.mDialogFragment = dialogFragment;
    }

    /**
     * Counts selections across all listed options, including those the current search hides; the
     * single-choice tap branch relies on this.
     */
    private int getSelectedSize() {
        int count = 0;
        if (mDataList != null && mDataList.size() > 0) {
            for (TaskProjectOption item : mDataList) {
                if (item.isSelected) {
                    count++;
                }
            }
        }
        return count;
    }

    /**
     * Returns the selected keys as a JSON array in list order, for example ["a","c"], or an empty
     * string when nothing is selected.
     */
    public String getSelectedString() {
        Gson gson = new Gson();
        ArrayList<String> selects = new ArrayList<>();
        for (TaskProjectOption item : mDataList) {
            if (item.isSelected) {
                selects.add(item.key);
            }
        }
        return selects.size() == 0 ? "" : gson.toJson(selects);
    }

    /**
     * Type 10 is treated as multiple choice; every other type takes the single-choice path in the
     * tap handler.
     */
    public boolean isCheckBoxControl() {
        return mControl.mType == 10;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Views are bound after the base class inflates the layout, and the unbinder is kept for
        // onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields; this must happen only once per bind, because a second
        // unbind on the same unbinder throws.
        unbinder.unbind();
    }
}
