/*
 * Asks for confirmation before opening a downloaded file attachment. The first click builds a
 * ChatDialog with cancel and open buttons, and every click shows it. Choosing open finds the local
 * copy in the file folder, named by hashing the upload URL and using the upload type as the
 * extension. It then exposes the file through the app's FileProvider and launches a view intent,
 * or shows a toast when the file is missing or no app can open it.
 */
package com.zaldarix.adapter.listener;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.zaldarix.model.FilePath;
import com.zaldarix.model.IMMessage;
import com.zaldarix.model.Upload;
import com.cyvelix.base.BaseClickListener;
import com.cyvelix.utils.MD5Utils;
import com.cyvelix.utils.Utils;
import com.cyvelix.view.ChatDialog;

import java.io.File;

public class MessageFileClickListener extends BaseClickListener{
	private IMMessage message;
	private ChatDialog chatDialog;
	public MessageFileClickListener(Context context, IMMessage message) {
		super(context);
		this.message = message;
	}
	@Override
	@Instrumented
	public void onClick(View v) {
		VdsAgent.onClick(this, v);
		// The dialog is built only once and kept, so later clicks reuse the same buttons and the
		// message captured at construction.
		if (chatDialog == null) {
			chatDialog = new ChatDialog(context);
			chatDialog.setTitle("温馨提示")
			.setMessage("是否打开文件?")
			.setLeftButton("取消", null)
			.setRightButton("打开", new ChatDialog.onClickListener(){
				@Override
				public void onClick(ChatDialog dialog){
					dialog.dismiss();
					Upload upload = message.getUpload();
					// A missing upload or an empty URL just closes the dialog without feedback.
					if (upload != null){
						String url = upload.getUrl();
						if (!TextUtils.isEmpty(url)){
							File file = new File(FilePath.FILE + MD5Utils.GetMD5Code(url) + "." + upload.getType());
							if (file.exists()) {
								// The authority is the package name plus ".fileprovider", which
								// has to match the app's declared provider. A content URI lets the
								// receiving app read the file once permission is granted.
								Uri path = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
								// The upload type serves as the extension, for example "pdf" gives
								// "application/pdf". An unknown type yields null.
								String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(upload.getType());
								Intent it = new Intent(Intent.ACTION_VIEW);
								it.setDataAndType(path, mime);
								it.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
								it.putExtra("com.android.browser.application_id",
									context.getPackageName());
								// Checking for a matching activity first avoids calling
								// startActivity on an intent nothing can handle, which would
								// throw.
								if (Utils.isIntentAvailable(context, it)) {
									context.startActivity(it);
								} else {
									Toast toast = Toast.makeText(context, "未找到匹配程序",
										Toast.LENGTH_LONG);
									VdsAgent.showToast(toast);
								}
							} else {
								Toast toast = Toast.makeText(context, "请下载该文件...",
									Toast.LENGTH_LONG);
								VdsAgent.showToast(toast);
							}
						}
					}
				}
			});
		}
		chatDialog.show();
	}
}
