/*
 * A Fragment that shows a camera preview with a scan frame, passes frames to a CameraManager for
 * barcode analysis, and shows each detected code as a tappable point. onCreateView picks the
 * layout from the arguments and writes the frame size into static fields of camera.CameraManager.
 * onViewCreated wires the views, builds the camera and starts it. onPause releases the camera and
 * onResume rebuilds it. The mIsStop flag is shared by stopPreview, restartPreview, setIsStop and
 * the lifecycle methods. setAnalyzeCallback and setEnableAlpah must be called before the view is
 * created, because initCamera and onCreateView read their fields.
 */
package com.uuzuche.lib_zxing.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.fragment.app.Fragment;

import com.google.mlkit.vision.barcode.common.Barcode;
import com.uuzuche.lib_zxing.CameraManager;
import com.uuzuche.lib_zxing.DisplayUtil;
import com.uuzuche.lib_zxing.OnCameraAnalyserCallback;
import com.uuzuche.lib_zxing.R;
import com.uuzuche.lib_zxing.view.NewViewfinderView;
import com.uuzuche.lib_zxing.view.ScanResultPointView;

import java.lang.ref.WeakReference;
import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;
import java.util.List;

public class QrCodeScannerFragment extends Fragment {

    /**
     * Copied from the static camera.CameraManager.ShowLog flag, or written into it, so the flag is
     * shared by every instance.
     */
    private final boolean mShowLog;
    private ScanResultPointView result_point_view;
    private NewViewfinderView viewfinderView;
    private CameraManager cameraManager;
    private PreviewView previewView;
    private boolean mTranspant;
    /**
     * Static, so the activity of the fragment whose onCreate ran last is the one initCamera uses.
     */
    private static WeakReference<Activity> sActivityRef;
    /**
     * 1 selects the wide barcode frame; any other value selects the square frame.
     */
    private int mScanType = 0;
    private CodeUtils.AnalyzeCallback analyzeCallback;
    public static final String SCAN_TYPE = "scan_type";
    private boolean mIsStop;
    private boolean mReleased;

    public QrCodeScannerFragment() {
        mShowLog = com.uuzuche.lib_zxing.camera.CameraManager.ShowLog;
    }

    /**
     * Overwrites the static log flag for all later instances, including ones built with the
     * no-argument constructor.
     */
    public QrCodeScannerFragment(boolean showLog) {
        mShowLog = showLog;
        com.uuzuche.lib_zxing.camera.CameraManager.ShowLog = mShowLog;

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sActivityRef = new WeakReference<>(getActivity());
    }

    private void initViews() {
        result_point_view.setOnResultPointClickListener(new ScanResultPointView.OnResultPointClickListener() {
            @Override
            public void onPointClick(String result) {
                // A tapped point reports only the decoded text, with no bitmap.
                analyzeCallback.onAnalyzeSuccess(null, result);
            }

            @Override
            public void onCancle() {
                // Cancelling turns analysis back on and clears the overlay so that scanning
                // continues.
                cameraManager.setAnalyze(true);
                result_point_view.removeAllPoints();
                result_point_view.setVisibility(View.GONE);
            }
        });
    }

