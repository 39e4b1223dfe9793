package actions;

/** A rewarded ad's load has ended (the AdMob load callbacks' name for it). */
public interface ActionRunnable {
    void run();
}
