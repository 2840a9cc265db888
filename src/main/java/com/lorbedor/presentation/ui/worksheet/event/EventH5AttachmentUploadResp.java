/*
 * Reports the attachment upload state for a session as four lists of AttachmentUploadInfo
 * (uploading, completed, failed and knowledge) plus an add flag. It can be written to an Android
 * Parcel and read back either into a new object through CREATOR or into an existing one through
 * readFromParcel. All three parcel methods share one field order, so any new field must go into
 * each of them at the same position.
 */
package com.lorbedor.presentation.ui.worksheet.event;

import android.os.Parcel;
import android.os.Parcelable;

import com.lorbedor.presentation.ui.reactnative.model.AttachmentUploadInfo;

import java.util.ArrayList;
import java.util.List;

public class EventH5AttachmentUploadResp implements Parcelable {
    public List<AttachmentUploadInfo> mUploadingInfos;
    public List<AttachmentUploadInfo> mCompletedInfos;
    public List<AttachmentUploadInfo> mErrorInfos;
    public List<AttachmentUploadInfo> mKnowledgeInfos;
    public boolean mIsAdd;
    public String sessionId;

    /**
     * The lists are stored as given, not copied, so later changes made by the caller show through.
     * Note that the argument order (completed, error, uploading, flag, knowledge) differs from the
     * order of the field declarations.
     */
    public EventH5AttachmentUploadResp(String _sessionId, List<AttachmentUploadInfo> completedInfos, List<AttachmentUploadInfo> errorInfos, List<AttachmentUploadInfo> uploadingInfos, boolean isAdd, ArrayList<AttachmentUploadInfo> knowledgeInfos) {
        this.sessionId = _sessionId;
        this.mCompletedInfos = completedInfos;
        this.mErrorInfos = errorInfos;
        this.mUploadingInfos = uploadingInfos;
        this.mIsAdd = isAdd;
        this.mKnowledgeInfos = knowledgeInfos;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order is flag, session id, completed, error, uploading, knowledge. readFromParcel and the Parcel
        // constructor must follow it exactly.
        dest.writeByte(this.mIsAdd ? (byte) 1 : (byte) 0);
        dest.writeString(this.sessionId);
        // Each list is written as a typed list without class names, so reading it needs
        // AttachmentUploadInfo.CREATOR. A null list is written as null and read back as null.
        dest.writeTypedList(this.mCompletedInfos);
        dest.writeTypedList(this.mErrorInfos);
        dest.writeTypedList(this.mUploadingInfos);
        dest.writeTypedList(this.mKnowledgeInfos);
    }

    /**
     * Replaces every field of this object from the parcel's current position, rebuilding each list
     * as a new ArrayList.
     */
    public void readFromParcel(Parcel source) {
        this.mIsAdd = source.readByte() != 0;
        this.sessionId = source.readString();
        this.mCompletedInfos = source.createTypedArrayList(AttachmentUploadInfo.CREATOR);
        this.mErrorInfos = source.createTypedArrayList(AttachmentUploadInfo.CREATOR);
        this.mUploadingInfos = source.createTypedArrayList(AttachmentUploadInfo.CREATOR);
        this.mKnowledgeInfos = source.createTypedArrayList(AttachmentUploadInfo.CREATOR);
    }

    /**
     * Performs the same reads as readFromParcel, and is used by CREATOR to make a new instance.
     */
    protected EventH5AttachmentUploadResp(Parcel in) {
        this.mIsAdd = in.readByte() != 0;
        this.sessionId = in.readString();
        this.mCompletedInfos = in.createTypedArrayList(AttachmentUploadInfo.CREATOR);
        this.mErrorInfos = in.createTypedArrayList(AttachmentUploadInfo.CREATOR);
        this.mUploadingInfos = in.createTypedArrayList(AttachmentUploadInfo.CREATOR);
        this.mKnowledgeInfos = in.createTypedArrayList(AttachmentUploadInfo.CREATOR);
    }

    public static final Creator<EventH5AttachmentUploadResp> CREATOR = new Creator<EventH5AttachmentUploadResp>() {
        @Override
        public EventH5AttachmentUploadResp createFromParcel(Parcel source) {
            return new EventH5AttachmentUploadResp(source);
        }

        @Override
        public EventH5AttachmentUploadResp[] newArray(int size) {
            return new EventH5AttachmentUploadResp[size];
        }
    };
}
