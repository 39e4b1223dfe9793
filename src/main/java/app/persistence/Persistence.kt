/*
 * Defines a key-value store with typed put and get, plus a companion that turns a
 * Java-serializable value into a URL-encoded string and back. serialize writes the object with
 * Java serialization, reads the bytes as ISO-8859-1 text and then URL-encodes that text.
 * deserialize undoes those steps in reverse order.
 */
package app.persistence

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.net.URLDecoder
import java.net.URLEncoder
import java.nio.charset.Charset

interface Persistence {
  fun <A> put(name: String, o: A)

  /**
   * In MmkvPersistence, o is the value returned when name has nothing stored, and its runtime type
   * chooses how the stored value is read.
   */
  fun <A> get(name: String, o: A): A

  companion object Serializer {
    fun <A> serialize(persistence: Persistence, o: A): String {
      val baos = ByteArrayOutputStream()
      val oos = ObjectOutputStream(baos)
      oos.writeObject(o)
      // ISO-8859-1 maps each byte from 0 to 255 to exactly one char, so encoding back with the
      // same charset restores the exact bytes.
      val str = URLEncoder.encode(baos.toString("ISO-8859-1"), "UTF-8")
      oos.close()
      baos.close()
      return str
    }

    fun <A : Any?> deserialize(persistence: Persistence, str: String): A {
      @Suppress("NAME_SHADOWING")
      val str = URLDecoder.decode(str, "UTF-8")
      val stream = ByteArrayInputStream(str.toByteArray(Charset.forName("ISO-8859-1")))
      val ois = ObjectInputStream(stream)
      val o = ois.readObject()
      ois.close()
      stream.close()
      @Suppress("UNCHECKED_CAST")
      return o as A
    }

  }
}
