package barcode;

import java.util.Map;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

/**
 * BarcodeWriterFactory implements this by choosing a concrete writer per format.
 */
public interface BarcodeWriter
{
    /**
     * Encodes {@code contents} into an {@linkplain BitMatrix barcode}.
     *
     * @param contents The contents to encode in the barcode.
     * @param format   The barcode format to generate.
     * @param width    The preferred width in pixels.
     * @param height   The preferred height in pixels.
     * @param hints    Additional encoding hints.
     * @return The generated barcode as a {@link BitMatrix}.
     * @throws WriterException Thrown if encoding fails.
     */
    BitMatrix encode(String contents,
                            BarcodeFormat format,
                            int width,
                            int height,
                            Map<EncodeHintType, ?> hints) throws WriterException;
}
