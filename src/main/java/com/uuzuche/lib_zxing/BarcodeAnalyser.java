/*
 * Turns each CameraX analysis frame into a bitmap, crops it around the centre to the preview
 * view's aspect ratio, scales it to the view's pixel size and runs ML Kit barcode scanning on it.
 * The scanner's formats come from CameraManager.ScanType when the scanner is built. setCamera
 * rebuilds the scanner so ML Kit can suggest zoom ratios, which are applied through zoomTo. Frames
 * are analysed only while hasScanned is false and an analyze callback is set. The first accepted
 * result sets hasScanned and goes to onCameraAnalyserCallback, and later frames are dropped until
 * setHasScanned(false) is called.
 */
package com.uuzuche.lib_zxing;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Environment;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.camera.core.Camera;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.ZoomState;
import androidx.camera.view.PreviewView;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.mlkit.vision.barcode.BarcodeScanner;
import com.google.mlkit.vision.barcode.BarcodeScannerOptions;
import com.google.mlkit.vision.barcode.BarcodeScanning;
import com.google.mlkit.vision.barcode.ZoomSuggestionOptions;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.common.InputImage;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.List;

public class BarcodeAnalyser implements ImageAnalysis.Analyzer{

    // scanner instance
    private BarcodeScanner barcodeScanner;
    private Camera mCamera;

    // scan success callback
    private OnCameraAnalyserCallback onCameraAnalyserCallback;
    /**
     * Set to true by the success listener when a result is accepted; while it is true, analyze
     * closes every frame without scanning.
     */
    private boolean hasScanned;
    private PreviewView mPreviewView;
    private Context context;
    private CodeUtils.AnalyzeCallback analyzeCallback;

