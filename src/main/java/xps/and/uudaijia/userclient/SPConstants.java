package xps.and.uudaijia.userclient;

/**
 * SharedPreferences 的键
 */
public interface SPConstants {
    /** 语音播报开关（boolean，默认开） */
    String VOICE_ENABLE = "VOICE_ENABLE";
}
