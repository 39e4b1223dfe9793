package barcode;

/**
 * Base exception that never fills in a stack trace.
 */
public abstract class StacklessException extends Exception
{
    /**
     * True only when the Maven Surefire test class path property is set.
     */
    public static final boolean inTestRun = System.getProperty("surefire.test.class.path") != null;
    public static final StackTraceElement[] NO_STACK_TRACE = new StackTraceElement[0];

    /**
     * Never records the calling frames, so creating an instance costs no stack walk.
     */
    @Override
    public final synchronized Throwable fillInStackTrace()
    {
        return null;
    }
}
