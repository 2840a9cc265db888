/*
 * Plays a voice message when its item is tapped. It first looks in the recorder folder for a file
 * named from the upload URL through MD5Utils plus ".amr". If that is absent, it tries the upload's
 * own name. The first existing path goes to the shared VoicePlayListener.
 */
package com.zaldarix.adapter.listener;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zaldarix.model.FilePath;
import com.zaldarix.model.IMMessage;
import com.zaldarix.model.Upload;
import com.cyvelix.utils.MD5Utils;

import java.io.File;

public class MessageAdapterItemClickListener implements View.OnClickListener{
	private IMMessage imMessage;
	private int position;
	public MessageAdapterItemClickListener(IMMessage object, int position) {
		super();
		imMessage = object;
		this.position = position;
	}
	@Override
	@Instrumented
	public void onClick(View v) {
		VdsAgent.onClick(this, v);
		// Any failure, such as a message with no upload, is printed and swallowed, so the tap
		// simply does nothing.
		try {
			Upload upload = imMessage.getUpload();
			String url = upload.getUrl();
			File file = new File(FilePath.SAVE_RECORDER + MD5Utils.GetMD5Code(url) + ".amr");
			if (file.exists()){
				VoicePlayListener.getInstance().startPlay(file.getAbsolutePath());
			}else{
				File newFile = new File(FilePath.SAVE_RECORDER + upload.getName());
				// If neither file exists, nothing plays and no feedback is shown.
				if (newFile.exists()){
					VoicePlayListener.getInstance().startPlay(newFile.getAbsolutePath());
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
