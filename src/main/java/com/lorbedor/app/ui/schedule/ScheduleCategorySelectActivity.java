/*
 * Lets the user pick one schedule category from a single-choice list and, when a private category
 * is offered, choose which groups may see it. The caller passes share groups, the current category
 * and the private flag through actionStart. getBundleValue hands them to the presenter, which
 * keeps the selection state. The presenter fills the screen by calling back into
 * showPrivateCategory, showOtherCategoryData, showVisibleGroupData and setVisibleGroupData. Every
 * exit goes through finish, which returns the selected category, plus the chosen groups for the
 * private category, as the result.
 */
package com.lorbedor.app.ui.schedule;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lorbedor.R;
import com.lorbedor.app.adapters.GroupDialogAdapter;
import com.lorbedor.app.adapters.ScheduleCategoryAdapter;
import com.lorbedor.app.common.BaseActivity;
import com.lorbedor.app.api.ScheduleRepository;
import com.lorbedor.app.models.Group;
import com.lorbedor.app.models.ScheduleCategory;
import com.lorbedor.app.models.schedule.ScheduleShareGroup;
import com.lorbedor.app.ui.DetailActivity;
import com.lorbedor.app.ui.schedule.presenter.ScheduleCategorySelectPresenter;
import com.lorbedor.app.ui.schedule.view.ScheduleCategoryView;
import com.rey.material.widget.RadioButton;

import java.util.ArrayList;
import java.util.List;

public class ScheduleCategorySelectActivity extends BaseActivity implements ScheduleCategoryView {

    ListView lvScheduleCategory;
    /**
     * The adapter is built on this same list instance, so it must be refilled in place rather than
     * reassigned, or the adapter would keep showing the old list.
     */
    private List<ScheduleCategory> scheduleCategoryList = new ArrayList<>();
    private ScheduleCategoryAdapter scheduleCategoryAdapter;
    ScheduleCategorySelectPresenter mPresenter;
    GroupDialogAdapter groupDialogAdapter;
    /**
     * Shared by the group dialog's adapter and by the presenter calls that read selections. Like
     * the category list, it is only refilled in place.
     */
    ArrayList<Group> groupList = new ArrayList<>();

    private TextView mTvVisibleGroup;
    private RadioButton mRbPrivateCategory;
    private RelativeLayout mRlPrivateRange;
    private TextView mTvPrivateCategory;
    private ImageView mIvPrivateCategory;
    private View mLvHeaderView;
    /**
     * Decides whether the private header row is added. It also decides whether list positions are
     * shifted by one in the item click handler.
     */
    private boolean mContainsPrivate;

    /**
     * The key is the class's string form plus a suffix, e.g. "class
     * com.lorbedor.app.ui.schedule.ScheduleCategorySelectActivity_schedule_detail", so it stays
     * distinct from other activities' extras.
     */
    public static final String SCHEDULE_SHARE_GROUPS = String.valueOf(ScheduleCategorySelectActivity.class) + "_schedule_detail";
    public static final String SCHEDULE_CATEGORY = String.valueOf(ScheduleCategorySelectActivity.class) + "_schedule_category";
    public static final String SCHEDULE_CONTAINS_PRIVATE = String.valueOf(ScheduleCategorySelectActivity.class) + "_schedule_contains_private";

    /**
     * The share-group extra is written only for a non-empty list, so the receiving hasExtra check
     * treats null and empty the same. The result comes back under request code 1101.
     */
    public static void actionStart(Activity from, ArrayList<ScheduleShareGroup> shareGroups, ScheduleCategory selectedScheduleCategory, boolean containsPrivate) {
        Intent intent = new Intent(from, ScheduleCategorySelectActivity.class);
        if (shareGroups != null && shareGroups.size() > 0) {
            intent.putExtra(SCHEDULE_SHARE_GROUPS, shareGroups);
        }
        intent.putExtra(SCHEDULE_CATEGORY, selectedScheduleCategory);
        intent.putExtra(SCHEDULE_CONTAINS_PRIVATE, containsPrivate);
        from.startActivityForResult(intent, 1101);
    }


