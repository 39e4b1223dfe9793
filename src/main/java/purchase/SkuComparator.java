/*
 * Sorts billing product details by price in micros, cheapest first; the one shared instance holds
 * no state.
 */
package purchase;

import com.android.billingclient.api.SkuDetails;

import java.util.Comparator;

/** Orders products by price, cheapest first. */
public final class SkuComparator implements Comparator<SkuDetails> {
    public static final SkuComparator INSTANCE = new SkuComparator();

    @Override
    public int compare(SkuDetails a, SkuDetails b) {
        // Long.compare keeps the sign right where subtracting two large micro amounts could
        // overflow.
        return Long.compare(a.getPriceAmountMicros(), b.getPriceAmountMicros());
    }
}
