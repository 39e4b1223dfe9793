/*
 * Groups seven receiver objects, each passed through FloatWindowController.lazyDefault as a lambda
 * that calls the receiver's no-argument constructor. The stored context is not used by any of
 * these properties.
 */
package app.service

import android.content.Context
import app.overlay.FloatWindowController
import app.receivers.ActionReceiver
import app.receivers.BatteryLevelReceiver
import app.receivers.NetworkReceiver
import app.receivers.PackageReceiver
import app.receivers.PermissionReceiver
import app.receivers.PowerConnectionReceiver
import app.receivers.ScreenReceiver

/**
 * Each property keeps the wrapper returned by lazyDefault, not the receiver itself,
 * so callers unwrap it before use.
 */
class AppComponents(val context: Context) {

    val packageReceiver = FloatWindowController.lazyDefault { PackageReceiver() }
    val batteryReceiver = FloatWindowController.lazyDefault { BatteryLevelReceiver() }

    val networkReceiver = FloatWindowController.lazyDefault { NetworkReceiver() }
    /**
     * Backed by ActionReceiver, despite the property's name.
     */
    val userPresentReceiver = FloatWindowController.lazyDefault { ActionReceiver() }

    val powerReceiver = FloatWindowController.lazyDefault { PowerConnectionReceiver() }
    val permissionReceiver = FloatWindowController.lazyDefault { PermissionReceiver() }
    val screenReceiver = FloatWindowController.lazyDefault { ScreenReceiver() }

}
