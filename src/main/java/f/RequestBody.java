package f;

import javax.annotation.Nullable;

/**
 * A request body backed by a byte array.
 */
public abstract class RequestBody {
  /** Returns the media type of this body. */
  @Nullable public abstract okhttp3.MediaType contentType();

  /**
   * Returns the number of bytes that will be written to {@code sink} in a call to {@link #writeTo(okio.BufferedSink)}.
   */
  public abstract long contentLength();

  /** Writes the content of this request to {@code sink}. */
  public abstract void writeTo(okio.BufferedSink sink) throws java.io.IOException;

  /**
   * Returns a new request body that transmits {@code content}.
   */
  public static RequestBody create(@Nullable okhttp3.MediaType contentType, byte[] content) {
    // A null array throws a bare NullPointerException here at content.length, before the messaged
    // check in the other overload.
    return create(contentType, content, 0, content.length);
  }

  /**
   * Returns a new request body that transmits {@code byteCount} bytes of {@code content},
   * starting at {@code offset}.
   */
  public static RequestBody create(@Nullable final okhttp3.MediaType contentType, final byte[] content,
      final int offset, final int byteCount) {
    if (content == null) throw new NullPointerException("content == null");
    // Throws if offset or byteCount is negative or offset + byteCount passes the end; e.g. length
    // 10, offset 8, count 4 fails.
    okhttp3.internal.Util.checkOffsetAndCount(content.length, offset, byteCount);
    return new RequestBody() {
      @Override public @Nullable okhttp3.MediaType contentType() {
        return contentType;
      }

      @Override public long contentLength() {
        return byteCount;
      }

      @Override public void writeTo(okio.BufferedSink sink) throws java.io.IOException {
        // The array is kept, not copied, so changes made to it after create() are what gets sent.
        sink.write(content, offset, byteCount);
      }
    };
  }
}
