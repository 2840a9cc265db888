/*
 * Sends share content either to WeChat through the Tencent OpenSDK or to the system send intent. A
 * Builder collects the fields, and build() copies them into a ShareUtil. share() then reads the
 * platform bit flags and routes to newShare for WeChat chats or timeline, or to a plain-text
 * ACTION_SEND otherwise. Thumbnails come from a bitmap, a drawable id, a local file or a remote
 * URL and are shrunk by convertBitmpToByte or sendApiMessage. A remote image is loaded through
 * ImageLoader, so its message is sent from the load callback. shareWxProgram sends a mini-program
 * card along its own path.
 */
package com.lorbedor.presentation.util.share;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;

import androidx.annotation.DrawableRes;

import com.lorbedor.R;
import com.lorbedor.app.utils.ResUtil;
import com.lorbedor.data.net.common.NetConstant;
import com.lorbedor.presentation.biz.OemTypeEnumBiz;
import com.lorbedor.presentation.common.constant.ThirdPartyConstant;
import com.lorbedor.presentation.util.imageloader.ImageLoadGlideCallBack;
import com.lorbedor.presentation.util.imageloader.ImageLoader;
import com.dalteza.utils.BitmapUtil;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXMusicObject;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

public class ShareUtil {

    /**
     * An Activity, because shareOther starts the send intent from it and the SDK and image loader
     * take it as their context.
     */
    private Activity mContext;
    private String mText;
    private String mUrl;
    private String mImageUrl;
    private Bitmap mBitmap;
    private String mImageLocalPath;
    private int mImageId;
    private String mTitle;
    private String mAudioUrl;
    private String mAudioThumb;
    private String mAudioTitle;
    private String mVideoUrl;
    /**
     * Sent as the "from" extra of the send intent and exposed through getShareFrom.
     */
    private final int mShareFrom;

    private ShareCallback mShareCallback;

    /**
     * A blank builder title is replaced by the string R.string.share, so WeChat messages and the
     * text share still get a title.
     */
    private ShareUtil(Builder builder) {
        mContext = builder.mContext;
        if (!TextUtils.isEmpty(builder.mTitle)) {
            mTitle = builder.mTitle;
        } else {
            mTitle = ResUtil.getStringRes(R.string.share);
        }
        mText = builder.mText;
        if (!TextUtils.isEmpty(builder.mUrl)) {
            mUrl = builder.mUrl;
        }
        mImageUrl = builder.mImageUrl;
        mBitmap = builder.mBitmap;
        mImageLocalPath = builder.mImageLocalPath;
        mImageId = builder.mImageId;
        mAudioUrl = builder.mAudioUrl;
        mAudioThumb = builder.mAudioThumb;
        mAudioTitle = builder.mAudioTitle;
        mVideoUrl = builder.mVideoUrl;
        mShareCallback = builder.mCallback;
        mShareFrom = builder.mShareFrom;
    }

    public int getShareFrom() {
        return mShareFrom;
    }

    /**
     * Only one platform is used even if several bits are set, checked in the order WECHAT,
     * WECHAT_CIRCLE, SINA, QQ. For example, WECHAT | QQ (0x09) shares to WeChat chats only, and 0
     * (OTHER) goes to shareOther.
     */
    public void share(int sharePlatForm) {
        if ((sharePlatForm & SharePlatForm.WECHAT) != 0) {
            //微信好友
            newShare(SharePlatForm.WECHAT);
        } else if ((sharePlatForm & SharePlatForm.WECHAT_CIRCLE) != 0) {
            //微信朋友圈
            newShare(SharePlatForm.WECHAT_CIRCLE);
        } else if ((sharePlatForm & SharePlatForm.SINA) != 0) {
            newShare(SharePlatForm.SINA);
        } else if ((sharePlatForm & SharePlatForm.QQ) != 0) {
            newShare(SharePlatForm.QQ);
        } else {
            shareOther();
        }
    }

