// Stand-in for Firebase datatransport's TransportImpl, as analytics.ActionTask's library branch uses it: its context
// gives the event to upload at a priority.
package runtime;

import transport.Priority;
import transport.Transport;

public class TransportImpl<T> implements Transport<T> {
    public final Context context = new Context();

    public static class Context {
        public EncodedEvent withPriority(Priority priority) {
            return new EncodedEvent();
        }
    }
}