    private void initCamera() {
        // previewView must already be bound by onCreateView before this runs.
        cameraManager = CameraManager.getInstance(sActivityRef.get(), previewView);
        cameraManager.setOnCameraAnalyserCallback(new OnCameraAnalyserCallback() {
            @Override
            public void onSuccess(Bitmap bitmap, List<Barcode> result, float sx, float sy) {
                // The frame bitmap and the scale factors sx and sy are passed along so the overlay
                // can place points over the preview.
                result_point_view.setDatas(result, bitmap, sx, sy);
                result_point_view.setVisibility(View.VISIBLE);
            }
        });
        // Hands over the callback held at this moment; a later setAnalyzeCallback reaches the
        // manager only when initCamera runs again in onResume.
        cameraManager.setAnalyzeCallback(analyzeCallback);
    }

    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState
    ) {
        Bundle arguments = getArguments();
        View view = null;
        if (arguments != null) {
            if (arguments.containsKey("layout_id")) {
                int layoutId = arguments.getInt("layout_id");
                // A layout_id of -1 or 0 is ignored, and the default layout is used.
                if (layoutId != -1 && layoutId != 0) {
                    view = inflater.inflate(layoutId, null);
                }
            }
            if (arguments.containsKey(SCAN_TYPE)) {
                mScanType = arguments.getInt(SCAN_TYPE);
            }
        }
        // For example, on a 1080 px wide screen where 32 dp converts to 96 px, the frame is 984 px
        // wide.
        if (mScanType == 1) {//扫码框宽度， 条码
            com.uuzuche.lib_zxing.camera.CameraManager.FRAME_WIDTH = DisplayUtil.getScreenWidthPixel(getActivity()) - DisplayUtil.dip2px(getActivity(), 32);
            com.uuzuche.lib_zxing.camera.CameraManager.FRAME_HEIGHT = DisplayUtil.dip2px(getActivity(), 200);
        } else {//二维码， 正方形
            com.uuzuche.lib_zxing.camera.CameraManager.FRAME_WIDTH = DisplayUtil.dip2px(getActivity(), 200);
            com.uuzuche.lib_zxing.camera.CameraManager.FRAME_HEIGHT = DisplayUtil.dip2px(getActivity(), 200);
        }
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_mlkit_scan, null);
        }
        previewView = view.findViewById(R.id.preview_view);

        // Takes effect only if setEnableAlpah was called before the view was created.
        if (mTranspant) {
            previewView.setImplementationMode(PreviewView.ImplementationMode.COMPATIBLE);
            previewView.setBackgroundColor(Color.TRANSPARENT);
            previewView.setAlpha(0.5f);
        }

        viewfinderView = (NewViewfinderView) view.findViewById(R.id.viewfinder_view);
        result_point_view = (ScanResultPointView) view.findViewById(R.id.result_point_view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume after onViewCreated skips this because mReleased is still false; later
        // resumes rebuild the camera that onPause released.
        if (mReleased) {
            mReleased = false;
            initCamera();
            // A preview stopped by stopPreview stays stopped across a pause.
            if (!mIsStop) {
                startCamera();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        cameraManager.release();
        mReleased = true;
    }

    @Override
    public void onViewCreated(
            @NonNull View view, @Nullable Bundle savedInstanceState
    ) {
        super.onViewCreated(view, savedInstanceState);

        initViews();
        initCamera();
        // 打开camera
        startCamera();

        // When setIsStop(true) was called first, the camera starts and is stopped at once.
        if (mIsStop) {
            stopPreview();
        }
    }

    private void startCamera() {
        cameraManager.startCamera();
    }

    public void drawViewfinder() {
        viewfinderView.drawViewfinder();
    }

    public void restartPreview() {
        // The camera is restarted only after a stop, but analysis is switched on in every case.
        if (mIsStop) {
            if (viewfinderView != null) {
                viewfinderView.resumeScanning();
            }
            if (cameraManager != null) {
                cameraManager.startCamera();
            }
        }

        if (cameraManager != null) {
            cameraManager.setAnalyze(true);
        }

        mIsStop = false;
    }

    public void setScanType(int type) {
        mScanType = type;
        // Also written to a static field. A SCAN_TYPE argument overrides this value in
        // onCreateView.
        com.uuzuche.lib_zxing.camera.CameraManager.ScanType = mScanType;
    }

    // 字符串不能用GBK编码时返回true（视为乱码）
    public static boolean hasMessyCode(String s) {
        // Returns true when some character of s cannot be encoded in GBK.
        CharsetEncoder encoder = Charset.forName("GBK").newEncoder();
        return !encoder.canEncode(s);
    }

    public void setAnalyzeCallback(CodeUtils.AnalyzeCallback analyzeCallback) {
        this.analyzeCallback = analyzeCallback;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void setHasScanned(boolean hasScanned) {
        // Before initCamera has run, the call does nothing.
        if (cameraManager != null) {
            cameraManager.setHasScanned(hasScanned);
        }
    }

    public void stopPreview() {
        // Needs the views and the camera from onViewCreated. Setting the flag keeps onResume from
        // restarting the camera.
        mIsStop = true;

        viewfinderView.pauseScanning();
        cameraManager.setAnalyze(false);
        cameraManager.stopCamera();
    }

    private Bitmap cropBitmap(Bitmap bitmap, int width, int height) {
        int w = bitmap.getWidth(); // 得到图片的宽，高
        int h = bitmap.getHeight();
        // Crops from the centre: a 1000×800 bitmap cropped to 600×600 starts at (200, 100).
        int retX = (w - width) / 2;
        int retY = (h - height) / 2;
        return Bitmap.createBitmap(bitmap, retX, retY, width, height, null, false);
    }

    public void setEnableAlpah(boolean enable) {
        mTranspant = enable;
    }

    /**
     * Before the view exists, true makes onViewCreated stop the preview right after starting it.
     */
    public void setIsStop(boolean isStop) {
        mIsStop = isStop;
    }
}
