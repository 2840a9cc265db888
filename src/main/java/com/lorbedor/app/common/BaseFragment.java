package com.lorbedor.app.common;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorbedor.app.networkmanage.request.NetworkRequest;
import com.lorbedor.app.views.TransparentProgressDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the gen-2 fragments. It keeps the host (mContext, activity) and the fragment's root view
 * (rootView / mRootView, set by the subclass in onCreateView or by inflateLayout), shows a
 * loading dialog (showLoading / hideLoading), and offers the steps the
 * subclasses fill in: finding and setting up views (bindViews, initView, initRecyclerView,
 * initAdapters), listeners (bindListeners, setListeners, initListener), data (initData, loadData,
 * refresh, refreshData, refreshView, updateToolbar) and the results of their requests
 * (onRequestSuccess, onRequestData, onRequestError, onSuccess, onFailure) and clicks (onClick).
 * The base steps do nothing.
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {

    protected Context mContext;
    protected Activity activity;
    protected View rootView;
    protected View mRootView;

    private TransparentProgressDialog mProgressDialog;
    private final List<NetworkRequest> mRequests = new ArrayList<>();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        activity = getActivity();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        hideLoading();
        for (NetworkRequest request : mRequests) {
            request.cancel();
        }
        mRequests.clear();
    }

    /**
     * Runs one of the fragment's requests (GET). Its answer arrives as onRequestSuccess(tag), then
     * onRequestData(tag, data, page) and onSuccess(tag, data, page); a failure as
     * onRequestError(tag, message) and onFailure(tag, message). Nothing arrives once the view is
     * gone.
     */
    public void executeRequest(NetworkRequest request) {
        if (request == null) {
            return;
        }
        mRequests.add(request);
        request.execute(false, new NetworkRequest.Listener() {
            @Override
            public void onSuccess(NetworkRequest r, Object result) {
                mRequests.remove(r);
                if (!isAdded()) {
                    return;
                }
                onRequestSuccess(r.getTag());
                onRequestData(r.getTag(), result, r.getPageIndex());
                BaseFragment.this.onSuccess(r.getTag(), result, r.getPageIndex());
            }

            @Override
            public void onFailure(NetworkRequest r, String errorMsg) {
                mRequests.remove(r);
                if (!isAdded()) {
                    return;
                }
                onRequestError(r.getTag(), errorMsg);
                BaseFragment.this.onFailure(r.getTag(), errorMsg);
            }
        });
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mContext = null;
        activity = null;
    }

    /**
     * Inflates the fragment's layout as its root view (rootView).
     */
    protected View inflateLayout(LayoutInflater inflater, int layoutId, ViewGroup container) {
        rootView = inflater.inflate(layoutId, container, false);
        return rootView;
    }

    public void showLoading() {
        if (getActivity() == null) {
            return;
        }
        if (mProgressDialog == null) {
            mProgressDialog = new TransparentProgressDialog(getActivity());
            mProgressDialog.setCancelable(false);
            mProgressDialog.setCanceledOnTouchOutside(false);
        }
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    public void hideLoading() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        mProgressDialog = null;
    }

    /**
     * The same as hideLoading.
     */
    public void dismissLoading() {
        hideLoading();
    }

    /**
     * Shows why a request failed (its message; the network message when there is none).
     */
    public void showFailMsg(com.lorbedor.app.models.Result result) {
        String msg = result != null ? result.getMsg() : null;
        com.dalteza.assist.Toastor.showSingletonToast(com.lorbedor.app.common.App.getContext(),
                android.text.TextUtils.isEmpty(msg)
                        ? com.lorbedor.app.utils.ResUtil.getStringRes(com.lorbedor.R.string.no_network) : msg);
    }

    @Override
    public void onClick(View view) {
    }

    public void bindViews() {
    }

    public void initView() {
    }

    public void initRecyclerView() {
    }

    public void initAdapters() {
    }

    public void bindListeners() {
    }

    public void setListener() {
    }

    public void setListeners() {
    }

    public void initListener() {
    }

    public void initData() {
    }

    public void loadData() {
    }

    public void refresh() {
    }

    public void refreshData() {
    }

    public void refreshView() {
    }

    public void updateToolbar() {
    }

    /**
     * A request with this tag has succeeded.
     */
    public void onRequestSuccess(String tag) {
    }

    /**
     * A page (pageIndex) of a request's data has arrived.
     */
    public void onRequestData(String tag, Object obj, int pageIndex) {
    }

    public void onRequestError(String tag, String message) {
    }

    /**
     * A request with this tag has answered with its parsed result.
     */
    public void onSuccess(String tag, Object obj, int headerCode) {
    }

    public void onFailure(String tag, String errMessage) {
    }
}
