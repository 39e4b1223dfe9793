// Stand-in for a Firebase component-runtime internal that ads.nativeads.CallbackAdapter's library branch uses; no app
// path reaches it.
package components;

public interface DeferredComponent<T> {
    interface Handler<T> {
        void onAvailable(ComponentProvider<T> provider);
    }
}
