package app.ads.rewarded;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

import java.util.Objects;

import logging.Logger;

/**
 * Marks on the AdMob rewarded loader that the user earned the reward.
 */
public final class RewardEarnedListener implements OnUserEarnedRewardListener {
    public final AdmobRewardedLoader manager;

    public RewardEarnedListener(AdmobRewardedLoader manager) {
        this.manager = manager;
    }

    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {
        // A null manager fails here, before anything is logged or the flag is set.
        Objects.requireNonNull(manager);
        Logger.log("RewardedAd mRewardedAd onUserEarnedReward");
        // This only sets the flag to true. The show callbacks read it when the ad is dismissed and
        // pass it to the close handler.
        manager.userEarnedReward = true;
    }
}
