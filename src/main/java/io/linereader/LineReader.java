package io.linereader;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

/**
 * 以指定编码读取一行的阅读器。
 */
public class LineReader implements Closeable {

    /**
     * Underlying input stream.
     */
    public final InputStream stream;

    /**
     * Buffer holding the data.
     */
    public byte[] buf;

    /**
     * Current position in the buffer.
     */
    public int pos;

    /**
     * Number of bytes in the buffer.
     */
    public int end;

    /**
     * Charset per la lettura dello stream.
     */
    public final Charset charset;

    /**
     * 创建新的 {@code LineReader}，使用指定的字符编码.
     *
     * @param stream    输入流.
     * @param cs        输入流的字符编码 {@code Charset}.
     * @throws NullPointerException 如果是 {@code cs} {@code null}.
     * @throws IllegalArgumentException 如果字符编码无法支持.
     * @see java.nio.charset.Charset
     */
    public LineReader(InputStream stream, Charset cs) {
        if (cs == null) throw new NullPointerException();
        // Only ASCII is accepted, so a single '\n' byte always ends a line and no character can be
        // split across a buffer refill.
        if (!cs.equals(Encodings.ASCII))
            throw new IllegalArgumentException("Unsupported encoding");
        this.stream = stream;
        this.charset = cs;
        this.buf = new byte[8192];
    }

    /**
     * 填充缓冲区.
     *
     * @throws EOFException 如果流已结束
     */
    public final void fill() throws IOException {
        // Overwrites the buffer, so bytes from pos to end must be used or copied first. End of
        // stream raises EOFException, so a last line without '\n' is never returned.
        int n = stream.read(buf, 0, buf.length);
        if (n == -1) {
            throw new EOFException();
        }
        pos = 0;
        end = n;
    }

    /**
     * 读取一个文本行.由换行 ({@code '\n'}) 结束， 返
     * 回包含行的内容，在返回的字符串不包含任何行终止符.
     *
     * <p> 如果接收到一个 {@code '\r'} 后跟一个 {@code '\n'}，那么这
     * 两个字符被视为一个单一的行终止符，不包含在返回的字符串中.
     *
     * @return 行的内容
     * @throws EOFException 如果在读到换行之前流已结束
     * @throws IOException 如果阅读器已关闭或发生 I/O 错误
     */
    public String readLine() throws IOException {
        // Locks on the stream so readLine and close never interleave on the same buffer.
        synchronized (stream) {
            if (buf == null) {
                throw new IOException("LineReader is closed");
            }
            // 保证缓冲区不是空的
            if (pos >= end) {
                fill();
            }
            // 寻找下一个换行
            for (int i = pos; i != end; ++i) {
                if (buf[i] == '\n') {
                    // "\r\n" counts as one terminator, and a '\r' anywhere else stays in the line.
                    // The i != pos check keeps buf[i - 1] from reaching a byte before the current
                    // line.
                    int lineEnd = (i != pos && buf[i - 1] == '\r') ? (i - 1) : i;
                    String res = new String(buf, pos, lineEnd - pos, charset.name());
                    // 跳过 '\n'
                    pos = i + 1;
                    return res;
                }
            }

            // 在剩余数据之外多预留 80 字节的容量
            class Out extends ByteArrayOutputStream {
                public Out(int capacity) {
                    super(capacity);
                }

                @Override
                public String toString() {
                    // 移除行结尾的 '\r'
                    int length = (count > 0 && buf[count - 1] == '\r') ? (count - 1) : count;
                    try {
                        return new String(buf, 0, length, charset.name());
                    } catch (UnsupportedEncodingException ex) {
                        // Cannot happen, since every Java platform supports ASCII.
                        throw new AssertionError(ex);
                    }
                }
            }

            // Example: 100 unread bytes give a starting capacity of 180, and the stream grows if
            // the line is longer.
            Out out = new Out(end - pos + 80) {
            };
            for (; ; ) {
                out.write(buf, pos, end - pos);
                // Mark the buffer "needs filling"
                end = -1;
                fill();
                // Try to find the next newline
                for (int i = pos; i != end; ++i) {
                    if (buf[i] == '\n') {
                        // A '\n' at the start of the refill adds nothing, so the line is only what
                        // was already copied.
                        if (i != pos) {
                            out.write(buf, pos, i - pos);
                        }
                        // Skip the '\n' char
                        pos = i + 1;
                        return out.toString();
                    }
                }
            }
        }
    }

    /**
     * {@inheritDoc}
     * <p> 关闭此阅读器，并通过调用 {@link InputStream#close()} 关闭底层流。
     * 之后对 {@code readLine} 的调用将因 {@link IOException} 而失败.
     *
     * @throws IOException If an I/O error occurs
     */
    @Override
    public void close() throws IOException {
        synchronized (stream) {
            if (buf != null) {
                buf = null;
                stream.close();
            }
        }
    }
}
