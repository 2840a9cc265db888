package com.lorbedor.data;

import com.lorbedor.data.model.IPreviewModel;

/**
 * A previewable video: besides the file, its cover picture and its length (ms).
 */
public interface IPreviewVideoModel extends IPreviewModel {

    String getVideoPic();

    long getDuration();
}
