// Stand-in for a Firebase encoders type that ads.nativeads.NativeAdLoadedAdapter's library branch uses; no app path reaches
// it.
package encoding;

public class EncodingException extends RuntimeException {
    public EncodingException(String message) {
        super(message);
    }
}