    private View.OnClickListener mOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.rl_item_schedule_category_visible_range:
                    showPrivateGroupDialog();
                    break;
            }
        }
    };

    private View.OnClickListener mHeaderOnClickListener = new View.OnClickListener() {

        // After the presenter marks the private category as selected, the adapter is refreshed so
        // the other rows drop their checked state.
        @Override
        public void onClick(View view) {
            mPresenter.selectPrivateCategory();
            scheduleCategoryAdapter.notifyDataSetChanged();
        }
    };

    private AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // the private category header takes the first position
            if (mContainsPrivate) {
                if (position == 0)
                    return;
                // ListView positions count the header, so with the header shown a tap at position
                // 3 maps to list index 2.
                --position;
            }
            mPresenter.setSelectedCategory(scheduleCategoryList.get(position));
            scheduleCategoryAdapter.notifyDataSetChanged();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_schedule_category_select);

        // Inflated whether or not it is shown, so setListener always finds it non-null. It is only
        // attached to the list when mContainsPrivate is true.
        mLvHeaderView = LayoutInflater.from(this).inflate(R.layout.item_schedule_category_private, null);
        // The presenter must exist before getBundleValue, which calls its setters. getBundleValue
        // must run before initView, because initView reads mContainsPrivate to decide on the
        // header.
        mPresenter = new ScheduleCategorySelectPresenter(this);
        getBundleValue(savedInstanceState);
        initView();
        setListener();
        initToolBar();
        initData();
    }

    @Override
    public void initView() {
        lvScheduleCategory = (ListView) findViewById(R.id.lv_frag_schedule_category);
        scheduleCategoryAdapter = new ScheduleCategoryAdapter(this, scheduleCategoryList, ScheduleCategoryAdapter.ScheduleCategoryListType.SINGLE_CHECKED);
        groupDialogAdapter = new GroupDialogAdapter(this, groupList);

        if (mContainsPrivate) {
            initHeaderView();
            // The header is added before setAdapter, which older ListView versions require.
            lvScheduleCategory.addHeaderView(mLvHeaderView);
        }

        lvScheduleCategory.setAdapter(scheduleCategoryAdapter);
    }

    private void initHeaderView() {
        mTvVisibleGroup = (TextView) mLvHeaderView.findViewById(R.id.tv_schedule_category_visible_group);
        mRlPrivateRange = (RelativeLayout) mLvHeaderView.findViewById(R.id.rl_item_schedule_category_visible_range);
        mIvPrivateCategory = (ImageView) mLvHeaderView.findViewById(R.id.img_item_schedule_category);
        mTvPrivateCategory = (TextView) mLvHeaderView.findViewById(R.id.tv_item_schedule_category);
        mRbPrivateCategory = (RadioButton) mLvHeaderView.findViewById(R.id.rb_item_schedule_category);
        // With the radio button not clickable, the tap falls through to the header row's click
        // listener instead of toggling the button on its own.
        mRbPrivateCategory.setClickable(false);
    }

    /**
     * Intent extras are read first and saved state second, so on re-creation the saved values
     * override what the launcher originally passed.
     */
    private void getBundleValue(Bundle savedInstanceState) {
        if (getIntent().hasExtra(SCHEDULE_SHARE_GROUPS)) {
            mPresenter.setShareGroups((ArrayList<ScheduleShareGroup>) getIntent().getSerializableExtra(SCHEDULE_SHARE_GROUPS));
        }

        if (getIntent().hasExtra(SCHEDULE_CATEGORY)) {
            mPresenter.setSelectedCategory((ScheduleCategory) getIntent().getSerializableExtra(SCHEDULE_CATEGORY));
        }

        if (getIntent().hasExtra(SCHEDULE_CONTAINS_PRIVATE)) {
            mContainsPrivate = getIntent().getBooleanExtra(SCHEDULE_CONTAINS_PRIVATE, false);
        }

        if (savedInstanceState != null && savedInstanceState.containsKey(SCHEDULE_SHARE_GROUPS)) {
            mPresenter.setShareGroups((ArrayList<ScheduleShareGroup>) savedInstanceState.getSerializable(SCHEDULE_SHARE_GROUPS));
        }

        if (savedInstanceState != null && savedInstanceState.containsKey(SCHEDULE_CATEGORY)) {
            mPresenter.setSelectedCategory((ScheduleCategory) savedInstanceState.getSerializable(SCHEDULE_CATEGORY));
        }

        if (savedInstanceState != null && savedInstanceState.containsKey(SCHEDULE_CONTAINS_PRIVATE)) {
            mContainsPrivate = savedInstanceState.getBoolean(SCHEDULE_CONTAINS_PRIVATE);
        }
    }

    @Override
    public void initData() {
        mToolbar.setTitle(getString(R.string.schedule_category_select));
        mPresenter.loadCategories(mContainsPrivate);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_schedule_category_select, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_schedule_category_edit:
                // Opens the category editor with the current categories. The edited list comes
                // back in onActivityResult.
                DetailActivity.actionStartCalendarCategoryForResult(this, false, mPresenter.getScheduleCategories());
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void setListener() {
        if (mLvHeaderView != null)
            mLvHeaderView.setOnClickListener(mHeaderOnClickListener);
        if (mRlPrivateRange != null)
            mRlPrivateRange.setOnClickListener(mOnClickListener);
        lvScheduleCategory.setOnItemClickListener(mOnItemClickListener);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Data is read only on RESULT_OK, so a cancelled editor leaves the categories unchanged.
        // super is called in every case.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case DetailActivity.REQUEST_SCHEDULE_CATEGORY:
                    if (data.hasExtra("scheduleCategories")) {
                        //noinspection unchecked
                        mPresenter.updateCategories((List<ScheduleCategory>) data.getSerializableExtra("scheduleCategories"));
                    }
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    final void showPrivateGroupDialog() {
        // A fresh dialog view is built on each call, but it reuses groupDialogAdapter and
        // groupList, so toggled selections persist between openings.
        View customView = LayoutInflater.from(this).inflate(R.layout.dialog_schedule_private_select_visible_range, null);
        ListView lvDialogSelectVisibleRange = (ListView) customView.findViewById(R.id.lv_dialog_schedule_private_select_visible_range);
        lvDialogSelectVisibleRange.setAdapter(groupDialogAdapter);
        lvDialogSelectVisibleRange.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mPresenter == null)
                    return;
                // The dialog list has no header, so the position indexes groupList directly.
                mPresenter.toggleVisibleGroup(groupList.get(position));
                groupDialogAdapter.notifyDataSetChanged();
            }
        });

        new MaterialDialog.Builder(context)
                .title(R.string.schedule_private_select_visible_range)
                .customView(customView, false)
                .positiveText(R.string.confirm)
                .negativeText(R.string.cancel)
                .callback(new MaterialDialog.ButtonCallback() {

                    @Override
                    public void onPositive(final MaterialDialog dialog) {
                        // Confirming reloads the visible groups from the presenter, which then
                        // updates the header text through setVisibleGroupData.
                        mPresenter.loadVisibleGroups();
                    }
                })
                .cancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        // Cancelling closes the whole activity. Because finish is overridden, this
                        // still returns the current selection as an OK result.
                        finish();
                    }
                })
                .show();

        // Groups are requested only the first time, after the dialog is already shown, so the list
        // fills in through showVisibleGroupData.
        if (groupList.size() < 1) {
            mPresenter.loadVisibleGroups();
        }
    }

    @Override
    public void showPrivateCategory(ScheduleCategory scheduleCategory) {
        // Only called for the private header, whose views exist only when mContainsPrivate was
        // true at initView.
        mIvPrivateCategory.setImageResource(ScheduleRepository.getCategoryColorResId(scheduleCategory.getColor()));
        mTvPrivateCategory.setText(scheduleCategory.getCatName());
        mRbPrivateCategory.setChecked(scheduleCategory.isSelected());

        // The visible-range row is shown only while the private category is selected, so groups
        // can be picked only for it.
        if (scheduleCategory.isSelected()) {
            mRlPrivateRange.setVisibility(View.VISIBLE);
        } else {
            mRlPrivateRange.setVisibility(View.GONE);
        }
    }

    @Override
    public void showOtherCategoryData(List<ScheduleCategory> scheduleCategories) {
        // The list is cleared and refilled instead of replaced, keeping the adapter bound to it.
        scheduleCategoryList.clear();
        scheduleCategoryList.addAll(scheduleCategories);
        scheduleCategoryAdapter.notifyDataSetChanged();
    }

    @Override
    public void showVisibleGroupData(List<Group> groupDatas) {
        groupList.clear();
        groupList.addAll(groupDatas);
        groupDialogAdapter.notifyDataSetChanged();
    }

    @Override
    public void setVisibleGroupData(String visibleGroup) {
        // The header views are bound only when the private row is shown, so without it this update
        // is skipped.
        if (mTvVisibleGroup != null) {
            mTvVisibleGroup.setText(visibleGroup);
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(SCHEDULE_CONTAINS_PRIVATE, mContainsPrivate);

        if (mPresenter != null) {
            // Selected groups are derived from the presenter's state against the loaded groupList.
            ArrayList<ScheduleShareGroup> selectedGroups = mPresenter.getSelectedShareGroups(groupList);
            if (selectedGroups != null || groupList.size() > 0) {
                // If groups were loaded but none came back selected, an empty list is saved, so
                // the key exists and the restore replaces the launcher's groups.
                outState.putSerializable(SCHEDULE_SHARE_GROUPS, selectedGroups != null ? selectedGroups : new ArrayList<ScheduleShareGroup>());
            }
            outState.putSerializable(SCHEDULE_CATEGORY, mPresenter.getSelectedCategory());
        }
    }

    /**
     * Runs from finish, so every way out of the screen, back or dialog cancel, reports RESULT_OK.
     */
    private void setResult() {
        Intent intent = new Intent();
        intent.putExtra(SCHEDULE_CATEGORY, mPresenter.getSelectedCategory());

        // if CategoryID == 0, then it is private category
        String categoryId = mPresenter.getSelectedCategory().getCatID();
        // Groups are attached only for the private category. For any other category the caller
        // receives no share-group extra.
        if (categoryId != null && categoryId.equals("0")) {
            ArrayList<ScheduleShareGroup> selectedGroups = mPresenter.getSelectedShareGroups(groupList);
            if (selectedGroups != null) {
                intent.putExtra(SCHEDULE_SHARE_GROUPS, selectedGroups);
            }
        }
        setResult(Activity.RESULT_OK, intent);
    }

    @Override
    public void finish() {
        // The result must be set before super.finish, or it would not be delivered to the caller.
        setResult();
        super.finish();
    }
}