    /**
     * Sends a mini-program card whose path carries webpageUrl as the shareUrl query value and
     * whose title is mTitle. The thumbnail comes from placeHolder if it is non-zero, else from
     * wehchatPhoto read as a local file when it lacks "http", else from a remote load. When there
     * is neither a placeholder nor a photo, nothing is sent.
     */
    public void shareWxProgram(String appId, String appSecret, String userName, String path, String title, String webpageUrl, String wehchatPhoto, int placeHolder) {
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(mContext, ThirdPartyConstant.WECHAT_APP_ID);
        WXMiniProgramObject miniProgramObject = new WXMiniProgramObject();
        miniProgramObject.userName = ThirdPartyConstant.WECHAT_PROGRAM_APP_ID;
        String host = TextUtils.isEmpty(appId) ? NetConstant.HOST : NetConstant.HOST;
        miniProgramObject.path = "pages/sharepage/sharepage?shareUrl=" + webpageUrl;
        miniProgramObject.webpageUrl = webpageUrl;
        WXMediaMessage mediaMessage = new WXMediaMessage(miniProgramObject);
        mediaMessage.title = mTitle;
        if (placeHolder != 0) {
            Bitmap bitmap = BitmapUtil.vectorDrawableToBitmap(mContext, placeHolder);
            sendApiMessage(iwxapi, mediaMessage, bitmap);
        } else {
            if (!TextUtils.isEmpty(wehchatPhoto)) {
                if (!wehchatPhoto.contains("http")) {
                    Bitmap bitmap = BitmapUtil.getSmallBitmap(wehchatPhoto, 480, 800);
                    sendApiMessage(iwxapi, mediaMessage, bitmap);
                } else {
                    // The card is sent from the load callback, and a failed load sends nothing.
                    ImageLoader.displayImageWithGlide(mContext, wehchatPhoto, 0, new ImageLoadGlideCallBack() {
                        @Override
                        public void onSuccess(Bitmap bitmap) {
                            sendApiMessage(iwxapi, mediaMessage, bitmap);
                        }

                        @Override
                        public void onFailed() {

                        }
                    });
                }
            }
        }
    }

