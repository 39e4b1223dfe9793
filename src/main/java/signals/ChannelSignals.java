package signals;

/**
 * The token the channel copies pass to kotlinx's continuations.
 */
public final class ChannelSignals {
    /**
     * kotlinx's own resume token: a CancellableContinuation's tryResume hands it out, and its
     * completeResume takes back only that token.
     */
    public static final Object RESUME_TOKEN = kotlinx.coroutines.CancellableContinuationImplKt.RESUME_TOKEN;

    private ChannelSignals() {}
}
