package com.iflytek.cloud;

/** Stand-in for iFlytek MSC's init listener (see SpeechSynthesizer). Code 0 means success. */
public interface InitListener {
    void onInit(int code);
}
