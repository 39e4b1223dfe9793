// Stand-in for a Firebase datatransport internal that ads.nativeads.CallbackAdapter's library branch uses; no app path
// reaches it.
package eventstore;

import storage.StorageFormat;

public interface EventStore {
    StorageFormat FORMAT = new StorageFormat();

    interface Function<T, U> {
        U apply(T input);
    }

    final class Entry {
        public final String first;
        public final String second;
        public final Object extra;

        public Entry(String first, String second, Object extra) {
            this.first = first;
            this.second = second;
            this.extra = extra;
        }
    }
}
