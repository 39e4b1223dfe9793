package rewards;

/** Whether the reward of a closed rewarded ad was earned. */
public interface RewardResultHandler {
    void onResult(boolean rewarded);
}
