package app;

/** Whether the reward of a closed rewarded ad was earned (the AdMob show callbacks' name for it). */
public interface RewardCloseHandler {
    void onRewardClosed(boolean rewarded);
}
