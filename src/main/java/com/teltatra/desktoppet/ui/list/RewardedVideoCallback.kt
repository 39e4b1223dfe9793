package com.teltatra.desktoppet.ui.list

import app.click.PetUnlockPopup

class RewardedVideoCallback(
    val tracker: PetUnlockPopup,
    val detailActivity: BuddyDetailActivity,
    val rewardFlag: Boolean,
) : (Boolean) -> Unit {
    /**
     * Tracked even when the reward is denied; only a grant applies setPetHidden.
     */
    override fun invoke(granted: Boolean) {
        tracker.trackUnlock(1, "Rewarded_Video")
        if (granted) {
            detailActivity.unlockAnimation(rewardFlag)
        }
    }
}
