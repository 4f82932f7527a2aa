package f;

import java.io.Closeable;

import javax.annotation.Nullable;

/**
 * A response body read from a source. Closing it releases the source.
 */
public abstract class c0 implements Closeable {
  /**
   * Returns a new response body that reads {@code contentLength} bytes from {@code source}.
   */

  public static c0 a(@Nullable final okhttp3.MediaType contentType,
                                    final long contentLength, okio.BufferedSource source) {
    if (source == null) throw new NullPointerException("source == null");
    return new c0() {
      @Override public long a() {
        return contentLength;
      }

      @Override public okio.BufferedSource e() {
        return source;
      }
    };
  }

  /**
   * Returns a new response body that transmits {@code content}.
   */
  public static c0 a(@Nullable okhttp3.MediaType contentType, byte[] content) {
    okio.Buffer buffer = new okio.Buffer();
    buffer.write(content);
    return a(contentType, content.length, buffer);
  }

  /**
   * Returns the number of bytes in this body.
   */
  public abstract long a();

  /** Returns a source for reading from this body. */
  public abstract okio.BufferedSource e();

  /**
   * Closes the source of this body.
   */
  @Override public void close() {
    okhttp3.internal.Util.closeQuietly(e());
  }
}
