// Stand-in for a library callback type that ads.nativeads.NativeAdLoadedAdapter's library branch uses; no app path reaches
// it.
package functions;

public interface UnaryAction {
    void invoke(Object value);
}
