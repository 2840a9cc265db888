package com.lorbedor.ac.video;

import android.content.Context;
import android.text.format.Formatter;

import java.io.File;

/**
 * A video being posted: its file (fileType "0" for a video), the text and the range it is shared
 * with (sharedType: null for all the user's followers, otherwise user or group ids), and how far
 * it got — the file uploading (isUploading), the file uploaded (isVideoUploaded, videoUrl), the
 * post being sent (isSending) and sent (isMediaUploaded).
 */
public class VideoEntity {

	public String filePath;
	public String fileType;
	public String contentText;
	public String sharedType;
	/** Length of the video in seconds, 0 when unknown. */
	public int duration;
	/** Where the uploaded file is on the server. */
	public String videoUrl;
	public VideoUploadTask uploadTask;
	public volatile boolean isUploading;
	public volatile boolean isVideoUploaded;
	public volatile boolean isSending;
	public volatile boolean isMediaUploaded;

	/** The file's size as the user reads it ("12.3 MB"), "" without a file. */
	public String getSizeText(Context context) {
		if (filePath == null) {
			return "";
		}
		File file = new File(filePath);
		return file.exists() ? Formatter.formatFileSize(context, file.length()) : "";
	}
}
