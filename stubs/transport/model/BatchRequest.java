// Stand-in for Firebase datatransport's request body type, as ads.nativeads.NativeAdLoadedAdapter's library branch uses it.
package transport.model;

public class BatchRequest {
}