    // 初始化缩放回调
    private ZoomSuggestionOptions.ZoomCallback mZoomCallback = new ZoomSuggestionOptions.ZoomCallback() {
        // ML Kit calls this with a suggested ratio; returning false tells it the zoom was not
        // applied, which happens when no camera is set or zoomTo throws.
        @Override
        public boolean setZoom(float zoomRatio) {
            Log.d("setZoom", "setZoom:" + zoomRatio);
            if (mCamera != null) {
                try {
                    zoomTo(zoomRatio);
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
                return true;
            }
            return false;
        }
    };

    /**
     * Builds a scanner at once, but without zoom suggestions, because mCamera is still null here;
     * setCamera rebuilds it later.
     */
    public BarcodeAnalyser() {
        initBarcodeAnalyser();
    }

    // 放大缩小
    public void zoomTo(float ratio) {
        // Clamps the request to the camera's zoom range, e.g. ratio 8 with range 1 to 5 becomes 5,
        // and ratio 0.5 becomes 1. Does nothing before setCamera.
        if (mCamera != null) {
            ZoomState zoomState = mCamera.getCameraInfo().getZoomState().getValue();

            float maxZoom = zoomState.getMaxZoomRatio();
            float minZoom = zoomState.getMinZoomRatio();
            float clampedRatio = Math.max(Math.min(ratio, maxZoom), minZoom);

            mCamera.getCameraControl().setZoomRatio(clampedRatio);
        }
    }


    public void setHasScanned(boolean hasScanned) {
        this.hasScanned = hasScanned;
    }

    public void setOnCameraAnalyserCallback(OnCameraAnalyserCallback analyzeCallback) {
        this.onCameraAnalyserCallback = analyzeCallback;
    }

    public void setAnalyzeCallback(CodeUtils.AnalyzeCallback analyzeCallback) {
        this.analyzeCallback = analyzeCallback;
    }

    public BarcodeScanner getBarcodeScanner() {
        return barcodeScanner;
    }

    /**
     * Extra formats passed along with CODE_128 when ScanType is 1.
     */
    int[] Bar_codes = new int[]{
            Barcode.FORMAT_CODE_128,
            Barcode.FORMAT_CODE_39,
            Barcode.FORMAT_CODE_93,
            Barcode.FORMAT_CODABAR,
            Barcode.FORMAT_EAN_13,
            Barcode.FORMAT_EAN_8,
            Barcode.FORMAT_ITF,
            Barcode.FORMAT_UPC_A,
            Barcode.FORMAT_UPC_E,
            Barcode.FORMAT_PDF417,
            Barcode.FORMAT_AZTEC
    };
    /**
     * Extra formats passed along with QR_CODE when ScanType is 2.
     */
    int[] QR_codes = new int[]{
            Barcode.FORMAT_QR_CODE,
            Barcode.FORMAT_DATA_MATRIX
    };

    private void initBarcodeAnalyser() {
        // init option and scanner instance
        int ScanType = com.uuzuche.lib_zxing.camera.CameraManager.ScanType;
        BarcodeScannerOptions.Builder builder = new BarcodeScannerOptions.Builder();
        // ScanType 1 selects the linear, PDF417 and Aztec formats, 2 selects QR and Data Matrix,
        // and any other value selects all formats. The value is read only here, so a change takes
        // effect on the next rebuild.
        if (ScanType== 1){
            builder.setBarcodeFormats(Barcode.FORMAT_CODE_128, Bar_codes);
        }else if (ScanType== 2){
            builder.setBarcodeFormats(Barcode.FORMAT_QR_CODE, QR_codes);
        }else {
            builder.setBarcodeFormats(Barcode.FORMAT_ALL_FORMATS);
        }
        // 添加设置缩放,缩放回调
        if (mCamera != null) {
            // Zoom suggestions are only possible once a camera is known, because ML Kit needs the
            // camera's maximum ratio as the upper bound.
            ZoomState zoomState = mCamera.getCameraInfo().getZoomState().getValue();
            float maxZoom = zoomState.getMaxZoomRatio();
            ZoomSuggestionOptions zoomSuggestionOptions = new ZoomSuggestionOptions.Builder(mZoomCallback)
                    .setMaxSupportedZoomRatio(maxZoom).build();
            builder.setZoomSuggestionOptions(zoomSuggestionOptions);
        }
        // Closes the old scanner before it is replaced, so that rebuilding in setCamera does not
        // leave a second client open.
        if (barcodeScanner != null) {
            barcodeScanner.close();
        }
        barcodeScanner = BarcodeScanning.getClient(builder.build());
    }

    public void setPreviewView(PreviewView previewView) {
        mPreviewView = previewView;
    }



    /**
     * Centred crop, e.g. a 1080x2400 bitmap cut to 1080x1920 starts at y = (2400-1920)/2 = 240.
     * The new size must not exceed the original, or the start becomes negative and createBitmap
     * throws.
     */
    private Bitmap cropBitmap(Bitmap original, int newWidth, int newHeight) {
        int oriWidth = original.getWidth();
        int oriHeight = original.getHeight();

        int startX = (oriWidth - newWidth) / 2;
        int startY = (oriHeight - newHeight) / 2;

        return Bitmap.createBitmap(original, startX, startY, newWidth, newHeight, null, false);
    }
    /**
     * Makes the debug dialog and the file dump happen once per analyser; the failure listener also
     * sets it, so a failure dialog suppresses the later size dialog.
     */
    boolean alreadyShow = false;
    @Override
    public void analyze(@NonNull ImageProxy imageProxy) {

        // Every path must close the proxy, because CameraX sends no further frames to this
        // analyzer until the current one is closed.
        if (hasScanned || analyzeCallback==null){
            imageProxy.close();
            return;
        }

        Bitmap oriScanBitmap = null;
        // If conversion throws, the bitmap stays null and the frame is closed in the final else
        // branch.
        try {
            oriScanBitmap = ImageUtils.imageProxyToBitmapV2(imageProxy);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Bitmap handleShowBitmap = oriScanBitmap;

        if (oriScanBitmap != null) {
            if (mPreviewView != null) {
                int height = mPreviewView.getHeight();
                int width = mPreviewView.getWidth();
                int oriBitWidth = oriScanBitmap.getWidth();
                int oriBitHeight = oriScanBitmap.getHeight();

                // Compares height/width ratios and crops whichever side is too long. Example:
                // bitmap 1080x2400 (2.22) and preview 1080x1920 (1.78) gives frame_height
                // 1080*1920/1080 = 1920. Bitmap 1080x1920 and preview 1080x2340 gives frame_width
                // 1920*1080/2340 = 886 (integer division), cut from x = 97. Equal ratios skip
                // cropping. Assumes the preview has been laid out with a non-zero size.
                if ((float) oriScanBitmap.getHeight()/ oriScanBitmap.getWidth() > (float)mPreviewView.getHeight()/mPreviewView.getWidth()) {
                    // 图片按比例压缩裁剪以适应预览窗口
                    int frame_height = oriScanBitmap.getWidth()*height/width;
                    //先将bitmap压缩裁剪到预览窗口比例,以避免拉伸
                    Bitmap cropBitmap = cropBitmap(oriScanBitmap, oriScanBitmap.getWidth(), frame_height);
                    handleShowBitmap = cropBitmap;
                }else if ((float) oriScanBitmap.getHeight()/oriScanBitmap.getWidth() < (float)mPreviewView.getHeight()/mPreviewView.getWidth()){
                    // 图片按比例压缩裁剪以适应预览窗口
                    int frame_width = oriScanBitmap.getHeight() * width / height;
                    // 裁切范围从 preview 压缩图像中按比例裁剪出来
                    Bitmap cropBitmap = cropBitmap(oriScanBitmap, frame_width, oriScanBitmap.getHeight());
                    handleShowBitmap = cropBitmap;
                }
                // Scaling to the view's size puts the bounding boxes that ML Kit reports in
                // preview-view pixel coordinates, which the edge filter below relies on.
                if (handleShowBitmap != null) {
                    // 最终缩放回预览窗口的大小, 回传给mlkit扫码组件
                    handleShowBitmap = Bitmap.createScaledBitmap(handleShowBitmap, width, height, true);

                    int bWidth = handleShowBitmap.getWidth();
                    int bHeight = handleShowBitmap.getHeight();
                    // The dialog is posted to the preview's UI thread because analyze runs on the
                    // analysis executor; the processed bitmap is also saved as scan.jpg.
                    if (com.uuzuche.lib_zxing.camera.CameraManager.ShowLog) {
                        if (!alreadyShow) {
                            try {
                                mPreviewView.post(() -> new AlertDialog.Builder(mPreviewView.getContext())
                                        .setMessage(
                                                "preview:【" + width + "," + height + "】" +
                                                        " , " +
                                                        " oriScanBitmap:【" + oriBitWidth + "," + oriBitHeight + "】" +
                                                        " , " +
                                                        " handleShowBitmap:【" + bWidth + "," + bHeight + "】"
                                        )
                                        .show());

                                writeFile(handleShowBitmap,mPreviewView.getContext(),"scan.jpg");

                                alreadyShow = true;
                            } catch (Exception exception) {
                                exception.printStackTrace();
                            }
                        }
                    }


                    Log.d("扫码结果参数对比:","preview:【" + width + "," + height + "】" +
                            " , " +
                            " oriScanBitmap:【" + oriBitWidth + "," + oriBitHeight + "】" +
                            " , " +
                            " handleShowBitmap:【" + bWidth + "," + bHeight + "】");
                }
            }
            // The rotation is given as 0, so ML Kit treats the bitmap as already upright.
            InputImage image = InputImage.fromBitmap(handleShowBitmap, 0);
            Bitmap finalHandleShowBitmap = handleShowBitmap;
            Bitmap finalHandleShowBitmap1 = handleShowBitmap;
            // Scanning is asynchronous, so the proxy is closed in the complete listener rather
            // than here; the next frame waits until this scan finishes.
            barcodeScanner.process(image)
                    .addOnSuccessListener(new OnSuccessListener<List<Barcode>>() {
                        @Override
                        public void onSuccess(List<Barcode> barcodes) {
                            Log.e("===mlkit===", " scan onsuccess---:" + (barcodes != null ? barcodes.size() : 0));
                            if (barcodes.isEmpty()) {
                                return;
                            }
                            // CODE_39 results whose box is closer than 100 px to the left or right
                            // edge of the scaled bitmap are dropped. For width 1080, left 40 is
                            // dropped, and left 150 with right 1000 (80 px from the right) is also
                            // dropped. Removal goes through the iterator to avoid a
                            // ConcurrentModificationException; if the list cannot be changed, the
                            // exception is caught and the list is kept as it is.
                            int place_left = 100;
                            int place_right = 100;
                            try {
                                Iterator<Barcode> iterator = barcodes.iterator();
                                while (iterator.hasNext()) {
                                    Barcode barcode = iterator.next();
                                    Rect barcodeBounds = barcode.getBoundingBox();
                                    if (barcodeBounds != null) {
                                        Log.d("扫码结果log", "扫码结果：type:" + barcode.getFormat() +
                                                ",bounds:{" + barcodeBounds.left + "," + (finalHandleShowBitmap1.getWidth() - barcodeBounds.right) +"}");
                                        if (barcode.getFormat() == Barcode.FORMAT_CODE_39) {
                                            boolean isLeftEdge = barcodeBounds.left < place_left;
                                            boolean isRightEdge = finalHandleShowBitmap1.getWidth() - barcodeBounds.right < place_right;
                                            if (isLeftEdge || isRightEdge) {
                                                iterator.remove();
                                            }
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // When every result was filtered out, hasScanned stays false and the
                            // next frame is scanned.
                            if (barcodes.isEmpty()) {
                                return;
                            }

                            // Check and set together, so a second scan finishing after the first
                            // accepted one reports nothing.
                            if (hasScanned){
                                return;
                            }else {
                                hasScanned = true;
                            }
                            if (onCameraAnalyserCallback != null) {
                                // Reports the scaled bitmap, so the barcode bounds match its
                                // coordinates.
                                onCameraAnalyserCallback.onSuccess(finalHandleShowBitmap, barcodes, 1, 1);
                            }
                        }
                    }).addOnCompleteListener(new OnCompleteListener<List<Barcode>>() {
                        @Override
                        public void onComplete(@NonNull Task<List<Barcode>> task) {
                            // Runs after either success or failure, so each scanned frame is
                            // closed exactly once.
                            imageProxy.close();
                        }
                    })
                    .addOnFailureListener(new OnFailureListener() {
                        @Override
                        public void onFailure(@NonNull Exception e) {
                            // In ShowLog mode, shows the error on the UI thread and marks
                            // alreadyShow, which prevents the one-time size dialog and file dump.
                            Log.e("===mlkit===", "scan onFailure---:" + e.toString());
                            try {
                                if (com.uuzuche.lib_zxing.camera.CameraManager.ShowLog) {
                                    try {
                                        mPreviewView.post(
                                                () -> new AlertDialog.Builder(mPreviewView.getContext())
                                                        .setMessage(
                                                                "扫描出错:" + e.toString()
                                                        )
                                                        .show());
                                        BarcodeAnalyser.this.alreadyShow = true;
                                    } catch (Exception exception) {
                                        exception.printStackTrace();
                                    }
                                }
                            } catch (Exception exception) {
                                exception.printStackTrace();
                            }
                        }
                    });

        } else {
            imageProxy.close();
        }
    }

    /**
     * Call after the camera is bound: rebuilding the scanner here adds zoom suggestions capped at
     * this camera's maximum ratio.
     */
    public void setCamera(Camera camera) {
        mCamera = camera;

        initBarcodeAnalyser();
    }

    /**
     * Only clears the zoom callback field.
     */
    public void release() {
        mZoomCallback = null;

    }

    /**
     * Saves the bitmap under SavedImages in the app's external pictures directory, replacing any
     * file of the same name. It returns false when the directory cannot be created or writing
     * fails, and uses scan.jpg when subPath is null or empty.
     */
    public static boolean writeFile(Bitmap bitmap, Context context, String subPath) {
            File appDir = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "SavedImages");

            // 创建文件夹，如果不存在
            if (!appDir.exists()) {
                if (!appDir.mkdirs()) {
                    // 创建文件夹失败
                    Log.e("BitmapSaver", "Failed to create directory: " + appDir.getAbsolutePath());
                    return false;
                }
            }

            if (null == subPath || "".equals(subPath)) {
                subPath = "scan.jpg";
            }
            //创建文件
            File file = new File(appDir, subPath);

            // The whole JPEG, at quality 100, is encoded in memory first and then copied to the
            // file in 128 KB chunks.
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            InputStream is = new ByteArrayInputStream(baos.toByteArray());
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        if(file.exists()){
            file.delete();
        }
        FileOutputStream fos;
        try {
            fos = new FileOutputStream(file);
            byte[] buffer = new byte[1024*128];
            int len = 0;
            while ((len = is.read(buffer)) != -1) {
                fos.write(buffer, 0, len);
            }
            fos.flush();
            fos.close();
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }
}
