package com.teltatra.desktoppet.ui.list

import app.click.PetUnlockPopup

class InterstitialCallback(
    val unlockPopup: PetUnlockPopup,
    val detailActivity: BuddyDetailActivity,
    val isSpecial: Boolean,
) : () -> Unit {
    /**
     * Unlike the rewarded path, unlockAnimation runs whenever this callback fires.
     */
    override fun invoke() {
        unlockPopup.trackUnlock(1, "Interstitial")
        detailActivity.unlockAnimation(isSpecial)
    }
}