    /**
     * Compresses the thumbnail as JPEG until it is at most about 128 KB, attaches it and sends
     * only when the app is installed. thumb is recycled afterwards, so callers must not use that
     * bitmap again.
     */
    private void sendApiMessage(IWXAPI iwxapi, WXMediaMessage mediaMessage, Bitmap thumb) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        int options = 100;
        // The loop below uses integer division, so it runs only from 129 KB up. For example,
        // 132,000 bytes gives 128 and stops, while 133,000 gives 129 and re-encodes.
        thumb.compress(Bitmap.CompressFormat.JPEG, 100, output);
        //循环判断如果压缩后图片是否大于128kb,大于继续压缩
        while (output.toByteArray().length / 1024 > 128) {
            // 重置output即清空
            output.reset();
            // 这里压缩options%，把压缩后的数据存放到output中
            thumb.compress(Bitmap.CompressFormat.JPEG, options, output);
            // Inside the loop quality goes 100, 90, … 10, and the break stops it once options
            // reaches 0 even if the data is still over the limit.
            options -= 10;
            if (options <= 0) break;
        }
        thumb.getByteCount();
        int imageSize = output.toByteArray().length;
        mediaMessage.thumbData = output.toByteArray();
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "";
        req.scene = 0;
        req.message = mediaMessage;
        // If the app isn't installed the request is dropped, but the bitmap is still recycled
        // below.
        if (iwxapi.isWXAppInstalled()) {
            iwxapi.sendReq(req);
        }
        thumb.recycle();
    }

    /**
     * Builds and sends a message only for WECHAT and WECHAT_CIRCLE, and returns without action for
     * any other value.
     */
    private void newShare(int sharePlatForm) {
        if (sharePlatForm == SharePlatForm.WECHAT || sharePlatForm == SharePlatForm.WECHAT_CIRCLE) {
            // Chats use WXSceneSession and the timeline uses WXSceneTimeline.
            int wechat = sharePlatForm == SharePlatForm.WECHAT ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;

            IWXAPI iwxapi = WXAPIFactory.createWXAPI(mContext, ThirdPartyConstant.WECHAT_APP_ID);
            WXTextObject textObject = new WXTextObject();
            textObject.text = mText;

            WXWebpageObject webpageObject = new WXWebpageObject();
            WXMusicObject musicObject = new WXMusicObject();

            WXMediaMessage msg = new WXMediaMessage();
            msg.description = mText;

            msg.title = mTitle;

            // The media object is overwritten in turn by text, then a webpage when mUrl is set,
            // then music when mAudioUrl is set, so the last one present wins. For example, text
            // plus a URL sends a webpage with the text as its description.
            if (!TextUtils.isEmpty(mText)) {
                msg.mediaObject = textObject;
            }

            if (!TextUtils.isEmpty(mUrl)) {
                msg.mediaObject = webpageObject;

                webpageObject.webpageUrl = mUrl;
            }

            // Thumbnail sources are tried in order: mBitmap, the drawable mImageId, a local file
            // read by BitmapUtil.getSmallBitmap with 480 and 800, then the remote mImageUrl. Only
            // the first one present is used.
            if (mBitmap != null) {
                msg.thumbData = convertBitmpToByte(mBitmap);
            } else if (mImageId != 0) {
                Bitmap bitmap = BitmapUtil.vectorDrawableToBitmap(mContext, mImageId);
                msg.thumbData = convertBitmpToByte(bitmap);
            } else if (!TextUtils.isEmpty(mImageLocalPath)) {
                Bitmap bitmap = BitmapUtil.getSmallBitmap(mImageLocalPath, 480, 800);
                msg.thumbData = convertBitmpToByte(bitmap);
            } else if (!TextUtils.isEmpty(mImageUrl)) {
                // A remote image is sent from the load callback and the method returns straight
                // after, so the audio step below is skipped for it and a failed load sends
                // nothing.
                ImageLoader.displayImageWithGlide(mContext, mImageUrl, 0, new ImageLoadGlideCallBack() {
                    @Override
                    public void onSuccess(Bitmap bitmap) {
                        msg.thumbData = convertBitmpToByte(bitmap);
                        sendWxNormalMessage(wechat, iwxapi, msg);
                    }

                    @Override
                    public void onFailed() {

                    }
                });
                return;
            }
            // Audio replaces any webpage or text object, and mAudioTitle replaces the title when
            // it is set.
            if (!TextUtils.isEmpty(mAudioUrl)) {
                //音频分享
                msg.mediaObject = musicObject;
                musicObject.musicUrl = mAudioUrl;
                if (!TextUtils.isEmpty(mAudioTitle)) {
                    msg.title = mAudioTitle;
                }
            }
            sendWxNormalMessage(wechat, iwxapi, msg);
        }
    }

    /**
     * The shared send step for newShare, called either directly or from the image callback once
     * the thumbnail is ready.
     */
    private void sendWxNormalMessage(int wechat, IWXAPI iwxapi, WXMediaMessage msg) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "";
        req.message = msg;
        req.scene = wechat;
        iwxapi.sendReq(req);
    }

    /**
     * 质量压缩方法
     *
     * @param bitmap
     */
    private byte[] convertBitmpToByte(Bitmap bitmap) {
        // Crops to the centre square and scales to 200×200 before compressing, so wide or tall
        // images keep their middle instead of being squashed.
        int THUMB_SIZE = 200;//缩略图边长
        // 先对宽高进行剪切
        bitmap = cropToSquare(bitmap, THUMB_SIZE);
        bitmap = Bitmap.createScaledBitmap(bitmap, THUMB_SIZE, THUMB_SIZE,
                true);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // 质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中
        int options = 100;
        // The loop below stops at 33,791 bytes or less (33,791 / 1024 = 32) and re-encodes from
        // 33,792 (33 × 1024) up, with qualities 100 down to 10 as in sendApiMessage.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
        //循环判断如果压缩后图片是否大于32kb,大于继续压缩
        while (baos.toByteArray().length / 1024 > 32) {
            // 重置baos即清空
            baos.reset();
            // 这里压缩options%，把压缩后的数据存放到baos中
            bitmap.compress(Bitmap.CompressFormat.PNG, options, baos);
            options -= 10;
            if (options <= 0) break;
        }
        bitmap.getByteCount();
        int imageSize = baos.toByteArray().length;
        // The scaled bitmap is recycled here, and the bytes already written into baos stay valid.
        bitmap.recycle();

        return baos.toByteArray();
    }

    /**
     * Takes the centred square of the shorter side. A 300×200 bitmap gives shortestEdge 200, x =
     * (300 − 200) / 2 = 50 and y = 0, so columns 50 to 249 are kept.
     */
    public static Bitmap cropToSquare(Bitmap bitmap, int size) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        int shortestEdge = Math.min(width, height);

        int x = 0;
        int y = 0;

        if (width > shortestEdge) {
            x = (width - shortestEdge) / 2;
        }

        if (height > shortestEdge) {
            y = (height - shortestEdge) / 2;
        }

        return Bitmap.createBitmap(bitmap, x, y, shortestEdge, shortestEdge);
    }

    /**
     * Sends the share text as text/plain through ACTION_SEND with the shareFrom value as the
     * "from" extra, starting it straight from mContext with no chooser.
     */
    private void shareOther() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, getShareContent());
        intent.putExtra("from", getShareFrom());
        intent.setType("text/plain");
        mContext.startActivity(intent);
    }

    /**
     * Joins the non-empty parts and always appends the footer. For example, title "T", text "Hi"
     * and URL "u" give "T Hi ", then the link label, ": u" and a newline, then the footer
     * formatted with OemTypeEnumBiz.mCurrentAppName.
     */
    private String getShareContent() {
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(mTitle)) {
            sb.append(mTitle).append(" ");
        }
        if (!TextUtils.isEmpty(mText)) {
            sb.append(mText).append(" ");
        }
        if (!TextUtils.isEmpty(mUrl)) {
            sb.append(mContext.getString(R.string.link)).append(": ").append(mUrl).append("\n");
        }
        sb.append(mContext.getString(R.string.share_from_lorbedor, OemTypeEnumBiz.mCurrentAppName));
        return sb.toString();
    }

    public interface ShareCallback {
        void onSuccess();

        void onFail();
    }

    /**
     * Fluent builder in which every setter stores its value and returns the same Builder. build()
     * hands it to the private constructor, which is the only way to create a ShareUtil.
     */
    public static final class Builder {
        private Activity mContext;
        private String mTitle;
        private String mText;
        private String mUrl;
        private String mImageUrl;
        private String mAudioUrl;
        private String mAudioThumb;
        private String mAudioTitle;
        private String mVideoUrl;
        private Bitmap mBitmap;
        private String mImageLocalPath;
        private int mImageId;
        private ShareCallback mCallback;
        private int mShareFrom;

        public Builder(Activity context) {
            mContext = context;
        }

        public Builder mShareFrom(int shareFrom) {
            mShareFrom = shareFrom;
            return this;
        }

        public Builder mTitle(String title) {
            mTitle = title;
            return this;
        }

        public Builder mText(String text) {
            mText = text;
            return this;
        }

        public Builder mUrl(String url) {
            mUrl = url;
            return this;
        }

        public Builder mImageUrl(String imageUrl) {
            this.mImageUrl = imageUrl;
            return this;
        }

        public Builder mImageLocalPath(String imageLocalPath) {
            mImageLocalPath = imageLocalPath;
            return this;
        }

        public Builder mImageId(@DrawableRes int imageId) {
            mImageId = imageId;
            return this;
        }

        public Builder mBitmap(Bitmap bitmap) {
            this.mBitmap = bitmap;
            return this;
        }

        public Builder mAudioUrl(String audioUrl) {
            mAudioUrl = audioUrl;
            return this;
        }

        public Builder mAudioThumb(String audioThumb) {
            mAudioThumb = audioThumb;
            return this;
        }

        public Builder mAudioTitle(String audioTitle) {
            mAudioTitle = audioTitle;
            return this;
        }

        public Builder mVideoUrl(String videoUrl) {
            mVideoUrl = videoUrl;
            return this;
        }

        public Builder mShareCallback(ShareCallback callback) {
            mCallback = callback;
            return this;
        }

        public ShareUtil build() {
            return new ShareUtil(this);
        }
    }

    /**
     * Bit flags for share(): WECHAT 1, WECHAT_CIRCLE 2, SINA 4 and QQ 8, so they can be OR-ed
     * together. OTHER is 0, which matches no bit and so selects shareOther.
     */
    public static class SharePlatForm {
        public static final int WECHAT = 0x01;
        public static final int WECHAT_CIRCLE = 0x02;
        public static final int SINA = 0x01 << 2;
        public static final int QQ = 1 << 3;
        public static final int OTHER = 0;
    }
}
