/*
 * Buffered stream that counts the bytes handed to the caller and reports the running total to an
 * optional listener after each successful read. Both read overloads route through onRead. Progress
 * is reported only when the total passed to the constructor is positive.
 */
package com.vellatix.hyitong.easy.utils;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 带读取进度回调的输入流
 */
public class InputStreamWrapper extends BufferedInputStream {
    private final long bytesTotal;
    private long bytesLoaded;
    private InputStreamProgressListener listener;

    public InputStreamWrapper(InputStream in, int size, long bytesTotal) {
        super(in, size);
        this.bytesTotal = bytesTotal;
    }

    public void setProgressListener(InputStreamProgressListener listener) {
        this.listener = listener;
    }

    @Override
    public synchronized int read() throws IOException {
        // End of stream (-1) is not counted.
        int b = super.read();
        if (b != -1) {
            onRead(1);
        }
        return b;
    }

    @Override
    public synchronized int read(byte[] buffer, int offset, int count) throws IOException {
        // A result of 0 or -1 adds nothing, and n may be smaller than count.
        int n = super.read(buffer, offset, count);
        if (n > 0) {
            onRead(n);
        }
        return n;
    }

    private void onRead(int n) {
        bytesLoaded += n;
        // 总长度未知(<=0)时不回调进度
        if (listener != null && bytesTotal > 0) {
            // Example: 512 of 2048 bytes reports 0.25. The ratio can exceed 1 if the stated total
            // is smaller than the actual stream.
            listener.onProgress((float) bytesLoaded / bytesTotal, bytesLoaded, bytesTotal);
        }
    }

    public interface InputStreamProgressListener {
        void onProgress(float progressValue, long bytesLoaded, long bytesTotal);
    }
}
