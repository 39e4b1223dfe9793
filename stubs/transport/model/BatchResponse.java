// Stand-in for Firebase datatransport's response type, as ads.nativeads.NativeAdLoadedAdapter's library branch uses it.
package transport.model;

public class BatchResponse {
    public long waitMillis;
}
