package encoding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;

/**
 * Every add method returns an encoder so calls can be chained, and each may throw IOException.
 */
public interface FieldEncoder
{

    /**
     * Set the value in this field as an int.
     */
    @NonNull
    FieldEncoder addInt(@NonNull FieldDescriptor descriptor, int value) throws IOException;

    /**
     * Set the value in this field as a long.
     */
    @NonNull
    FieldEncoder addLong(@NonNull FieldDescriptor descriptor, long value) throws IOException;

    /**
     * Set the value in this field as a boolean.
     */
    @NonNull
    FieldEncoder addBoolean(@NonNull FieldDescriptor descriptor, boolean value) throws IOException;

    /**
     * Set the value in this field as an object.
     */
    @NonNull
    FieldEncoder addObject(@NonNull FieldDescriptor descriptor, @Nullable Object value) throws IOException;

}
