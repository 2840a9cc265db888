/*
 * Speaks text sent in start intents through one shared TextToSpeech engine. Each intent's string
 * extras are copied into a TextToSpeechParam. If the engine has reported successful
 * initialization, the request is spoken at once. Otherwise it waits in speechQueue until onInit
 * drains the queue in arrival order. Speaking a request first applies its language, rate and pitch
 * to the engine, then appends the text to the engine's own queue. If initialization fails, the
 * flag stays false and later requests only accumulate in speechQueue.
 */
package com.lorbedor.presentation.ui.worksheet.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;
import android.util.Log;

import com.dalteza.assist.L;

import java.util.LinkedList;
import java.util.Locale;
import java.util.Queue;

public class TextToSpeechService  extends Service implements TextToSpeech.OnInitListener {
    private TextToSpeech textToSpeech;
    /**
     * Requests that arrived before a successful onInit, held in arrival order.
     */
    private Queue<TextToSpeechParam> speechQueue = new LinkedList<>();
    boolean isTtsInitialized = false;

    @Override
    public void onCreate() {
        super.onCreate();
        // Construction is asynchronous: onInit on this service reports the result later, and
        // onStartCommand queues requests until then.
        textToSpeech = new TextToSpeech(this, this);

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        L.d("TTS", "onStartCommand");
        // a sticky restart delivers no intent
        if (intent == null) {
            return START_STICKY;
        }
        String content = intent.getStringExtra("content");
        String speed = intent.getStringExtra("speed");
        String pitch = intent.getStringExtra("pitch");
        String language = intent.getStringExtra("language");
        TextToSpeechParam textToSpeechParam = new TextToSpeechParam();
        textToSpeechParam.content = content;
        textToSpeechParam.speed = speed;
        textToSpeechParam.pitch = pitch;
        textToSpeechParam.language = language;
        if (isTtsInitialized){
            startSpeech(textToSpeechParam);
        }else {
            speechQueue.offer(textToSpeechParam);
        }
        // START_STICKY lets the system recreate the service after it is killed, which is why a
        // null intent is handled above.
        return START_STICKY;
    }

    /**
     * A null or empty language or speed leaves the engine's previous setting in place, because the
     * engine is shared across requests; an empty pitch instead resets pitch to 1.0.
     */
    private void startSpeech(TextToSpeechParam textToSpeechParam){
        String content = textToSpeechParam.content;
        String speed = textToSpeechParam.speed;
        String pitch = textToSpeechParam.pitch;
        String language = textToSpeechParam.language;
        if(!TextUtils.isEmpty(language)){
            try {
                Locale locale = new Locale(language);
                int result = textToSpeech.setLanguage(locale);
                if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                    Log.e("TTS", "Language not supported or missing data");
                } else {
                    Log.i("TTS", "TextToSpeech initialized successfully");
                }

            }catch (Exception e){
                e.printStackTrace();
            }
        }
        if (!TextUtils.isEmpty(speed)){
            // Starts at 1.0 so an unparseable speed still sets a normal rate. A parsed 0 becomes
            // 0.5, exactly 3 becomes 1.5, anything above 3 becomes 2.0, and every other value is
            // used as is, so "2" gives 2.0 and "2.9" gives 2.9.
            float speedF = 1.0f;
            try {
                speedF = Float.parseFloat(speed);
                if (speedF == 0f){
                    speedF = 0.5f;
                }else if (speedF == 3f){
                    speedF = 1.5f;
                }else if (speedF > 3.0f){
                    speedF = 2.0f;
                }
            }catch (Exception e){
                e.printStackTrace();
            }
            textToSpeech.setSpeechRate(speedF);
        }
        if (!TextUtils.isEmpty(pitch)){
            float pitchF = 1.0f;
            try {
                // An unparseable pitch leaves pitchF at 1.0, the normal pitch.
                pitchF = Float.parseFloat(pitch);
            }catch (Exception e){
                e.printStackTrace();
            }
            textToSpeech.setPitch(pitchF);
        } else {
            textToSpeech.setPitch(1.0f);
        }
        if (content != null && textToSpeech != null) {
            L.d("TTS", "阅读器开始阅读文本");
            // QUEUE_ADD appends after any utterance still playing instead of cutting it off.
            textToSpeech.speak(content, TextToSpeech.QUEUE_ADD, null, null);
        }
    }

    @Override
    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            isTtsInitialized = true;
            processSpeechQueue();
            L.d("TTS", "阅读器初始化");
        } else {
            Log.e("TTS", "Initialization failed");
        }
    }
    /**
     * Called from onInit after the flag is set, so each queued request goes through the same path
     * as a live one.
     */
    private void processSpeechQueue() {
        while (!speechQueue.isEmpty()) {
            startSpeech(speechQueue.poll());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (textToSpeech != null) {
            // stop discards pending utterances before shutdown releases the engine.
            textToSpeech.stop();
            textToSpeech.shutdown();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
