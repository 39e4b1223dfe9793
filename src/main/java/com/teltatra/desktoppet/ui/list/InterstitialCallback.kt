package com.teltatra.desktoppet.ui.list

import app.click.PetUnlockPopup

class InterstitialCallback(
    val tracker: PetUnlockPopup,
    val detailActivity: BuddyDetailActivity,
    val rewardFlag: Boolean,
) : () -> Unit {
    /**
     * Unlike the rewarded path, setPetHidden runs whenever this callback fires.
     */
    override fun invoke() {
        tracker.trackUnlock(1, "Interstitial")
        detailActivity.unlockAnimation(rewardFlag)
    }
}
