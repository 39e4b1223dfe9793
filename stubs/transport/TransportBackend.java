// Stand-in for Firebase datatransport's upload backend, as ads.nativeads.NativeAdLoadedAdapter's library branch uses it; no
// app path reaches it.
package transport;

import java.net.URL;

import encoding.DataEncoder;
import transport.model.BatchRequest;

public class TransportBackend {
    public int readTimeout;
    public DataEncoder encoder;

    public static class Request {
        public URL url;
        public String apiKey;
        public BatchRequest body;
    }

    public static class Response {
        public final int code;
        public final URL redirect;
        public final long waitMillis;

        public Response(int code, URL redirect, long waitMillis) {
            this.code = code;
            this.redirect = redirect;
            this.waitMillis = waitMillis;
        }
    }
}
