package app.ads.rewarded;

import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;

import java.util.Objects;

import logging.Logger;

/**
 * One class serves several callback roles. owner is cast differently in each method, so it must
 * match the role this instance was registered for.
 */
public final class RewardEarnedListener implements OnUserEarnedRewardListener {
    public final Object owner;

    public RewardEarnedListener(Object owner) {
        this.owner = owner;
    }

    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {
        AdmobRewardedLoader manager = (AdmobRewardedLoader) this.owner;
        // A null owner fails here, before anything is logged or the flag is set.
        Objects.requireNonNull(manager);
        Logger.log("RewardedAd mRewardedAd onUserEarnedReward");
        // This only sets the flag to true. The show callbacks read it when the ad is dismissed and
        // pass it to the close handler.
        manager.userEarnedReward = true;
    }
}
