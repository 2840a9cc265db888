/*
 * Declares a signature board's view contract: one callback takes an upload result, the other a
 * previously stored SignImage.
 */
package com.lorbedor.presentation.ui.worksheet.view;

import com.lorbedor.data.model.net.worksheet.SignImage;
import com.lorbedor.presentation.ui.base.IBaseView;
import com.lorbedor.presentation.ui.reactnative.model.AttachmentUploadInfo;

public interface IWorkSheetSignatureBoardView extends IBaseView {
		void renderUploadResult(AttachmentUploadInfo attachmentUploadInfo);
		
		void renderLastUploadResult(SignImage signImage);
}
