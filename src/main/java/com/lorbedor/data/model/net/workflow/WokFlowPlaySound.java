/*
 * Carries a message id together with a prompt-sound description parsed from JSON by Gson. The
 * outer class writes only messageId to a Parcel, so promptSound is null on any copy rebuilt from a
 * Parcel, even though PromptSound is itself Parcelable. PromptSound's getFile treats its stored
 * file value as a JSON list of file entities and returns the first entry's viewUrl, falling back
 * to the raw string.
 */
package com.lorbedor.data.model.net.workflow;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.IntDef;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

public class WokFlowPlaySound implements Parcelable {

    @SerializedName("promptSound")
    public PromptSound promptSound;

    @SerializedName("messageId")
    public String messageId;

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    /**
     * Static nested class, so instances do not depend on an enclosing WokFlowPlaySound.
     */
    public static class PromptSound implements Parcelable {

        @SerializedName("file")
        public String file;
        @SerializedName("preset")
        public String preset;

        @SerializedName("type")
        public int type;
        @SerializedName("content")
        public String content;

        @SerializedName("language")
        public String language;
        @SerializedName("pitch")
        public String pitch;
        @SerializedName("speed")
        public String speed;

        public String getSpeed() {
            return speed;
        }

        public void setSpeed(String speed) {
            this.speed = speed;
        }

        public String getPitch() {
            return pitch;
        }

        public void setPitch(String pitch) {
            this.pitch = pitch;
        }

        public String getLanguage() {
            return language;
        }

        public void setLanguage(String language) {
            this.language = language;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getPreset() {
            return preset;
        }

        public void setPreset(String preset) {
            this.preset = preset;
        }

        public String getFile() {
            // A null or empty file skips parsing and is returned as is.
            if (!TextUtils.isEmpty(file)) {
                // A new Gson instance is built on every call, so each read parses the string
                // again.
                Gson gson = new Gson();
                try {
                    // Any failure here is caught below and the raw file string is returned
                    // instead. This covers text that is not a JSON array, an empty array that
                    // makes get(0) throw, and a null first entry.
                    List<WorkFlowItemFileEntity> workFlowItemFileEntities = gson.fromJson(file, new TypeToken<List<WorkFlowItemFileEntity>>() {}.getType());
                    if (workFlowItemFileEntities != null) {
                        // Only the first entry is used and later entries are ignored. A first
                        // entry without a viewUrl makes this return null.
                        return workFlowItemFileEntities.get(0).viewUrl;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return file;
        }

        public void setFile(String file) {
            this.file = file;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order must match the Parcel constructor field for field, or later values are
            // read into the wrong fields.
            dest.writeString(this.file);
            dest.writeString(this.preset);
            dest.writeInt(this.type);
            dest.writeString(this.content);
            dest.writeString(this.language);
            dest.writeString(this.pitch);
            dest.writeString(this.speed);
        }

        public PromptSound() {
        }

        protected PromptSound(Parcel in) {
            this.file = in.readString();
            this.preset = in.readString();
            this.type = in.readInt();
            this.content = in.readString();
            this.language = in.readString();
            this.pitch = in.readString();
            this.speed = in.readString();
        }

        public static final Creator<PromptSound> CREATOR = new Creator<PromptSound>() {
            @Override
            public PromptSound createFromParcel(Parcel source) {
                return new PromptSound(source);
            }

            @Override
            public PromptSound[] newArray(int size) {
                return new PromptSound[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // promptSound is left out both here and in the Parcel constructor, so adding it means
        // changing both in the same order.
        dest.writeString(this.messageId);
    }

    public WokFlowPlaySound() {
    }

    protected WokFlowPlaySound(Parcel in) {
        this.messageId = in.readString();
    }

    public static final Creator<WokFlowPlaySound> CREATOR = new Creator<WokFlowPlaySound>() {
        @Override
        public WokFlowPlaySound createFromParcel(Parcel source) {
            return new WokFlowPlaySound(source);
        }

        @Override
        public WokFlowPlaySound[] newArray(int size) {
            return new WokFlowPlaySound[size];
        }
    };
    /**
     * 播放类型
     * 1音频 2语音
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef(value = {PlayAudioType.Audio, PlayAudioType.Speech})
    public @interface PlayAudioType {
        int Audio = 1;
        int Speech = 2;
    }
}
