/*
 * Yes-button handler for a download question: whichever button fired it, the click calls
 * download() on the downloader given at construction.
 */
package com.lorbedor.ac.trends;

import android.content.DialogInterface;

/**
 * "Download?" answered yes: starts the attachment's download.
 */
public class DownloadClickListener implements DialogInterface.OnClickListener {

	private final AttachmentDownloader downloader;

	public DownloadClickListener(AttachmentDownloader downloader) {
		this.downloader = downloader;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		downloader.download();
	}
}
