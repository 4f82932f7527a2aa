package f;

import javax.annotation.Nullable;

/**
 * A request body backed by a byte array.
 */
public abstract class a0 {
  /** Returns the media type of this body. */
  @Nullable public abstract okhttp3.MediaType b();

  /**
   * Returns the number of bytes that will be written to {@code sink} in a call to {@link #a(okio.BufferedSink)}.
   */
  public abstract long a();

  /** Writes the content of this request to {@code sink}. */
  public abstract void a(okio.BufferedSink sink) throws java.io.IOException;

  /**
   * Returns a new request body that transmits {@code content}.
   */
  public static a0 a(@Nullable okhttp3.MediaType contentType, byte[] content) {
    return a(contentType, content, 0, content.length);
  }

  /**
   * Returns a new request body that transmits {@code byteCount} bytes of {@code content},
   * starting at {@code offset}.
   */
  public static a0 a(@Nullable final okhttp3.MediaType contentType, final byte[] content,
      final int offset, final int byteCount) {
    if (content == null) throw new NullPointerException("content == null");
    okhttp3.internal.Util.checkOffsetAndCount(content.length, offset, byteCount);
    return new a0() {
      @Override public @Nullable okhttp3.MediaType b() {
        return contentType;
      }

      @Override public long a() {
        return byteCount;
      }

      @Override public void a(okio.BufferedSink sink) throws java.io.IOException {
        sink.write(content, offset, byteCount);
      }
    };
  }
}
