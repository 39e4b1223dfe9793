package splash

import com.teltatra.desktoppet.ui.splash.SplashActivity
import kotlinx.coroutines.flow.collect
import com.teltatra.common.model.Resource

/**
 * Collects the pet data and saves each successful result, then does the same for the pet item data.
 */
suspend fun SplashActivity.loadData() {
    // collect suspends until this flow ends, so the item fetch starts only afterwards.
    configRepo.fetchPetData().collect { result ->
        when (result) {
            is Resource.Success -> {
                // Null data and non-success results are skipped; collecting runs the update flow.
                result.data?.let { configRepo.updatePet(it).collect() }
            }
            else -> Unit
        }
    }

    remoteConfig.fetchDiyPetData().collect { result ->
        when (result) {
            is Resource.Success -> {
                result.data?.let { remoteConfig.updatePetData(it).collect() }
            }
            else -> Unit
        }
    }
}
