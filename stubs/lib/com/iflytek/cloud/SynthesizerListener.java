package com.iflytek.cloud;

/**
 * Stand-in for iFlytek MSC's synthesis progress listener. The only caller passes null, and the stand-in
 * synthesizer has no progress to report.
 */
public interface SynthesizerListener {
}
