/*
 * Shows a file's name, size and path. newInstance puts the file id into the arguments.
 * onCreateView finds the three text views and then calls loadData, which sends a GET to the
 * node-detail endpoint, reads the reply's "node" object as a FileNode and fills the views. The
 * views must be found before loading starts, because the reply writes into them.
 */
package com.lorbedor.app.ui.filecenter;

import android.os.Bundle;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lorbedor.R;
import com.lorbedor.app.common.ApiUrls;
import com.lorbedor.app.common.BaseFragment;
import com.lorbedor.app.common.RequestCallback;
import com.lorbedor.app.models.FileNode;
import com.lorbedor.app.networkmanage.request.NetworkRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * The details of a file of the file centre (loaded by its id): name, size and where it is stored.
 */
public class FileDetailFragment extends BaseFragment {

    private static final String ARG_FILE_ID = "file_id";

    private TextView mTvName;
    private TextView mTvSize;
    private TextView mTvPath;
    private NetworkRequest mRequest;

    public static FileDetailFragment newInstance(String fileId) {
        FileDetailFragment fragment = new FileDetailFragment();
        Bundle args = new Bundle();
        args.putString(ARG_FILE_ID, fileId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflateLayout(inflater, R.layout.gen2_fragment_file_detail, container);
        mTvName = (TextView) rootView.findViewById(R.id.tv_file_detail_name);
        mTvSize = (TextView) rootView.findViewById(R.id.tv_file_detail_size);
        mTvPath = (TextView) rootView.findViewById(R.id.tv_file_detail_path);
        loadData();
        return rootView;
    }

    @Override
    public void loadData() {
        Map<String, String> params = new HashMap<>();
        // With no arguments or no id, the request goes out with an empty nodeId.
        params.put("nodeId", getArguments() != null ? getArguments().getString(ARG_FILE_ID, "") : "");
        // The request is kept in a field so onDestroyView can cancel it.
        mRequest = new NetworkRequest.Builder()
                .url(ApiUrls.getUrl("/kc/get_node_detail"))
                .params(params)
                .key("node")
                .resultClass(FileNode.class)
                .setCallback(new RequestCallback<FileNode>() {
                    @Override
                    public void onSuccess(String tag, FileNode node) {
                        // isAdded stops a late reply from writing into a detached fragment. A null
                        // node leaves the views empty.
                        if (node != null && isAdded()) {
                            mTvName.setText(node.getName());
                            // formatFileSize turns a byte count into a readable size. For example,
                            // 2048 shows as roughly 2 kB, with the exact form set by the platform.
                            mTvSize.setText(Formatter.formatFileSize(getActivity(), node.getSize()));
                            mTvPath.setText(node.getFile_path());
                        }
                    }

                    // A failure leaves the views blank and shows nothing to the user.
                    @Override
                    public void onFail(String msg) {
                    }
                })
                .build()
                .asGet();
    }

    @Override
    public void onDestroyView() {
        // Cancelling here keeps a reply from reaching views that are being torn down.
        if (mRequest != null) {
            mRequest.cancel();
        }
        super.onDestroyView();
    }
}
