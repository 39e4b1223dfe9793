package barcode;

import java.util.Map;

import je.b0_2;

import analytics.j_2;

import bitset.BitMatrix;

import sa.k_2;
import sa.l_2;
import sa.n_2;
import sa.r_2;

/**
 * Encodes with the writer that matches the requested barcode format.
 */
public final class BarcodeWriterFactory implements BarcodeWriter
{
    @Override
    public BitMatrix encode(String contents,
                            BarcodeFormat format,
                            int width,
                            int height,
                            Map<EncodeHintType, ?> hints) throws WriterException
    {
        // A fresh writer is built on every call. A null format throws NullPointerException at the
        // switch.
        BarcodeWriter writer;
        // Cases are the ordinals of the requested format
        switch (format.ordinal())
        {
            case 0:
                writer = new j_2();
                break;
            case 1:
                writer = new sa.b_2();
                break;
            case 2:
                writer = new sa.f_2();
                break;
            case 3:
                writer = new sa.h_2();
                break;
            case 4:
                writer = new sa.d_2();
                break;
            case 5:
                writer = new b0_2();
                break;
            case 6:
                writer = new k_2();
                break;
            case 7:
                writer = new sa.j_2();
                break;
            case 8:
                writer = new l_2();
                break;
            case 10:
                writer = new ta.a_2();
                break;
            case 11:
                writer = new va.a_2();
                break;
            case 14:
                writer = new n_2();
                break;
            case 15:
                writer = new r_2();
                break;
            // Ordinals 9, 12, 13 and anything above 15 have no writer and end here.
            default:
                throw new IllegalArgumentException("No encoder available for format " + format);
        }
        // The chosen writer receives every argument unchanged, including the format.
        return writer.encode(contents, format, width, height, hints);
    }
}
