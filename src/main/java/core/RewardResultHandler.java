package core;

/** Whether the reward of a closed rewarded ad was earned (the AdMob show task's name for it). */
public interface RewardResultHandler {
    void onResult(boolean rewarded);
}
