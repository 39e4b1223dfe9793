// Stand-in for a Firebase encoders type that ads.nativeads.CallbackAdapter2's library branch (a datatransport upload)
// uses; no app path reaches it.
package encoding;

public interface DataEncoder {
}
