package com.teltatra.desktoppet.ui.list

import app.click.PetUnlockPopup

class RewardedVideoCallback(
    val unlockPopup: PetUnlockPopup,
    val detailActivity: BuddyDetailActivity,
    val isSpecial: Boolean,
) : (Boolean) -> Unit {
    /**
     * Tracked even when the reward is denied; only a grant runs unlockAnimation.
     */
    override fun invoke(granted: Boolean) {
        unlockPopup.trackUnlock(1, "Rewarded_Video")
        if (granted) {
            detailActivity.unlockAnimation(isSpecial)
        }
    }
}
