/*
 * Wraps an InputStream and, on array reads, passes each chunk to ExercisesUtils.decode together
 * with the stream position where that chunk starts. The other operations delegate to the wrapped
 * stream, and bytesRead follows the position across reads, skips and resets.
 */
package app.stream;

import com.zj.lib.guidetips.ExercisesUtils;

import java.io.IOException;
import java.io.InputStream;

@SuppressWarnings("WeakerAccess")
public class DecodingInputStream extends InputStream {

    public volatile InputStream inputStream;

    /**
     * Count of bytes consumed from the wrapped stream, passed to decode as the starting position
     * of the next chunk.
     */
    public long bytesRead = 0;

    public DecodingInputStream(InputStream inputStream) {
        super();
        this.inputStream = inputStream;
    }

    @Override
    public int available() throws IOException {
        return inputStream.available();
    }

    @Override
    public void close() throws IOException {
        inputStream.close();
    }

    @Override
    public synchronized void mark(int readlimit) {
        inputStream.mark(readlimit);
    }

    @Override
    public boolean markSupported() {
        return inputStream.markSupported();
    }

    @Override
    public int read() throws IOException {
        return inputStream.read();
    }

    @Override
    public int read(byte[] buffer) throws IOException {
        return read(buffer, 0, buffer.length);
    }

    @Override
    public int read(byte[] buffer, int byteOffset, int byteCount) throws IOException {
        int newByteCount = inputStream.read(buffer, byteOffset, byteCount);
        // Decoding uses bytesRead before it is advanced, so after a first read of 100 bytes the
        // second read passes position 100.
        ExercisesUtils.decode(buffer, byteOffset, byteCount, bytesRead);
        if (newByteCount != -1) {
            bytesRead += newByteCount;
        }
        return newByteCount;
    }

    @Override
    public synchronized void reset() throws IOException {
        inputStream.reset();
        bytesRead = 0L;
    }

    @Override
    public long skip(long byteCount) throws IOException {
        // Skipped bytes still advance the position, so later decode calls receive the true stream
        // offset.
        long s = inputStream.skip(byteCount);
        bytesRead += s;
        return s;
    }
}
