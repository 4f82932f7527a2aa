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

  public static c0 a(@Nullable final v contentType,
                                    final long contentLength, g.e_2 source) {
    if (source == null) throw new NullPointerException("source == null");
    return new c0() {
      @Override public long a() {
        return contentLength;
      }

      @Override public g.e_2 e() {
        return source;
      }
    };
  }

  /**
   * Returns a new response body that transmits {@code content}.
   */
  public static c0 a(@Nullable v contentType, byte[] content) {
    g.c_2 buffer = new g.c_2();
    buffer.write_2(content);
    return a(contentType, content.length, buffer);
  }

  /**
   * Returns the number of bytes in this body.
   */
  public abstract long a();

  /** Returns a source for reading from this body. */
  public abstract g.e_2 e();

  /**
   * Closes the source of this body.
   */
  @Override public void close() {
    f.f0.c_2.a(e());
  }
}
