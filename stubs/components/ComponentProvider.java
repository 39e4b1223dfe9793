// Stand-in for a Firebase component-runtime internal that ads.nativeads.CallbackAdapter's library branch uses, in
// the app's rewarded-ad fallback; no app path reaches it.
package components;

public interface ComponentProvider<T> {
    T get();
}
