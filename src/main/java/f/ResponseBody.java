package f;

import java.io.Closeable;

import javax.annotation.Nullable;

/**
 * A response body read from a source. Closing it releases the source.
 */
public abstract class ResponseBody implements Closeable {
  /**
   * Returns a new response body that reads {@code contentLength} bytes from {@code source}.
   */

  public static ResponseBody create(@Nullable final okhttp3.MediaType contentType,
                                    final long contentLength, okio.BufferedSource source) {
    // A null source is rejected when the body is made, not on the first read.
    if (source == null) throw new NullPointerException("source == null");
    return new ResponseBody() {
      @Override public long contentLength() {
        return contentLength;
      }

      @Override public okio.BufferedSource source() {
        return source;
      }
    };
  }

  /**
   * Returns a new response body that transmits {@code content}.
   */
  public static ResponseBody create(@Nullable okhttp3.MediaType contentType, byte[] content) {
    // The bytes go into a fresh buffer, so contentLength is the array's length and the body can be
    // read once.
    okio.Buffer buffer = new okio.Buffer();
    buffer.write(content);
    return create(contentType, content.length, buffer);
  }

  /**
   * Returns the number of bytes in this body.
   */
  public abstract long contentLength();

  /** Returns a source for reading from this body. */
  public abstract okio.BufferedSource source();

  /**
   * Closes the source of this body.
   */
  @Override public void close() {
    // Exceptions from closing are swallowed, except runtime ones, so close() declares no
    // IOException.
    okhttp3.internal.Util.closeQuietly(source());
  }
}
