package com.lorbedor.presentation.ui.task.viewholder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lorbedor.R;
import com.lorbedor.app.interfaces.OnRecyclerItemClickListener;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.presentation.ui.task.adapter.TaskControlAdapter;
import com.lorbedor.presentation.ui.worksheet.adapter.WorkSheetRecordDetailControlAdapter;
import com.lorbedor.presentation.ui.worksheet.viewholder.BaseWorkSheetControlViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * An attachment field of a record: the names of its files, an upload button while editable, and a
 * tap on the files to edit them (both through the UpLoadEditAction). entityId / entityName /
 * previewType name the record the files are shown for.
 */
public class TaskControlAttachmentV2ViewHolder extends BaseWorkSheetControlViewHolder {

    private final LinearLayout mLlFiles;
    private final TextView mTvUpload;
    private final TaskControlAdapter.UpLoadEditAction mUpLoadEditAction;
    private final String mEntityId;
    private final String mEntityName;
    private final int mPreviewType;
    private final boolean mIsFromDetail;
    private int mPosition;
    private boolean mCanEdit;

    public TaskControlAttachmentV2ViewHolder(ViewGroup parent, TaskControlAdapter.UpLoadEditAction upLoadEditAction,
                                             final OnRecyclerItemClickListener onRecyclerItemClickListener, String entityId, String entityName,
                                             int previewType, WorkSheetRecordDetailControlAdapter.OnNormalOtherClickListener onNormalOtherClickListener,
                                             boolean isFromDetail) {
        super(parent, onNormalOtherClickListener);
        mUpLoadEditAction = upLoadEditAction;
        mEntityId = entityId;
        mEntityName = entityName;
        mPreviewType = previewType;
        mIsFromDetail = isFromDetail;
        mLlFiles = (LinearLayout) mContentView.findViewById(R.id.ll_attachment_files);
        mTvUpload = (TextView) mContentView.findViewById(R.id.tv_attachment_upload);
        mTvUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mUpLoadEditAction != null) {
                    mUpLoadEditAction.upLoad(mPosition);
                }
            }
        });
        mLlFiles.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCanEdit && mUpLoadEditAction != null) {
                    mUpLoadEditAction.edit(mPosition);
                } else if (onRecyclerItemClickListener != null) {
                    onRecyclerItemClickListener.onItemClick(v, mPosition);
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_task_control_attachment_v2;
    }

    public void setData(WorksheetTemplateControl control, boolean isAllEdit, int position) {
        super.bind(control, false, isAllEdit);
        mPosition = position;
        mCanEdit = isAllEdit;
        mLlFiles.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(itemView.getContext());
        for (String name : fileNames(control.value)) {
            TextView row = (TextView) inflater.inflate(R.layout.item_task_comment_attachment, mLlFiles, false);
            row.setText(name);
            row.setClickable(false);
            mLlFiles.addView(row);
        }
        mLlFiles.setVisibility(mLlFiles.getChildCount() == 0 ? View.GONE : View.VISIBLE);
        mTvUpload.setVisibility(isAllEdit ? View.VISIBLE : View.GONE);
    }

    /**
     * The file names in an attachment value (a JSON list of uploaded files).
     */
    static List<String> fileNames(String value) {
        List<String> names = new ArrayList<>();
        if (TextUtils.isEmpty(value)) {
            return names;
        }
        try {
            JsonElement element = JsonParser.parseString(value);
            if (!element.isJsonArray()) {
                return names;
            }
            JsonArray files = element.getAsJsonArray();
            for (JsonElement file : files) {
                if (file.isJsonObject()) {
                    String name = firstString(file.getAsJsonObject(), "originalFilename", "originalFileName", "original_file_name", "fileName", "name");
                    if (name != null) {
                        names.add(name);
                    }
                }
            }
        } catch (RuntimeException ignored) {
            // Not a list of files: nothing to show.
        }
        return names;
    }

    private static String firstString(JsonObject o, String... keys) {
        for (String key : keys) {
            if (o.has(key) && o.get(key).isJsonPrimitive() && !o.get(key).getAsString().isEmpty()) {
                return o.get(key).getAsString();
            }
        }
        return null;
    }
}
