/*
 * Shows a group's apps in a RecyclerView, optionally followed by one trailing "add" cell.
 * getItemCount decides whether that extra cell exists from the OEM type, the view type, the
 * project id and the loaded app setting. getItemViewType sends every position past the app list to
 * the add type, and onCreateViewHolder builds the matching holder. setTouchHelper should be called
 * before holders are created, because item holders take the ItemTouchHelper at construction.
 * setAppSetting swaps in new settings and refreshes, since the count may change.
 */
package com.lorbedor.presentation.ui.home.adapter;

import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.data.model.local.AppSettingWithCompanies;
import com.lorbedor.data.model.local.Company;
import com.lorbedor.data.model.net.apk.HomeApp;
import com.lorbedor.data.model.net.apk.HomeAppGroup;
import com.lorbedor.presentation.biz.OemTypeEnumBiz;
import com.lorbedor.presentation.ui.home.viewholder.HomeAppAddV2ViewHolder;
import com.lorbedor.presentation.ui.home.viewholder.HomeAppV2ViewHolder;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeAppV2Adapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Passed to both item and add holders so they report user actions to the same receiver.
     */
    private final MyHomeGroupAppOutV2Adapter.OnHomeAppActionListener mOnHomeAppActionListener;

    private final HomeAppGroup mHomeGroup;

    /**
     * The constructor replaces this initial list with the caller's list, which may be null, so the
     * size reads below guard against null.
     */
    private ArrayList<HomeApp> mDataList = new ArrayList<>();

    /**
     * Null until setTouchHelper runs; holders created earlier keep the null they were given.
     */
    private ItemTouchHelper mItemSortHelper;

    private final int mViewType;

    private final String mProjectId;

    /**
     * Null until settings arrive; the two OEM branches in getItemCount treat a null value
     * differently.
     */
    private AppSettingWithCompanies mAppSettingWithCompanieds;

    /**
     * View type codes returned by getItemViewType and matched in onCreateViewHolder.
     */
    private int TYPE_ITEM = 1;

    private int TYPE_ADD = 2;

    private final boolean mNeedAdminShowAdd;


    public HomeAppV2Adapter(
            ArrayList<HomeApp> data,
            int viewType,
            MyHomeGroupAppOutV2Adapter.OnHomeAppActionListener onHomeAppActionListener,
            String projectId,
            AppSettingWithCompanies appSettingWithCompanies,
            HomeAppGroup homeGroup,
            boolean needAdminShowAdd
    ) {
        this.mDataList = data;
        this.mViewType = viewType;
        this.mOnHomeAppActionListener = onHomeAppActionListener;
        this.mProjectId = projectId;
        this.mAppSettingWithCompanieds = appSettingWithCompanies;
        this.mHomeGroup = homeGroup;
        this.mNeedAdminShowAdd = needAdminShowAdd;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM) {
            // Item rows get the sort helper so they can start drag reordering.
            return new HomeAppV2ViewHolder(parent, mItemSortHelper, mOnHomeAppActionListener);
        } else if (viewType == TYPE_ADD) {
            return new HomeAppAddV2ViewHolder(parent, mOnHomeAppActionListener, mProjectId, mHomeGroup);
        }
        // Any unknown view type falls back to a normal item holder.
        return new HomeAppV2ViewHolder(parent, mItemSortHelper, mOnHomeAppActionListener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The add holder is not bound; only item rows receive a HomeApp.
        if (holder instanceof HomeAppV2ViewHolder) {
            ((HomeAppV2ViewHolder) holder).bind(mDataList.get(position));
        }
    }

    @Override
    public int getItemCount() {
        boolean isAddGroup = false;
        // The add cell is only considered for view types 2, 6 and 8 with a non-empty project id,
        // on the two OEM types checked here.
        if ((OemTypeEnumBiz.isLorbeDor() || OemTypeEnumBiz.isPrivate())
                && (mViewType == 2 || mViewType == 6 || mViewType == 8)
                && !TextUtils.isEmpty(mProjectId)) {
            if (!OemTypeEnumBiz.isPrivate()) {
                // 未取得设置时默认显示添加项
                isAddGroup = true;
                // Without settings the add cell stays visible; with settings, an admin-only
                // company limits it to admins, and every other case shows it.
                if (mAppSettingWithCompanieds != null) {
                    Company company = getCompanyById(mAppSettingWithCompanieds.mCompanies, mProjectId);
                    if (company != null && company.mOnlyManagerCreateApp) {
                        isAddGroup = company.isAdmin;
                    } else {
                        isAddGroup = true;
                    }
                }
            } else {
                // In the private branch nothing is added unless both the settings and their
                // mAppSetting are present.
                if (mAppSettingWithCompanieds != null && mAppSettingWithCompanieds.mAppSetting != null) {
                    Company company = getCompanyById(mAppSettingWithCompanieds.mCompanies, mProjectId);
                    boolean defaultShow = false;
                    // createAppDicts is read as a JSON object of project id to boolean, so
                    // {"p1":true} with project p1 gives true; a missing key or a parse error
                    // leaves it false.
                    if (!TextUtils.isEmpty(mAppSettingWithCompanieds.mAppSetting.createAppDicts)) {
                        JSONObject jsonObject;
                        try {
                            jsonObject = new JSONObject(mAppSettingWithCompanieds.mAppSetting.createAppDicts);
                            if (jsonObject.has(mProjectId)) {
                                defaultShow = jsonObject.getBoolean(mProjectId);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    // Without the admin-only rule the dictionary alone decides; with it, the user
                    // must also be admin of the matching company.
                    if (!mAppSettingWithCompanieds.mAppSetting.onlyAdminCreateApp) {
                        isAddGroup = defaultShow;
                    } else {
                        if (company != null && company.isAdmin) {
                            // 有管理員权限
                            isAddGroup = defaultShow ? true : false;
                        } else {
                            isAddGroup = false;
                        }
                    }
                }
            }
        }
        // With three apps and the add cell shown this returns 4: positions 0 to 2 are items and 3
        // is the add cell.
        return isAddGroup ? 1 + (mDataList != null ? mDataList.size() : 0) : (mDataList != null ? mDataList.size() : 0);
    }

    /**
     * Linear scan returning the first company whose id matches; null when the list is null, empty
     * or has no match.
     */
    private Company getCompanyById(ArrayList<Company> companies, String companyId) {
        if (companies != null && companies.size() > 0) {
            for (Company company : companies) {
                if (company.companyId.equals(companyId)) {
                    return company;
                }
            }
        }
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        // Only positions at or past the list size are add cells, which given the count is at most
        // the single last position.
        if (position < (mDataList != null ? mDataList.size() : 0)) {
            return TYPE_ITEM;
        }
        return TYPE_ADD;
    }

    public void setTouchHelper(ItemTouchHelper itemTouchHelper) {
        mItemSortHelper = itemTouchHelper;
    }

    public void setAppSetting(AppSettingWithCompanies appSetting) {
        this.mAppSettingWithCompanieds = appSetting;
        // A full refresh is needed because the new settings can add or remove the trailing add
        // cell.
        notifyDataSetChanged();
    }
}
