/*
 * Handles a pet tap on the list screen. It logs ParkPageClick with the pet name and then branches
 * on that name. "vote" opens the vote screen. "diy" either looks up pet 8888 or requests pet
 * 9999's page, depending on whether 9999 is downloaded. Every other pet waits for the interstitial
 * step and then opens detail or download.
 */
package app.buddy.callbacks

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import androidx.room.Room
import app.ads.InterstitialManager
import app.db.migrations.PetMigration1To2
import app.db.migrations.PetMigration2To3
import app.prefs.AppPreferences
import app.service.PetSpriteRenderer
import com.blankj.utilcode.util.ActivityUtils
import com.teltatra.desktoppet.data.entity.Pet
import com.teltatra.desktoppet.data.local.AppDatabase
import com.teltatra.desktoppet.ui.diy.DIYGuideActivity
import com.teltatra.desktoppet.ui.download.DownloadActivity
import com.teltatra.desktoppet.ui.list.BuddyDetailActivity
import com.teltatra.desktoppet.ui.list.BuddyListActivity
import com.teltatra.desktoppet.ui.vote.VoteActivity
import analytics.Analytics
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BuddyListPetClickHandler(
    private val activity: BuddyListActivity,
) : (Pet) -> Unit {
    override fun invoke(pet: Pet) {
        val name = pet.name
        val params = Bundle().apply {
            putString("pet_name", name)
        }
        Analytics.logEvent("ParkPageClick", params)
        if (pet.name == "vote") {
            ActivityUtils.startActivity(VoteActivity::class.java)
        } else if (pet.name == "diy") {
            // DIY Pet
            if (PetSpriteRenderer.isPetDownloaded(9999)) {
                // The lookup and the navigation after it run in the activity's lifecycle scope, so
                // they are cancelled if the activity is destroyed first.
                activity.lifecycleScope.launch {
                    // The AppDatabase is queried in a worker thread
                    val defaultPet: Pet? = withContext(Dispatchers.IO) {
                        // Create the database singleton on first use
                        if (AppDatabase.instance == null) {
                            // Double-checked creation: the second null test inside the lock stops
                            // two threads that both saw null from each building a database.
                            synchronized(AppDatabase::class) {
                                if (AppDatabase.instance == null) {
                                    // Registering both migrations lets an existing "pet" database
                                    // at version 1 or 2 be migrated forward when it is opened.
                                    AppDatabase.instance = Room.databaseBuilder(activity, AppDatabase::class.java, "pet")
                                        .allowMainThreadQueries()
                                        .addMigrations(PetMigration1To2())
                                        .addMigrations(PetMigration2To3())
                                        .build()
                                }
                            }
                        }
                        AppDatabase.instance!!.petDao().findPetById(8888)
                    }
                    // Pet 8888's page is requested only if the DIY preference is set and the row
                    // exists. If either is missing, the guide opens instead.
                    if (AppPreferences.hasAdoptedDIY && defaultPet != null) {
                        activity.viewModel.requestPetPage(8888)
                    } else {
                        ActivityUtils.startActivity(DIYGuideActivity::class.java)
                    }
                }

            } else {
                // When 9999 is not yet downloaded, its page is requested through the view model.
                activity.viewModel.requestPetPage(9999)
            }
        } else {
            // Navigation runs in the interstitial's completion lambda, so the download check
            // happens only when that lambda is called.
            InterstitialManager.showInterstitial(activity, "inter_park", true) {
                if (PetSpriteRenderer.isPetDownloaded(pet.id)) {
                    activity.startActivity(BuddyDetailActivity.createIntent(activity, pet))
                } else {
                    activity.startActivity(
                        DownloadActivity.createIntent(
                            activity,
                            pet,
                            0
                        )
                    )

                }
            }
        }
    }
}
