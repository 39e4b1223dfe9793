package adapi;

/**
 * A rewarded ad: its load reports when it has ended, and its close reports whether the reward was earned.
 */
public interface RewardAdApi {
    /** Told when a load has ended; the load callbacks call it under either name. */
    interface ShowResultCallback extends loading.AdLoadHandler, actions.ActionRunnable {
    }

    /** Told on close whether the reward was earned; the show callbacks call it under any of these names. */
    interface RewardCloseListener extends rewards.RewardResultHandler, app.RewardCloseHandler {
    }
}
