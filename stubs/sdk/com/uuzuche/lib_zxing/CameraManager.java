// Stand-in for lib_zxing's CameraManager (the project's CameraX/ML Kit fork of lib_zxing; not served by any registry): binds the back camera's preview and a BarcodeAnalyser to
// the activity's lifecycle with CameraX.
package com.uuzuche.lib_zxing;

import android.app.Activity;
import android.util.Log;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.PreviewView;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleOwner;

import com.google.common.util.concurrent.ListenableFuture;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CameraManager {

    private static final String TAG = "CameraManager";

    private final Activity activity;
    private final PreviewView previewView;
    private final BarcodeAnalyser analyser = new BarcodeAnalyser();
    private final ExecutorService analysisExecutor = Executors.newSingleThreadExecutor();
    private ProcessCameraProvider cameraProvider;
    private ImageAnalysis imageAnalysis;
    private boolean analyze = true;

    private CameraManager(Activity activity, PreviewView previewView) {
        this.activity = activity;
        this.previewView = previewView;
        analyser.setPreviewView(previewView);
    }

    /** A manager for this activity's preview; the activity must be a LifecycleOwner. */
    public static CameraManager getInstance(Activity activity, PreviewView previewView) {
        return new CameraManager(activity, previewView);
    }

    public void setOnCameraAnalyserCallback(OnCameraAnalyserCallback callback) {
        analyser.setOnCameraAnalyserCallback(callback);
    }

    public void setAnalyzeCallback(CodeUtils.AnalyzeCallback callback) {
        analyser.setAnalyzeCallback(callback);
    }

    public void setHasScanned(boolean hasScanned) {
        analyser.setHasScanned(hasScanned);
    }

    /** Whether frames are scanned; the preview runs either way. */
    public void setAnalyze(boolean analyze) {
        this.analyze = analyze;
        if (imageAnalysis == null) {
            return;
        }
        if (analyze) {
            imageAnalysis.setAnalyzer(analysisExecutor, analyser);
        } else {
            imageAnalysis.clearAnalyzer();
        }
    }

    public void startCamera() {
        final ListenableFuture<ProcessCameraProvider> future = ProcessCameraProvider.getInstance(activity);
        future.addListener(() -> {
            try {
                cameraProvider = future.get();
                Preview preview = new Preview.Builder().build();
                preview.setSurfaceProvider(previewView.getSurfaceProvider());
                imageAnalysis = new ImageAnalysis.Builder()
                        .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                        .build();
                setAnalyze(analyze);
                cameraProvider.unbindAll();
                Camera camera = cameraProvider.bindToLifecycle((LifecycleOwner) activity,
                        CameraSelector.DEFAULT_BACK_CAMERA, preview, imageAnalysis);
                analyser.setCamera(camera);
            } catch (Exception e) {
                Log.e(TAG, "The camera could not be started", e);
            }
        }, ContextCompat.getMainExecutor(activity));
    }

    public void stopCamera() {
        if (cameraProvider != null) {
            cameraProvider.unbindAll();
        }
    }

    public void release() {
        stopCamera();
        analyser.release();
    }
}
