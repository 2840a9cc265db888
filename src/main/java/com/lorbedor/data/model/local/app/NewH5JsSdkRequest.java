/*
 * Holds one request from a web page to the native side: a bridgeName that names the action, a
 * callbackId, and a payload of type NewH5JsSdkRequestDatas. All three are parsed through Gson's
 * SerializedName keys. The BridgeName constants list the action names. isTakePhotoClick and
 * isTakeVideoClick inspect the payload to detect a camera-only capture of an image or a video. The
 * request is a Parcelable whose fields are written and read in the order bridgeName, callbackId,
 * data, and both readFromParcel and the Parcel constructor follow that order.
 */
package com.lorbedor.data.model.local.app;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;

public class NewH5JsSdkRequest implements Parcelable{

    /**
     * bridgeName is the action name, normally one of the BridgeName string values.
     */
    @SerializedName("bridgeName")
    private String bridgeName;
    /**
     * callbackId is carried through parcelling as the second field.
     */
    @SerializedName("callbackId")
    private String callbackId;
    /**
     * The JSON key "data" maps to mDatas. It is null when the message has no payload, which both
     * capture checks handle.
     */
    @SerializedName("data")
    private NewH5JsSdkRequestDatas mDatas;

    /**
     * With SOURCE retention the annotation disappears after compilation. Only its String constants
     * remain for comparison with bridgeName.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface BridgeName {
        String UserDetail="userDetail";
        String GetLocation = "getLocation";
        String OpenLocation = "openLocation";
        String ScanQRCode = "scanQRCode";
        String OpenNativePage = "openNativePage";
        String Login = "login";
        String Logout = "logout";
        String PreviewImage = "previewImage";
        String ChooseImage = "chooseImage";
        String ChooseLocation = "chooseLocation";
        String ShareContent = "shareContent";
        String PreviewSignature="previewSignature";
        String HandOverNavigation="handOverNavigation";
        String TakeOverNavigation="takeOverNavigation"; //废弃接管导航
        String NavigationBarItemClicked="navigationBarItemClicked";//工作流右上角导航栏点击
        String NavigationBarBtnClicked="navigationBarBtnClicked";
        String HandOverNavigationBarItems="handOverNavigationBarItems";//工作流接管右上角导航栏
        String TakeOverNavigationBarItems="takeOverNavigationBarItems";//废弃工作流接管右上角导航栏
        String ShouldStartWithControl="shouldStartWithControl";//联系窗扫码回调结果是否要走应用控制
        String ScanWithControls="scanWithControls";//联系窗扫码
        String StopScanWithControls="stopScanWithControls";//联系窗停止扫码
        String OnlineEditingURLLoaded="onlineEditingURLLoaded";//页面加载好了之后会调
        String ScanRelationLoaded="scanRelationLoaded";//页面加载好了之后会调
        String Vibrate="vibrate";//震动效果
        String ChooseProject="chooseProject";//项目选择

        String CustomizeFilterForWorksheet="customizeFilterForWorksheet";//数据过滤器

        String ShowDiscussion="showDiscussion";

        String BioVerficationSupport="bioVerficationSupport";//检查生物认证支持

        String BioVerify="bioVerify";//获取指纹API

        String AppDidUploadFiles="appDidUploadFiles";

        String UploadFileReady="uploadFileReady";//加载完成
        String Signature="signature";//签名服务
        String ChooseUsers="chooseUsers";
        String AppWillGoBack="appWillGoBack";

        String WorkflowPushMessage="workflowPushMessage";
        String GetPasteBoard="getPasteBoard";//从剪切板获取字符
        String SetPasteBoard="setPasteBoard";//复制字符到剪切板
        String CheckValueByFilterRegex="checkValueByFilterRegex";

        String WorkItemInfo="workItemInfo";//获得工作流当前待办数据

        String OfflineDataUpload="offlineDataUpload";//离线数据查询工作流是否新增待审批
        String OfflineDataSaved="offlineDataSaved";
        String CustomerService="customerService";//在线客服
        String ShowPrintList="showPrintList";//打印列表

        String ShowUploadingImage="showUploadingImage";//移动端在控件上传的时候，右上角显示一个进度条，告诉用户文件正在上传/等待上传中。点击后显示包含各个文件的进度条的列表
        String Back = "back";
        String UpdateLastMingoId = "updateLastMingoId";//剪切板异地多端传输

        String updateH5watermark = "updateH5watermark";
        String GetSafeAreaInsets = "getSafeAreaInsets"; //获取桌面端安全区域


    }


    /**
     * Returns true only when the payload's sourceType list has exactly one entry and that entry is
     * "camera", and its mediaType is "image". For example, ["camera"] with "image" gives true,
     * ["camera"] with "video" gives false, and a null payload gives false.
     */
    public boolean isTakePhotoClick(){
        boolean isSingleCamera= false;
        boolean ischooseImage = false;
        if (getDatas()!=null){
            final List<String> sourceType = getDatas().getSourceType();
            // A list with a second entry fails here even if it contains "camera", for example
            // ["album", "camera"]. A null or empty list also fails.
            if (sourceType!=null&&sourceType.size()==1){
                if (sourceType.contains("camera")){
                    isSingleCamera= true;
                }
            }
            // Calling equals on the literal means a null mediaType simply gives false.
            ischooseImage="image".equals(getDatas().getMediaType());
        }
        if (isSingleCamera&&ischooseImage){
            return  true;
        }
        return false;
    }


