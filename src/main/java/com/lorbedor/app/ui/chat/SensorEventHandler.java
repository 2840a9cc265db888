package com.lorbedor.app.ui.chat;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

/**
 * The proximity sensor while a voice message plays: near the ear the sound goes to the earpiece
 * and the screen goes off (the wake lock); away from it, back to the speaker.
 */
class SensorEventHandler implements SensorEventListener {

    private final ChatFragment fragment;

    SensorEventHandler(ChatFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (fragment.sensor == null || event.values.length == 0) {
            return;
        }
        boolean near = event.values[0] < fragment.sensor.getMaximumRange();
        boolean playing;
        try {
            playing = fragment.mediaPlayer != null && fragment.mediaPlayer.isPlaying();
        } catch (IllegalStateException e) {
            playing = false;
        }
        if (near && playing) {
            fragment.setCallMode();
            if (fragment.wakeLock != null && !fragment.wakeLock.isHeld()) {
                fragment.wakeLock.acquire();
            }
        } else {
            fragment.setSpeakerMode();
            if (fragment.wakeLock != null && fragment.wakeLock.isHeld()) {
                fragment.wakeLock.release();
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
