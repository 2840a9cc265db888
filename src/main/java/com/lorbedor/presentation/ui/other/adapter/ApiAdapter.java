/*
 * Builds one RecyclerView list of APIEntity rows split into sections, each a header row followed
 * by its entries. setData swaps in the lists and redraws everything. getItemViewType and getItem
 * both map a flat position onto a section by walking the running list sizes in the same order
 * (API, socket, host, upload, then check entries), so the two must change together. Header holders
 * get the add-click listener and item holders get the action listener when they are created.
 */
package com.lorbedor.presentation.ui.other.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lorbedor.data.model.local.other.APIEntity;
import com.lorbedor.presentation.ui.other.viewholder.ApiHeaderViewHolder;
import com.lorbedor.presentation.ui.other.viewholder.ApiViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ApiAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * onCreateViewHolder tells headers from items only by these values and returns null for any
     * value it does not list, so a new type must be added to its switch.
     */
    public static final int TYPE_API_HEADER = 0;//api类型
    public static final int TYPE_API_SOCKET_HEADER = 1;//api Socket类型
    public static final int TYPE_HOST_HEADER = 2;//API地址
    public static final int TYPE_HR_API_HEADER = 3;//HR API
    public static final int TYPE_CHECK_API_HEADER = 4;//打卡API接口地址
    public static final int TYPE_API = 5;
    public static final int TYPE_API_SOCKET = 6;
    public static final int TYPE_HOST = 7;
    public static final int TYPE_HR_API = 8;
    public static final int TYPE_CHECK_API = 9;
    public static final int TYPE_UPLOAD_HEADER = 10;//文件API
    public static final int TYPE_UPLOAD = 11;

    private List<APIEntity> mApiList = new ArrayList<>();
    private List<APIEntity> mApiSocketList = new ArrayList<>();
    private List<APIEntity> mHostList = new ArrayList<>();
    private List<APIEntity> mHrApiList = new ArrayList<>();
    private List<APIEntity> mCheckApiList = new ArrayList<>();
    private List<APIEntity> mUploadList = new ArrayList<>();
    /**
     * Both listeners are read only in onCreateViewHolder, so set them before the list first
     * creates holders; holders created earlier keep the listener that was current then.
     */
    private ApiViewHolder.ActionListener mActionListener;
    private ApiHeaderViewHolder.ActionListener mAddClickListener;

    public void setActionListener(ApiViewHolder.ActionListener actionListener) {
        mActionListener = actionListener;
    }

    public void setAddClickListener(ApiHeaderViewHolder.ActionListener addClickListener) {
        mAddClickListener = addClickListener;
    }

    /**
     * Keeps the given lists by reference and redraws all rows; none may be null because
     * getItemCount calls size() on them.
     */
    public void setData(List<APIEntity> apiList, List<APIEntity> apiSocketList, List<APIEntity> hostList, List<APIEntity> hrHostList, List<APIEntity> checkApiList, List<APIEntity> uploadList) {
        this.mApiList = apiList;
        this.mApiSocketList = apiSocketList;
        this.mHostList = hostList;
        this.mHrApiList = hrHostList;
        this.mCheckApiList = checkApiList;
        this.mUploadList = uploadList;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_API_HEADER:
            case TYPE_API_SOCKET_HEADER:
            case TYPE_HOST_HEADER:
            case TYPE_HR_API_HEADER:
            case TYPE_CHECK_API_HEADER:
            case TYPE_UPLOAD_HEADER:
                // The header holder gets viewType so it can tell which section it titles.
                return new ApiHeaderViewHolder(parent, viewType, mAddClickListener);

            case TYPE_API:
            case TYPE_API_SOCKET:
            case TYPE_HOST:
            case TYPE_HR_API:
            case TYPE_CHECK_API:
            case TYPE_UPLOAD:
                return new ApiViewHolder(parent, mActionListener);

            default:
                return null;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Header rows need no binding; only entry rows fetch their APIEntity from getItem, and the
        // instanceof check avoids a bad cast.
        switch (getItemViewType(position)) {
            case TYPE_API:
            case TYPE_API_SOCKET:
            case TYPE_HOST:
            case TYPE_HR_API:
            case TYPE_CHECK_API:
            case TYPE_UPLOAD:
                if (holder instanceof ApiViewHolder) {
                    ((ApiViewHolder) holder).bind(getItem(position));
                }
                break;
        }
    }

    @Override
    public int getItemCount() {
        // Four header rows plus the API, socket, host, upload and check rows; sizes 2, 1, 1, 1, 1
        // give 6 + 4 = 10 rows.
        return mApiList.size() + mApiSocketList.size() + mHostList.size() + mCheckApiList.size() + mUploadList.size() + 4;
    }

    @Override
    public int getItemViewType(int position) {
        // Each branch compares against the earlier list sizes plus the headers above. With sizes
        // API 2, socket 1, host 1, upload 1: 0 is the API header, 1-2 API rows, 3 socket header, 4
        // socket row, 5 host header, 6 host row, 7 upload header, 8 upload row, and 9 onward falls
        // through to TYPE_CHECK_API.
        if (position == 0) {
            return TYPE_API_HEADER;
        } else if (position < mApiList.size() + 1) {
            return TYPE_API;
        } else if (position == mApiList.size() + 1) {
            return TYPE_API_SOCKET_HEADER;
        } else if (position < mApiList.size() + mApiSocketList.size() + 2) {
            return TYPE_API_SOCKET;
        } else if (position == mApiList.size() + mApiSocketList.size() + 2) {
            return TYPE_HOST_HEADER;
        } else if (position < mApiList.size() + mApiSocketList.size() + mHostList.size() + 3) {
            return TYPE_HOST;
        } else if (position == mApiList.size() + mApiSocketList.size() + mHostList.size() + 3) {
            return TYPE_UPLOAD_HEADER;
        } else if (position < mApiList.size() + mApiSocketList.size() + mHostList.size() + mUploadList.size() + 4) {
            return TYPE_UPLOAD;
        }
        return TYPE_CHECK_API;
    }

    /**
     * Returns null for header rows and otherwise the entity, using the same boundaries as
     * getItemViewType.
     */
    public APIEntity getItem(int position) {
        if (position == 0) {
            return null;
        } else if (position < mApiList.size() + 1) {
            return mApiList.get(position - 1);
        } else if (position == mApiList.size() + 1) {
            return null;
        } else if (position < mApiList.size() + mApiSocketList.size() + 2) {
            // With 2 API rows, position 4 gives socket index 4 - 2 - 2 = 0.
            return mApiSocketList.get(position - mApiList.size() - 2);
        } else if (position == mApiList.size() + mApiSocketList.size() + 2) {
            return null;
        } else if (position < mApiList.size() + mApiSocketList.size() + mHostList.size() + 3) {
            return mHostList.get(position - mApiList.size() - mApiSocketList.size() - 3);
        } else if (position == mApiList.size() + mApiSocketList.size() + mHostList.size() + 3) {
            return null;
        } else if (position < mApiList.size() + mApiSocketList.size() + mHostList.size() + mUploadList.size() + 4) {
            return mUploadList.get(position - mApiList.size() - mApiSocketList.size() - mHostList.size() - 4);
        }
        else if (position == mApiList.size() + mApiSocketList.size() + mHostList.size() + mUploadList.size() + mCheckApiList.size() + 4) {
            return null;
        }
        // With sizes 2, 1, 1, 1, position 9 gives check index 9 - 5 - 4 = 0.
        return mCheckApiList.get(position - mApiList.size() - mApiSocketList.size() - mHostList.size() - mUploadList.size() - 4);
    }
}
