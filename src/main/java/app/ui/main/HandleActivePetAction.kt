/*
 * Refreshes the main page for a new list of active pets. It looks up each pet's name in the Room
 * database and logs a page-view event with those names and whether overlay drawing is allowed. It
 * then clears and refills the pet layouts held by the activity's view model and shows or hides the
 * four slot views and the empty-state views by count. For one or two pets it pins ivEmpty to the
 * first unused slot. It may also schedule the overlay permission prompt half a second later.
 */
package app.ui.main

import android.os.Bundle
import android.os.Handler
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import androidx.room.Room
import analytics.Analytics
import app.db.migrations.PetMigration1To2
import app.db.migrations.PetMigration2To3
import app.prefs.AppPreferences
import permission.PermissionHelper as PermissionUtils
import com.teltatra.desktoppet.data.entity.ActivePet
import com.teltatra.desktoppet.data.local.AppDatabase
import com.teltatra.desktoppet.R

/**
 * Shows the active pets on the main page and logs the page view.
 */
class HandleActivePetAction(private val activity: com.teltatra.desktoppet.ui.main.MainActivity) : (List<ActivePet>) -> Unit {
    override fun invoke(activePets: List<ActivePet>) {
        val names = StringBuilder()
        for (ap in activePets) {
            // Builds the shared database instance on first use
            if (AppDatabase.instance == null) {
                // The second null check inside the lock stops two threads that both saw null from
                // each building a database.
                synchronized(AppDatabase::class) {
                    if (AppDatabase.instance == null) {
                        val builder = Room.databaseBuilder(activity, AppDatabase::class.java, "pet")
                        // Lets the findById call below run synchronously on the calling thread.
                        builder.allowMainThreadQueries()
                        builder.addMigrations(PetMigration1To2())
                        builder.addMigrations(PetMigration2To3())
                        AppDatabase.instance = builder.build()
                    }
                }
            }
            val db = AppDatabase.instance!!
            // Pets with no matching row are skipped and left out of the names. Each name is
            // followed by ", ", so pets named A and B give "A, B, ".
            val pet = db.petDao().findById(ap.petID) ?: continue
            names.append(pet.name).append(", ")
        }
        val permissions = mutableListOf<String>()
        if (PermissionUtils.canDrawOverlays(activity)) permissions.add("over_other_apps")
        // A list's toString gives "[over_other_apps]" when overlays are allowed and "[]"
        // otherwise.
        val authorizes = permissions.toString()
        val bundle = Bundle()
        bundle.putString("authorizes", authorizes)
        bundle.putString("pet", names.toString())
        Analytics.logEvent("MainPageView", bundle)

        // Every layout is emptied first so that slots past the new count drop their old pets.
        for (petLayout in activity.petListViewModel.petLayouts) {
            petLayout.removeAllViews()
        }

        for (i in activePets.indices) {
            // Pets beyond the number of layouts get no view but are still counted in petCount.
            if (i < activity.petListViewModel.petLayouts.size) {
                val view = activity.petListViewModel.petLayouts[i]
                // Posting defers filling the layout until the view's message queue runs it.
                view.post(PetLayoutRunnable(activity, activePets[i], view))
            }
        }
        activity.petListViewModel.petCount = activePets.size

        // A size is never negative, so this holds for 0 to 4 pets; with five or more, the slot and
        // empty-state views keep their previous state.
        if (activePets.size in 0..4) {
            val layouts = arrayOf(activity.binding.layout1, activity.binding.layout2, activity.binding.layout3, activity.binding.layout4)
            val constraintSet = ConstraintSet()
            for (j in 0 until activePets.size) layouts[j].visibility = View.VISIBLE
            // With two pets, for example, layouts 0 and 1 become visible and layouts 2 and 3
            // invisible.
            for (j in activePets.size..3) layouts[j].visibility = View.INVISIBLE

            when (activePets.size) {
                0 -> {
                    activity.applyStatusBarColor(com.teltatra.desktoppet.R.color.white)
                    activity.binding.ivEmpty.visibility = View.INVISIBLE
                    activity.binding.pageEmpty.root.visibility = View.VISIBLE
                }
                1, 2 -> {
                    activity.applyStatusBarColor(R.color.main_bg)
                    constraintSet.clone(activity.binding.container)
                    // Indexing by the count selects the first empty slot; one pet gives layout2,
                    // so ivEmpty's top lines up with that slot's top.
                    val petView = layouts[activePets.size]
                    constraintSet.connect(activity.binding.ivEmpty.id, ConstraintSet.TOP, petView.id, ConstraintSet.TOP)
                    constraintSet.applyTo(activity.binding.container)
                    activity.binding.ivEmpty.visibility = View.VISIBLE
                    activity.binding.pageEmpty.root.visibility = View.INVISIBLE
                }
                3, 4 -> {
                    activity.applyStatusBarColor(R.color.main_bg)
                    activity.binding.ivEmpty.visibility = View.INVISIBLE
                    activity.binding.pageEmpty.root.visibility = View.INVISIBLE
                }
            }

            if (activePets.isNotEmpty()) {
                val isFromEmptyPopInfo = activity.intent?.getBooleanExtra("is_pop_info", false) ?: false
                // Prompts when the activity was opened with is_pop_info, or once after the first
                // adoption: the prompt clears isFirstAddBuddy.
                if (isFromEmptyPopInfo || (AppPreferences.isAddedBuddy && AppPreferences.isFirstAddBuddy)) {
                    AppPreferences.isFirstAddBuddy = false
                    // Handler() binds to the current thread's looper and runs the prompt 500 ms
                    // later.
                    Handler().postDelayed({
                        RequestOverlayPermissionAction(activity).invoke()
                    }, 500)
                }
            }
        }
    }
}
