/*
 * Checks that BarcodeWriterFactory picks a ZXing writer by format and returns a matrix of the
 * requested width and height, and that it throws IllegalArgumentException for MAXICODE.
 */
package barcode

import com.google.zxing.BarcodeFormat
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class BarcodeWriterFactoryTest {
    @Test
    fun encodesByFormatThroughZxing() {
        val qr = BarcodeWriterFactory().encode("desktop pet", BarcodeFormat.QR_CODE, 100, 100, null)
        assertEquals(100, qr.width)
        assertEquals(100, qr.height)
        val code128 = BarcodeWriterFactory().encode("PET-42", BarcodeFormat.CODE_128, 200, 50, null)
        assertEquals(200, code128.width)
    }

    @Test
    fun failsForAFormatWithoutWriter() {
        assertThrows(IllegalArgumentException::class.java) {
            BarcodeWriterFactory().encode("x", BarcodeFormat.MAXICODE, 10, 10, null)
        }
    }
}
