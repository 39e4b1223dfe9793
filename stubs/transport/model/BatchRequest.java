// Stand-in for Firebase datatransport's request body type, as ads.nativeads.CallbackAdapter2's library branch uses it.
package transport.model;

public class BatchRequest {
}
