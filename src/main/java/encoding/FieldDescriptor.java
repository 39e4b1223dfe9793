/*
 * A value object that names a field for a FieldEncoder and carries extra properties keyed by
 * class. Equality needs both the name and the properties map to match, and hashCode combines the
 * same two parts, so equal descriptors always hash alike.
 */
package encoding;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.Map;

public final class FieldDescriptor
{

    public final String name;

    public final Map<Class<?>, Object> properties;

    /**
     * Creates the descriptor for a field with the given {@code name} and no properties.
     */
    @NonNull
    public static FieldDescriptor of(@NonNull String name)
    {
        // With an empty map, the result equals any other descriptor that has this name and no
        // properties.
        return new FieldDescriptor(name, Collections.emptyMap());
    }

    public FieldDescriptor(String name, Map<Class<?>, Object> properties)
    {
        this.name = name;
        this.properties = properties;
    }

    @Override
    public boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        } else if (!(o instanceof FieldDescriptor))
        {
            return false;
        } else
        {
            FieldDescriptor field = (FieldDescriptor) o;
            return this.name.equals(field.name) && this.properties.equals(field.properties);
        }
    }

    @Override
    public int hashCode()
    {
        // For example, a name whose hash is 7 with an empty map (hash 0) gives 7 * 31 + 0 = 217.
        // Overflow wraps silently, which does no harm to a hash.
        return this.name.hashCode() * 31 + this.properties.hashCode();
    }

    @Override
    @NonNull
    public String toString()
    {
        // Only the property values are printed, not their class keys.
        return "FieldDescriptor{name=" + this.name + ", properties=" + this.properties.values() + "}";
    }

}
