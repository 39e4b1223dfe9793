/*
 * Writes single values in a chain: each add call returns a context so the calls can be strung
 * together, and any call may throw IOException.
 */
package encoding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;

public interface ValueEncoderContext
{

    @NonNull
    ValueEncoderContext addString(@Nullable String value) throws IOException;

    @NonNull
    ValueEncoderContext addBoolean(boolean value) throws IOException;

}
