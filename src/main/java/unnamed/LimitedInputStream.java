package unnamed;

import androidx.annotation.NonNull;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * An {@link InputStream} wrapper that limits the number of bytes that can be
 * read after {@link #mark(int)}.
 */
public class LimitedInputStream extends FilterInputStream {
    /**
     * Integer.MIN_VALUE means no mark is active and reads are not limited. Any other value is the
     * number of bytes still allowed before the mark would be overrun.
     */
    public int markLimit = Integer.MIN_VALUE;

    public LimitedInputStream(@NonNull final InputStream in) {
        super(in);
    }

    /**
     * Clamps the provided {@code byteCount} to be less than or equal to
     * {@link #markLimit}. Returns {@code -1} if {@link #markLimit} is {@code 0}.
     */
    public final long clampToLimit(final long byteCount) {
        if (markLimit == 0) {
            return -1;
        }
        // A byteCount at or below the limit is returned unchanged. For example, with a limit of
        // 10, a request for 64 becomes 10 and a request for 4 stays 4.
        if (markLimit != Integer.MIN_VALUE && byteCount > markLimit) {
            return markLimit;
        }
        return byteCount;
    }

    /**
     * If the {@link #markLimit} isn't {@link Integer#MIN_VALUE} and
     * {@code bytesRead} isn't {@code -1}, subtracts {@code bytesRead} from
     * {@link #markLimit}.
     */
    public final void consumeLimit(final long bytesRead) {
        // A bytesRead of -1 (end of stream) is ignored, so it never raises the remaining limit.
        if (markLimit != Integer.MIN_VALUE && bytesRead != -1) {
            markLimit -= bytesRead;
        }
    }

    /**
     * Returns {@link InputStream#available()} or {@link #markLimit} if
     * {@link #markLimit} is not {@link Integer#MIN_VALUE}, whichever is smaller.
     */
    @Override
    public int available() throws IOException {
        return markLimit == Integer.MIN_VALUE ? super.available() : Math.min(markLimit, super.available());
    }

    @Override
    public synchronized void mark(final int readLimit) {
        super.mark(readLimit);
        markLimit = readLimit;
    }

    @Override
    public int read() throws IOException {
        if (clampToLimit(1) == -1) {
            return -1;
        }
        final int read = super.read();
        consumeLimit(1);
        return read;
    }

    @Override
    public int read(@NonNull final byte[] b, final int offset, final int length) throws IOException {
        // The cast is safe because length is an int and the clamp only lowers it or returns -1.
        final int byteCount = (int) clampToLimit(length);
        if (byteCount == -1) {
            return -1;
        }
        final int read = super.read(b, offset, byteCount);
        consumeLimit(read);
        return read;
    }

    @Override
    public synchronized void reset() throws IOException {
        super.reset();
        // Reset clears the limit, so reads after reset are unlimited until the next mark.
        markLimit = Integer.MIN_VALUE;
    }

    @Override
    public long skip(final long byteCount) throws IOException {
        final long bytes = clampToLimit(byteCount);
        // Skip reports 0 rather than -1 once the limit is used up, since skip counts bytes and
        // never signals end of stream.
        if (bytes == -1) {
            return 0;
        }
        final long read = super.skip(bytes);
        consumeLimit(read);
        return read;
    }

}
