package io.linereader;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * The charsets the readers of this package accept.
 */
public final class Encodings {
    public static final Charset ASCII = StandardCharsets.US_ASCII;

    private Encodings() {}
}