    /**
     * This is the same test as isTakePhotoClick with "video" in place of "image". ["camera"] with
     * "video" gives true, and any multi-source list gives false.
     */
    public boolean isTakeVideoClick(){
        boolean isSingleCamera= false;
        boolean ischooseVideo = false;
        if (getDatas()!=null){
            final List<String> sourceType = getDatas().getSourceType();
            if (sourceType!=null&&sourceType.size()==1){
                if (sourceType.contains("camera")){
                    isSingleCamera= true;
                }
            }
            ischooseVideo="video".equals(getDatas().getMediaType());
        }
        if (isSingleCamera&&ischooseVideo){
            return  true;
        }
        return false;
    }

    public String getBridgeName() {
        return bridgeName;
    }

    public void setBridgeName(String bridgeName) {
        this.bridgeName = bridgeName;
    }

    public String getCallbackId() {
        return callbackId;
    }

    public void setCallbackId(String callbackId) {
        this.callbackId = callbackId;
    }

    public NewH5JsSdkRequestDatas getDatas() {
        return mDatas;
    }

    public void setDatas(NewH5JsSdkRequestDatas mDatas) {
        this.mDatas = mDatas;
    }


    public static final Creator<NewH5JsSdkRequest> CREATOR = new Creator<NewH5JsSdkRequest>() {
        @Override
        public NewH5JsSdkRequest createFromParcel(Parcel source) {
            return new NewH5JsSdkRequest(source);
        }

        @Override
        public NewH5JsSdkRequest[] newArray(int size) {
            return new NewH5JsSdkRequest[size];
        }
    };




    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.bridgeName);
        dest.writeString(this.callbackId);
        // The payload is written as a nested Parcelable. A null payload is written as a null
        // marker and read back as null.
        dest.writeParcelable(this.mDatas, flags);

    }


    /**
     * Refills an existing instance using the same read order as the Parcel constructor. The read
     * order must keep mirroring writeToParcel.
     */
    public void readFromParcel(Parcel in) {
        this.bridgeName = in.readString();
        this.callbackId = in.readString();
        this.mDatas =  in.readParcelable(NewH5JsSdkRequestDatas.class.getClassLoader());
    }


    public NewH5JsSdkRequest() {
    }

    protected NewH5JsSdkRequest(Parcel in) {
        this.bridgeName = in.readString();
        this.callbackId = in.readString();
        // The payload class's loader is passed so that readParcelable can rebuild the nested
        // NewH5JsSdkRequestDatas.
        this.mDatas = in.readParcelable(NewH5JsSdkRequestDatas.class.getClassLoader());
    }



    @Override
    public int describeContents() {
        return 0;
    }
}
