package com.teltatra.desktoppet.ui.diy

import android.view.View
import app.prefs.AppPreferences
import com.teltatra.desktoppet.data.entity.Pet
import com.teltatra.desktoppet.ui.list.BuddyDetailActivity

/** Where the process screen goes once the DIY pet is made. */
object DiyPetViewStateDispatcher {
    /**
     * Marks the DIY pet as made, so the park opens its page from now on, then opens that page
     * (where it is put on screen) in place of the process screen.
     */
    fun openDiyPetDetail(pet: Pet, root: View, activity: ProcessCropActivity) {
        AppPreferences.hasAdoptedDIY = true
        root.post {
            activity.startActivity(BuddyDetailActivity.createIntent(activity, pet))
            activity.finish()
        }
    }
}
