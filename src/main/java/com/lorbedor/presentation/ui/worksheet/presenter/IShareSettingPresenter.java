/*
 * Declares the share-settings presenter: a stored share URL with a getter and setter, renaming and
 * share-range edits for worksheets and rows, fetching a share URL, and sharing to targets named by
 * the ShareType constants. Share targets are plain ints, and the ShareType annotation marks the
 * parameters that expect them.
 */
package com.lorbedor.presentation.ui.worksheet.presenter;

import com.lorbedor.presentation.ui.base.IPresenter;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface IShareSettingPresenter extends IPresenter {
    /**
     * Overloaded: this form returns a String, while the four-argument getShareUrl below returns
     * void.
     */
    String getShareUrl();
    void setShareUrl(String shareUrl);
    void setWorksheetName(String appId, String worksheetId, String worksheetName);
    void editShareRange(String worksheetId, boolean isInitiative, String shareRange);
    void editWorksheetRowShareRange(String worksheetId, String rowId, boolean isInitiative);
    void setWorksheetRowName(String worksheetId, String rowId, String rowName);
    void getShareUrl(String appId, String viewId, String workSheetId, String rowId);
    void setShareRowImageUrl(String imgUrl);
    /**
     * Unlike share, its shareType is not annotated with ShareType, and it takes a separate int
     * miniProgramType.
     */
    void shareWorkSheetViewWxProgram(int shareType, boolean needResInfo, String workSheetId, String description,
                                     String appId, String viewId, String url, String imageUrl, int miniProgramType);
    /**
     * The two-argument form leaves out handleAuth; the three-argument overload adds it.
     */
    void share(@ShareType int shareType, boolean needResInfo);
    void share(@ShareType int shareType, boolean needResInfo, boolean handleAuth);

    /**
     * With SOURCE retention the annotation is dropped at compile time, so it does not limit values
     * at runtime, and any int still compiles.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ShareType {
        /**
         * Nine constants run from 0 to 8 with no gaps; as interface fields they are implicitly
         * public static final.
         */
        int MESSAGE = 0;
        int TASK = 1;
        int POST = 2;
        int WX = 3;
        int WX_CIRCLE = 4;
        int QQ = 5;
        int COPY_LINK = 6;
        int MORE = 7;
        int VIEW_QR_CODE = 8;
    }
}
