package com.lorbedor.presentation.ui.camera2.event;

/**
 * The photo watermark switches were changed (PhotoSticketConfigActivity): the camera redraws its
 * watermark preview.
 */
public class EventSetWaterMarker {
}
