package ads.show;

/**
 * Told how a native ad show went: shown (AdMob impression), complete (rendered, or nothing to render) or failed
 * (placement off). Each has nothing to do unless the screen needs it.
 */
public interface ShowListener {
    default void onShown() {
    }

    default void onComplete() {
    }

    default void onShowFailed() {
    }
}
