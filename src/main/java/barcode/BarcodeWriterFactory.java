/*
 * Picks a ZXing writer that matches the requested BarcodeFormat and passes the whole request on to
 * it, so callers can work through the BarcodeWriter interface instead of naming each writer. A new
 * writer is built on every call and the class has no fields, so separate calls share no state. A
 * format that has no case in the switch is refused before any encoding starts. A failure inside
 * the chosen writer comes back as WriterException.
 */
package barcode;

import java.util.Map;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.Writer;
import com.google.zxing.WriterException;
import com.google.zxing.aztec.AztecWriter;

import com.google.zxing.datamatrix.DataMatrixWriter;

import com.google.zxing.common.BitMatrix;

import com.google.zxing.oned.CodaBarWriter;
import com.google.zxing.oned.Code128Writer;
import com.google.zxing.oned.Code39Writer;
import com.google.zxing.oned.Code93Writer;
import com.google.zxing.oned.EAN13Writer;
import com.google.zxing.oned.EAN8Writer;
import com.google.zxing.oned.ITFWriter;
import com.google.zxing.oned.UPCAWriter;
import com.google.zxing.oned.UPCEWriter;
import com.google.zxing.pdf417.PDF417Writer;
import com.google.zxing.qrcode.QRCodeWriter;

/**
 * Encodes with the writer that matches the requested barcode format.
 */
public final class BarcodeWriterFactory implements BarcodeWriter
{
    /**
     * The result comes only from the chosen writer. Width, height and hints are passed through
     * unchanged, so that writer alone decides how sizes are used and which hints it honours.
     */
    @Override
    public BitMatrix encode(String contents,
                            BarcodeFormat format,
                            int width,
                            int height,
                            Map<EncodeHintType, ?> hints) throws WriterException
    {
        // Has no initial value. Every case assigns it and the default throws, so it is always set
        // before the final encode call.
        Writer writer;
        // Cases name each format that has a writer
        switch (format)
        {
            case AZTEC:
                writer = new AztecWriter();
                break;
            case CODABAR:
                writer = new CodaBarWriter();
                break;
            case CODE_39:
                writer = new Code39Writer();
                break;
            case CODE_93:
                writer = new Code93Writer();
                break;
            case CODE_128:
                writer = new Code128Writer();
                break;
            case DATA_MATRIX:
                writer = new DataMatrixWriter();
                break;
            case EAN_8:
                writer = new EAN8Writer();
                break;
            case EAN_13:
                writer = new EAN13Writer();
                break;
            case ITF:
                writer = new ITFWriter();
                break;
            case PDF_417:
                writer = new PDF417Writer();
                break;
            case QR_CODE:
                writer = new QRCodeWriter();
                break;
            case UPC_A:
                writer = new UPCAWriter();
                break;
            case UPC_E:
                writer = new UPCEWriter();
                break;
            // MAXICODE, RSS_14, RSS_EXPANDED and UPC_EAN_EXTENSION have no writer and end here.
            default:
                // This throws an unchecked IllegalArgumentException, not WriterException, so a
                // caller that catches only WriterException will not handle it. A null format fails
                // earlier, with a NullPointerException from the switch itself.
                throw new IllegalArgumentException("No encoder available for format " + format);
        }
        // The same format is passed on. The case was chosen from that format, so it always matches
        // the format the writer was built for.
        return writer.encode(contents, format, width, height, hints);
    }
}
