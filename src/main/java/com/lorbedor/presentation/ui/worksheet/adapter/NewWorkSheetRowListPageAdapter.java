/*
 * Serves the record screen's pages from a fragment list the screen builds, and names and draws
 * their tabs. Titles follow position and fragment type: page 0 is the detail tab, a workflow
 * fragment gets the workflow tab, and relation or section fragments take their control's name,
 * found through controlOf. To change pages, removeLastFragment detaches the old ones and
 * setRelevanceList swaps in new lists. A later notifyDataSetChanged then lets getItemPosition drop
 * fragments that are no longer listed.
 */
package com.lorbedor.presentation.ui.worksheet.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lorbedor.R;
import com.lorbedor.data.model.net.worksheet.WorkSheetDetail;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.presentation.ui.worksheet.fragment.RowWokFlowListFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.WorkSheetRecordDetailFragment;
import com.lorbedor.presentation.ui.worksheet.fragment.WorkSheetRelevanceRowListFragment;
import com.lorbedor.presentation.util.worksheet.WorkSheetControlUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages of a record: the fields first, then one page per section and per relation shown as a
 * list, and the workflow page last when the record is in a flow. Each tab gets a custom view
 * (name, count, section icon, underline) that the screen colours when the tab is chosen.
 */
public class NewWorkSheetRowListPageAdapter extends FragmentStatePagerAdapter {
    private final Context mContext;
    private final ViewPager mViewPager;
    private final WorkSheetDetail mWorkSheetDetail;
    private final FragmentManager mFragmentManager;
    /**
     * This list starts empty and is never set to null, so controlOf can always copy it.
     */
    private List<WorksheetTemplateControl> mRelevanceControls = new ArrayList<>();
    private ArrayList<Fragment> mFragments = new ArrayList<>();

    public NewWorkSheetRowListPageAdapter(FragmentManager fm, Context context, ArrayList<WorksheetTemplateControl> relevanceControls,
                                          ArrayList<Fragment> fragments, ViewPager viewPager, WorkSheetDetail workSheetDetail) {
        // Only the visible page is moved to the resumed state; the other pages stay at most
        // started.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        mFragmentManager = fm;
        mContext = context;
        if (relevanceControls != null) {
            mRelevanceControls = relevanceControls;
        }
        mFragments = fragments;
        mViewPager = viewPager;
        mWorkSheetDetail = workSheetDetail;
    }

    /**
     * This does not notify the pager. Changes show only after notifyDataSetChanged, which consults
     * getItemPosition.
     */
    public void setRelevanceList(List<WorksheetTemplateControl> relevanceControls, ArrayList<Fragment> fragments) {
        mRelevanceControls = relevanceControls != null ? relevanceControls : new ArrayList<WorksheetTemplateControl>();
        mFragments = fragments;
    }

    /**
     * Takes the pages behind the first one off the fragment manager, before the screen rebuilds its
     * page list; the fields page stays.
     */
    public void removeLastFragment() {
        // With no list, or only the fields page, there is nothing to detach.
        if (mFragments == null || mFragments.size() <= 1) {
            return;
        }
        // All pages are removed in one transaction that runs at once, so they are gone before the
        // pager adds the new ones. Allowing state loss lets it run even after the activity has
        // saved its state.
        androidx.fragment.app.FragmentTransaction transaction = mFragmentManager.beginTransaction();
        for (int i = 1; i < mFragments.size(); i++) {
            Fragment fragment = mFragments.get(i);
            if (fragment != null && fragment.isAdded()) {
                transaction.remove(fragment);
            }
        }
        transaction.commitNowAllowingStateLoss();
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments == null ? 0 : mFragments.size();
    }

    /**
     * A fragment still in the list moves to its new index. One that was dropped returns
     * POSITION_NONE, so the pager destroys it on the next notifyDataSetChanged.
     */
    @Override
    public int getItemPosition(Object object) {
        int index = mFragments.indexOf(object);
        return index >= 0 ? index : POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titleOf(position);
    }

