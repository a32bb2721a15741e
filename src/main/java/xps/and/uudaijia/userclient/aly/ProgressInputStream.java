/*
 * Wraps an input stream and reports bytes read so far to an OSS progress callback, passing null as
 * the request. Only single-byte read is overridden, and InputStream's inherited bulk reads go
 * through it byte by byte, so they are counted too.
 */
package xps.and.uudaijia.userclient.aly;

import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;

import java.io.IOException;
import java.io.InputStream;

/**
 * 包装输入流，按读取的字节数回调进度
 */

public class   ProgressInputStream extends InputStream {
    private OSSProgressCallback progressCallback;
    private long totalSize;
    private long currentSize = 0;
    private InputStream stream;
    private long step=1;
    public ProgressInputStream(InputStream stream, OSSProgressCallback callback, long totalSize ) {
        this.stream = stream;
        this.progressCallback = callback;
        this.totalSize = totalSize;
        // 大约每读取百分之一回调一次
        if (totalSize>100) {
            // Example: totalSize 5000 gives step 50, so the callback fires every 50 bytes; at 100
            // or less step stays 1 and every byte is reported.
            step=totalSize/100;
        }
    }

    @Override
    public int read() throws IOException {
        int result = stream.read();
        if (result == -1) return result;
        currentSize++;
        // The equality check also reports the last byte when totalSize is not a multiple of step.
        if (currentSize % step == 0 || currentSize == totalSize) {
            progressCallback.onProgress(null, currentSize, totalSize );
        }
        return result;
    }

    /** Closes the wrapped stream. */
    @Override
    public void close() throws IOException {
        stream.close();
    }
}
