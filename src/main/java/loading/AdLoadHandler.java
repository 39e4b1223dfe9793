package loading;

/** A rewarded ad's load has ended. */
public interface AdLoadHandler {
    void onLoadFinished();
}
