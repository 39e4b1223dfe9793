// Stand-in for Firebase datatransport's runtime, as analytics.ActionTask's library branch uses it: there is no backend
// to upload to.
package runtime;

public class TransportRuntime {
    private static final TransportRuntime INSTANCE = new TransportRuntime();

    public final Uploader uploader = new Uploader();

    public static TransportRuntime getInstance() {
        return INSTANCE;
    }

    public static class Uploader {
        public void upload(EncodedEvent event, int attempt) {
        }
    }
}