    private String titleOf(int position) {
        Fragment fragment = mFragments.get(position);
        // Page 0 is always the detail tab, whatever fragment sits there.
        if (position == 0) {
            return mContext.getString(R.string.ws2_tab_detail);
        }
        if (fragment instanceof RowWokFlowListFragment) {
            return mContext.getString(R.string.ws2_tab_workflow);
        }
        WorksheetTemplateControl control = controlOf(fragment);
        // A relation whose id matches no control gets an empty title.
        return control != null ? control.mControlName : "";
    }

    private WorksheetTemplateControl controlOf(Fragment fragment) {
        if (fragment instanceof WorkSheetRelevanceRowListFragment) {
            String controlId = ((WorkSheetRelevanceRowListFragment) fragment).getControlId();
            return WorkSheetControlUtils.getControlById(new ArrayList<>(mRelevanceControls), controlId);
        }
        if (fragment instanceof WorkSheetRecordDetailFragment) {
            return ((WorkSheetRecordDetailFragment) fragment).getSectionControl();
        }
        return null;
    }

    public View getCustomView(int position) {
        // Position 0 and positions past the end get a plain tab without an icon. Past the end, the
        // name is empty instead of failing in titleOf.
        if (position == 0 || position >= mFragments.size()) {
            View view = inflateTab();
            ((TextView) view.findViewById(R.id.tv_name)).setText(position < mFragments.size() ? titleOf(position) : "");
            view.findViewById(R.id.iv_section).setVisibility(View.GONE);
            return view;
        }
        Fragment fragment = mFragments.get(position);
        WorksheetTemplateControl control = controlOf(fragment);
        if (control != null) {
            return getCustomViewByControl(control);
        }
        // Workflow pages and pages with no matching control get a plain tab with just the title.
        View view = inflateTab();
        ((TextView) view.findViewById(R.id.tv_name)).setText(titleOf(position));
        view.findViewById(R.id.iv_section).setVisibility(View.GONE);
        return view;
    }

    /**
     * A relation tab shows how many records are linked (the count the field's value holds); a
     * section tab shows the section icon instead.
     */
    public View getCustomViewByControl(WorksheetTemplateControl control) {
        View view = inflateTab();
        ((TextView) view.findViewById(R.id.tv_name)).setText(control.mControlName);
        ImageView ivSection = view.findViewById(R.id.iv_section);
        TextView tvSize = view.findViewById(R.id.tv_size);
        // Type 52 controls get the section icon and no count; all other types get the count and no
        // icon.
        if (control.getType() == 52) {
            ivSection.setVisibility(View.VISIBLE);
            tvSize.setText("");
        } else {
            ivSection.setVisibility(View.GONE);
            tvSize.setText(countOf(control));
        }
        return view;
    }

    /**
     * A numeric value is the count itself: "3" gives "3", and "0" or a negative number gives an
     * empty label. Any other value is formatted and split on "、", so a formatted "A、B" gives "2".
     * An empty value, or empty formatted text, gives an empty label.
     */
    private String countOf(WorksheetTemplateControl control) {
        if (TextUtils.isEmpty(control.value)) {
            return "";
        }
        try {
            int count = Integer.parseInt(control.value);
            return count > 0 ? String.valueOf(count) : "";
        } catch (NumberFormatException e) {
            String formatted = WorkSheetControlUtils.formatControlTitleValue(control, mContext);
            return TextUtils.isEmpty(formatted) ? "" : String.valueOf(formatted.split("、").length);
        }
    }

    private View inflateTab() {
        // Passing the pager as parent with attachToRoot false gives the tab the pager's layout
        // params without adding it to the pager.
        return LayoutInflater.from(mContext).inflate(R.layout.item_worksheet_detail_tab, mViewPager, false);
    }
}
