package app.ads.rewarded;

import app.ServiceBinder;
import app.ServiceConnector;

import com.applovin.exoplayer2.c.i_2;
import com.applovin.exoplayer2.i.k_2;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.Objects;

import logging.Logger;

/**
 * One class serves several callback roles. owner is cast differently in each method, so it must
 * match the role this instance was registered for.
 */
public final class RewardEarnedListener implements OnUserEarnedRewardListener, i_2.a_2, OnCompleteListener {
    public final Object owner;

    public RewardEarnedListener(Object owner) {
        this.owner = owner;
    }

    @Override
    public void onComplete(Task task) {
        ServiceConnector.BindRequest request = (ServiceConnector.BindRequest) this.owner;
        int counter = ServiceBinder.counter;
        request.finish();
    }

    @Override
    public void onUserEarnedReward(RewardItem rewardItem) {
        RewardedAdManager manager = (RewardedAdManager) this.owner;
        // A null owner fails here, before anything is logged or the flag is set.
        Objects.requireNonNull(manager);
        Logger.log("RewardedAd mRewardedAd onUserEarnedReward");
        // This only sets the flag to true. The show callbacks read it when the ad is dismissed and
        // pass it to the close handler.
        manager.userEarnedReward = true;
    }

    @Override
    public void releaseOutputBuffer(i_2 outputBuffer) {
        com.applovin.exoplayer2.i.c_2.a((com.applovin.exoplayer2.i.c_2) this.owner, (k_2) outputBuffer);
    }
}
