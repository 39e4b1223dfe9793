/*
 * Checks FieldDescriptor equality: of(name) equals a descriptor with that name and an empty
 * property map, with an equal hash, while another name or an added property makes them unequal.
 */
package encoding

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test

class FieldDescriptorTest {
    @Test
    fun descriptorsMatchByNameAndProperties() {
        val withProperty = FieldDescriptor("count", mapOf<Class<*>, Any>(Int::class.java to 1))
        assertEquals(FieldDescriptor.of("count"), FieldDescriptor("count", emptyMap()))
        assertEquals(FieldDescriptor.of("count").hashCode(), FieldDescriptor("count", emptyMap()).hashCode())
        assertNotEquals(FieldDescriptor.of("count"), withProperty)
        assertNotEquals(FieldDescriptor.of("count"), FieldDescriptor.of("total"))
        // toString lists only the property values, so the Int key is absent and 1 shows as [1].
        assertEquals("FieldDescriptor{name=count, properties=[1]}", withProperty.toString())
    }
}
