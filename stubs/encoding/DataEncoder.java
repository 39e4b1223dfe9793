// Stand-in for a Firebase encoders type that ads.nativeads.NativeAdLoadedAdapter's library branch (a datatransport upload)
// uses; no app path reaches it.
package encoding;

public interface DataEncoder {
}
