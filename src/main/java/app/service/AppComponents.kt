package app.service

import android.content.Context
import app.data.PetDataF
import app.data.PetDataG
import app.overlay.FloatWindowController
import app.receivers.ActionReceiver
import app.receivers.BatteryLevelReceiver
import app.receivers.NetworkReceiver
import app.receivers.PackageReceiver
import app.receivers.PowerConnectionReceiver

/**
 * Each property keeps the wrapper returned by lazyDefault, not the receiver or data object itself,
 * so callers unwrap it before use.
 */
class AppComponents(val context: Context) {

    val lazyPackageReceiver = FloatWindowController.lazyDefault { PackageReceiver() }
    val lazyBatteryLevelReceiver = FloatWindowController.lazyDefault { BatteryLevelReceiver() }

    val lazyNetworkReceiver = FloatWindowController.lazyDefault { NetworkReceiver() }
    val lazyActionReceiver = FloatWindowController.lazyDefault { ActionReceiver() }

    val lazyPowerConnectionReceiver = FloatWindowController.lazyDefault { PowerConnectionReceiver() }
    val lazyPetDataF = FloatWindowController.lazyDefault { PetDataF() }
    val lazyPetDataG = FloatWindowController.lazyDefault { PetDataG() }

}
