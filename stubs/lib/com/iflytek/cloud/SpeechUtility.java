package com.iflytek.cloud;

import android.content.Context;

/**
 * Stand-in for iFlytek MSC's SpeechUtility (served by no registry): the speech engine is not here. Creating the
 * utility brings the stand-in engine up, so that SpeechSynthesizer.createSynthesizer returns a synthesizer.
 */
public class SpeechUtility {
    static SpeechUtility utility;

    private SpeechUtility() {
    }

    public static SpeechUtility createUtility(Context context) {
        utility = new SpeechUtility();
        return utility;
    }
}
