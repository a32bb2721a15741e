/*
 * Keeps one speech synthesizer, created and configured when the class is first used, and speaks
 * text through it. startSpeaking first reads a shared-preference flag. It remembers the text in
 * the static words field and passes it straight to the synthesizer. onInit runs when the engine
 * reports its start-up result. On code 0 it speaks the remembered text again, so a request made
 * before the engine was ready is not lost.
 */
package xps.and.uudaijia.userclient.util;

import android.os.Environment;
import android.util.Log;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechSynthesizer;
import com.jude.utils.JUtils;

import xps.and.uudaijia.userclient.App;
import xps.and.uudaijia.userclient.SPConstants;

public class TtsUtil implements InitListener {
    /**
     * Eager instance: the constructor runs during class initialization, so App.getInstance() must
     * already return a context when getInstance is first called.
     */
    private static final TtsUtil ourInstance = new TtsUtil();
    private static String TAG = "TtsUtil";
    private SpeechSynthesizer mTts;
    /**
     * Static and shared with onInit. It holds the last text that passed the preference check.
     */
    private static String words = "";

    public static TtsUtil getInstance() {
        return ourInstance;
    }

    private TtsUtil() {
        mTts = SpeechSynthesizer.createSynthesizer(App.getInstance(), this);
        //合成参数设置
        mTts.setParameter("engine_type", "cloud");//设置引擎类型
        mTts.setParameter("voice_name", "xiaoyan"); //设置发音人
        mTts.setParameter("speed", "50");//设置语速
        mTts.setParameter("pitch", "50");//设置音调
        mTts.setParameter("volume", "50");//设置音量
        mTts.setParameter("stream_type", "3");//设置播放器音频流类型
        // 设置播放合成音频打断音乐播放
        mTts.setParameter("request_audio_focus", "true");
        // 设置音频保存格式和路径
        mTts.setParameter("audio_format", "wav");
        mTts.setParameter("tts_audio_path", Environment.getExternalStorageDirectory()+"/msc/tts.wav");
    }

    public void startSpeaking(String w) {
        // The flag defaults to true when the preference has never been written, so speech is on
        // unless turned off.
        boolean enableSpeak = JUtils.getSharedPreference().getBoolean(SPConstants.VOICE_ENABLE, true);
        Log.d(TAG, "enableSpeak" + enableSpeak);
        if (enableSpeak) {
            words = w;
            // The text is spoken at once as well as stored, so onInit may say it again after
            // start-up.
            if (mTts != null)
                mTts.startSpeaking(w, null);
        }
    }

    @Override
    public final void onInit(int code) {
        // A nonzero code is only logged. Nothing retries the start-up.
        if (code != 0) {
            Log.d(TAG, "失败 InitListener init()" + " code = " + code);
        } else {
            // 初始化成功之后播放最近一次请求的文本
            mTts.startSpeaking(words,null);
        }

    }
}
