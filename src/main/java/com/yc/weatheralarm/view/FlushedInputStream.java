/*
 * Input stream wrapper whose skip keeps going until the requested count is reached or the stream
 * ends.
 */
package com.yc.weatheralarm.view;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Skips reliably by reading a single byte whenever the wrapped stream skips none.
 */
public class FlushedInputStream extends FilterInputStream {
    public FlushedInputStream(final InputStream inputStream) {
        super(inputStream);
    }

    @Override
    public long skip(final long n) throws IOException {
        // Returns fewer than n only at end of stream, and 0 at once when n is zero or less. For n
        // = 10, wrapped skips of 4 and then 0 are followed by a one-byte read, making 5, and later
        // skips continue from there.
        long totalBytesSkipped = 0L;
        while (totalBytesSkipped < n) {
            long bytesSkipped = in.skip(n - totalBytesSkipped);
            if (bytesSkipped == 0L) {
                // Consumes one byte of the wrapped stream; a negative result means end of stream
                // and ends the loop with the count so far.
                int r = read();
                if (r < 0) {
                    break;
                }
                bytesSkipped = 1L;
            }
            totalBytesSkipped += bytesSkipped;
        }
        return totalBytesSkipped;
    }
}
