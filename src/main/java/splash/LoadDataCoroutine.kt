package splash

import com.teltatra.desktoppet.ui.splash.SplashActivity
import kotlinx.coroutines.flow.collect
import com.teltatra.common.model.Resource

/**
 * Collects the pet data and saves each successful result, then does the same for the pet item data.
 */
suspend fun SplashActivity.loadData() {
    // collect suspends until this flow ends, so the item fetch starts only afterwards.
    petRepository.fetchPetData().collect { result ->
        when (result) {
            is Resource.Success -> {
                // Null data and non-success results are skipped; collecting runs the update flow.
                result.data?.let { petRepository.updatePet(it).collect() }
            }
            else -> Unit
        }
    }

    diyPetRepository.fetchDiyPetData().collect { result ->
        when (result) {
            is Resource.Success -> {
                result.data?.let { diyPetRepository.updatePetData(it).collect() }
            }
            else -> Unit
        }
    }
}
