package com.lorbedor.app.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.lorbedor.app.enums.LoadStatus;

import java.io.Serializable;

/**
 * A file on the upload or download list: its id, name, address or local path, length in bytes,
 * where it goes (ServerType) and how far it has got (load status, pause, bytes finished, progress
 * in percent, time finished). folder marks a folder entry; checked is a list selection.
 */
public class LoadInfo implements Serializable {

    /**
     * Where an uploaded file is stored: a post picture, a post document, the public file centre,
     * or the knowledge centre.
     */
    public enum ServerType {
        Pic,
        Doc,
        Public,
        KC
    }

    protected String id;
    protected String url;
    protected String name;
    protected String filePath;
    protected int length;
    protected String thumbnail;
    protected boolean folder;
    protected ServerType serverType;
    protected LoadStatus loadStatus = LoadStatus.Ready;
    protected boolean pause;
    protected int finished;
    protected double progress;
    protected String timeFinish;
    @JSONField(serialize = false)
    protected boolean checked;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    /**
     * The length as text (e.g. "1.2 MB"); empty while it is not known.
     */
    public String getSize() {
        return length > 0 ? android.text.format.Formatter.formatFileSize(com.lorbedor.app.common.App.getContext(), length) : "";
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public boolean isFolder() {
        return folder;
    }

    public void setFolder(boolean folder) {
        this.folder = folder;
    }

    public ServerType getServerType() {
        return serverType;
    }

    public void setServerType(ServerType serverType) {
        this.serverType = serverType;
    }

    public LoadStatus getLoadStatus() {
        return loadStatus;
    }

    public void setLoadStatus(LoadStatus loadStatus) {
        this.loadStatus = loadStatus;
    }

    public boolean isPause() {
        return pause;
    }

    public void setPause(boolean pause) {
        this.pause = pause;
    }

    public int getFinished() {
        return finished;
    }

    public void setFinished(int finished) {
        this.finished = finished;
    }

    public double getProgress() {
        return progress;
    }

    public void setProgress(double progress) {
        this.progress = progress;
    }

    public String getTimeFinish() {
        return timeFinish;
    }

    public void setTimeFinish(String timeFinish) {
        this.timeFinish = timeFinish;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
