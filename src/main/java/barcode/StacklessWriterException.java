package barcode;

/**
 * A shared singleton instance whose stack trace is set to empty.
 */
public final class StacklessWriterException extends StacklessException
{
    public static final StacklessWriterException STACKLESS_INSTANCE = new StacklessWriterException();

    static
    {
        // Runs once at class load, so the shared instance reports the shared empty trace array.
        STACKLESS_INSTANCE.setStackTrace(NO_STACK_TRACE);
    }
}
