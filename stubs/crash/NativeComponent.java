// Stand-in for a Crashlytics internal that ads.nativeads.CallbackAdapter's library branch uses; no app path reaches it.
package crash;

public interface NativeComponent {
}
