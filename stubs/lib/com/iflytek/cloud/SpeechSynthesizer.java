package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for iFlytek MSC's text-to-speech synthesizer (served by no registry; the engine is a device service).
 * createSynthesizer reports init success through the listener on the main thread, like the engine's async init;
 * once initialised, startSpeaking logs the text it would speak (tag "SpeechSynthesizer"), so a run shows what was
 * said. Text given before the init is not spoken.
 */
public class SpeechSynthesizer {
    private static final String TAG = "SpeechSynthesizer";
    private final Map<String, String> params = new HashMap<>();
    private boolean initialized;

    private SpeechSynthesizer() {
    }

    /** Null while SpeechUtility.createUtility has not run (the engine is not up). */
    public static SpeechSynthesizer createSynthesizer(Context context, final InitListener listener) {
        if (SpeechUtility.utility == null) return null;
        final SpeechSynthesizer synthesizer = new SpeechSynthesizer();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                synthesizer.initialized = true;
                if (listener != null) listener.onInit(0);
            }
        });
        return synthesizer;
    }

    public boolean setParameter(String key, String value) {
        params.put(key, value);
        return true;
    }

    public void startSpeaking(String text, SynthesizerListener listener) {
        if (!initialized || TextUtils.isEmpty(text)) return;
        Log.i(TAG, "speak [" + params.get("voice_name") + "]: " + text);
    }
}
