/*
 * Refreshes regular pets and then DIY pets, one after the other. Each successful, non-null fetch
 * result is written back through the same repository's updatePet.
 */
package app.buddy.callbacks

import com.teltatra.common.model.Resource
import com.teltatra.desktoppet.ui.list.BuddyListActivity
import kotlinx.coroutines.flow.collect

suspend fun BuddyListActivity.loadData() {
    petRepository.fetchPetData()
        .collect { resource ->
            if (resource is Resource.Success) {
                val petVO = resource.data
                if (petVO != null) {
                    // The empty collect() runs the cold update flow to completion before the next
                    // fetch emission is handled.
                    petRepository.updatePet(petVO).collect()
                }
            }
        }

    // This starts only after the first fetch flow has completed.
    diyPetRepository.fetchDiyPetData()
        .collect { resource ->
            if (resource is Resource.Success) {
                val petVO = resource.data
                if (petVO != null) {
                    diyPetRepository.updatePet(petVO).collect()
                }
            }
        }
}
