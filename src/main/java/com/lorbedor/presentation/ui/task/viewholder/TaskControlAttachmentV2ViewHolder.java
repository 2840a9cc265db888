/*
 * Shows an attachment field of a record: one text row per file read from the JSON array in the
 * control's value, plus upload, photo and video buttons shown only while the whole record is
 * editable. Every handler reads the position and edit flag that setData stores, so setData must
 * run before taps are meaningful. files and fileNames skip JSON entries by the same rule, and
 * preview relies on this to pick the file at a row's index.
 */
package com.lorbedor.presentation.ui.task.viewholder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.dalteza.utils.FileUtil;
import com.lorbedor.R;
import com.lorbedor.app.interfaces.OnRecyclerItemClickListener;
import com.lorbedor.data.model.net.worksheet.WorksheetTemplateControl;
import com.lorbedor.presentation.ui.reactnative.model.AttachmentUploadInfo;
import com.lorbedor.presentation.ui.task.adapter.TaskControlAdapter;
import com.lorbedor.presentation.ui.worksheet.adapter.WorkSheetRecordDetailControlAdapter;
import com.lorbedor.presentation.ui.worksheet.viewholder.BaseWorkSheetControlViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * An attachment field of a record: the names of its files, upload / photo / video buttons while
 * editable, a tap on the list to edit it, and a tap on one file to preview it (pictures in the
 * gallery of the field's pictures, other files alone), all through the UpLoadEditAction.
 * entityId / entityName / previewType name the record the pictures are previewed for.
 */
public class TaskControlAttachmentV2ViewHolder extends BaseWorkSheetControlViewHolder {

    private final LinearLayout mLlFiles;
    private final TextView mTvUpload;
    private final TextView mTvPhoto;
    private final TextView mTvVideo;
    /**
     * This may be null. Each button and preview checks it and then does nothing, while the list
     * tap falls back to the item listener.
     */
    private final TaskControlAdapter.UpLoadEditAction mUpLoadEditAction;
    private final String mEntityId;
    private final String mEntityName;
    private final int mPreviewType;
    private final boolean mIsFromDetail;
    /**
     * setData stores this and every handler reads it at tap time. The handlers, created once in
     * the constructor, therefore report the latest bound position rather than getAdapterPosition.
     */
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
        mTvPhoto = (TextView) mContentView.findViewById(R.id.tv_attachment_photo);
        mTvPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mUpLoadEditAction != null) {
                    mUpLoadEditAction.photoClick(mPosition);
                }
            }
        });
        mTvVideo = (TextView) mContentView.findViewById(R.id.tv_attachment_video);
        mTvVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mUpLoadEditAction != null) {
                    mUpLoadEditAction.videoClick(mPosition);
                }
            }
        });
        // File rows take their own taps, so this handler sees only taps elsewhere on the list. It
        // opens editing when mCanEdit is set and an action exists; otherwise it calls the item
        // listener, if there is one.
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
        // Rows are rebuilt from scratch on each bind, so a recycled holder never keeps the
        // previous field's files.
        mLlFiles.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(itemView.getContext());
        // The value is parsed twice. files keeps the parsed objects for preview, names drives the
        // rows, and a row's index picks its file.
        final List<AttachmentUploadInfo> files = files(control.value);
        List<String> names = fileNames(control.value);
        for (int i = 0; i < names.size(); i++) {
            TextView row = (TextView) inflater.inflate(R.layout.item_task_comment_attachment, mLlFiles, false);
            row.setText(names.get(i));
            // Copied into a final local so each row's listener keeps its own index; for example,
            // the third row always previews index 2.
            final int index = i;
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    preview(files, index);
                }
            });
            mLlFiles.addView(row);
        }
        // An empty or unparsable value leaves no rows, and the list is then hidden rather than
        // shown empty.
        mLlFiles.setVisibility(mLlFiles.getChildCount() == 0 ? View.GONE : View.VISIBLE);
        mTvUpload.setVisibility(isAllEdit ? View.VISIBLE : View.GONE);
        mTvPhoto.setVisibility(isAllEdit ? View.VISIBLE : View.GONE);
        mTvVideo.setVisibility(isAllEdit ? View.VISIBLE : View.GONE);
    }

    /**
     * A picture opens among the field's pictures; any other file opens alone.
     */
    private void preview(List<AttachmentUploadInfo> files, int index) {
        // Without an action handler, or when the index lies outside files, this returns before
        // files.get could throw.
        if (mUpLoadEditAction == null || index >= files.size()) {
            return;
        }
        AttachmentUploadInfo file = files.get(index);
        // Example: with files [a.pdf, b.jpg, c.png] and both images flagged isPic, a tap on c.png
        // (index 2) builds pics [b.jpg, c.png] and opens the gallery at 1. A tap on a.pdf calls
        // filePreviewClick with index 0 and the full list.
        if (file.isPic) {
            List<AttachmentUploadInfo> pics = new ArrayList<>();
            for (AttachmentUploadInfo f : files) {
                if (f.isPic) {
                    pics.add(f);
                }
            }
            // The gallery index is the tapped file's place among pictures only, which differs from
            // index whenever a non-picture comes before it.
            mUpLoadEditAction.imagePreviewClick(mPosition, pics, pics.indexOf(file), mEntityId, mEntityName, mPreviewType);
        } else {
            mUpLoadEditAction.filePreviewClick(mPosition, index, file, files);
        }
    }

    /**
     * The files of an attachment value, one for each name {@link #fileNames} gives, in its order.
     */
    static List<AttachmentUploadInfo> files(String value) {
        // Returns an empty list, never null, for empty input or a value that is not a JSON array.
        List<AttachmentUploadInfo> files = new ArrayList<>();
        if (TextUtils.isEmpty(value)) {
            return files;
        }
        try {
            JsonElement element = JsonParser.parseString(value);
            if (!element.isJsonArray()) {
                return files;
            }
            Gson gson = new Gson();
            for (JsonElement file : element.getAsJsonArray()) {
                if (file.isJsonObject()) {
                    // An entry is kept only when firstString finds a name, which is the same test
                    // fileNames applies.
                    String name = firstString(file.getAsJsonObject(), "originalFilename", "originalFileName", "original_file_name", "fileName", "name");
                    if (name != null) {
                        AttachmentUploadInfo info = gson.fromJson(file, AttachmentUploadInfo.class);
                        // A file counts as a picture if it was already flagged, if its name looks
                        // like a picture, or if its ext does. ext gets a leading dot when it lacks
                        // one, so "png" is tested as ".png".
                        info.isPic = info.isPic || FileUtil.isPicture(name)
                                || (!TextUtils.isEmpty(info.ext) && FileUtil.isPicture(info.ext.startsWith(".") ? info.ext : "." + info.ext));
                        files.add(info);
                    }
                }
            }
        } catch (RuntimeException ignored) {
            // Not a list of files: nothing to preview.
        }
        // This is also reached after a RuntimeException, and then returns the files gathered
        // before the failure.
        return files;
    }

    /**
     * The file names in an attachment value (a JSON list of uploaded files).
     */
    static List<String> fileNames(String value) {
        // Follows the same steps as files but keeps only the names, so it needs no Gson
        // deserialisation of each entry.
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

    /**
     * Returns the value of the first key, in the order given, that holds a non-empty JSON
     * primitive, or null when no key does. Example: {"originalFilename": "", "fileName": "a.doc"}
     * gives "a.doc". A number comes back as its text, and a JSON null or a nested object is
     * skipped.
     */
    private static String firstString(JsonObject o, String... keys) {
        for (String key : keys) {
            if (o.has(key) && o.get(key).isJsonPrimitive() && !o.get(key).getAsString().isEmpty()) {
                return o.get(key).getAsString();
            }
        }
        return null;
    }
}
