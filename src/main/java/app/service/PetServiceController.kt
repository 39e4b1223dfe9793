/*
 * Starts the pet service and sends it add and remove commands. Each command is an Intent aimed at
 * PetService, built by createServiceIntent. addPet and removePet put the id under "pet_id" and set
 * their own action, then go through sendToService, which uses startForegroundService on API 26 and
 * above. startServiceIfStopped first looks for PetService among the running services and starts it
 * only when it is not found, guarded by the shared starting flag.
 */
package app.service

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.Looper
import app.startup.StartupPolicy
import app.pet.engine.DelayedTask
import com.blankj.utilcode.util.Utils
import com.teltatra.desktoppet.App
import com.teltatra.desktoppet.service.PetService
import java.util.concurrent.atomic.AtomicBoolean

object PetServiceController {
    /**
     * Set before a start attempt and cleared once the start is made or throws; while set, later
     * calls do not start the service again.
     */
    val starting = AtomicBoolean(false)

    fun addPet(petId: Int) {
        val intent = createServiceIntent()
        intent.putExtra("pet_id", petId)
        intent.action = "com.teltatra.desktoppet.add"
        sendToService(intent)
    }

    fun startServiceIfStopped() {
        val context = App.instance

        val className = PetService::class.java.name
        var isRunning = false
        // Any failure while listing running services is swallowed and leaves isRunning false. The
        // method then goes on to try a start.
        try {
            val activityManager = Utils.getApp().getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            // Integer.MAX_VALUE asks for every entry, and the match is by PetService's class name
            // alone.
            val runningServiceInfos = activityManager.getRunningServices(Integer.MAX_VALUE)
            if (runningServiceInfos != null && runningServiceInfos.size != 0) {
                for (serviceInfo in runningServiceInfos) {
                    if (className == serviceInfo.service.className) {
                        isRunning = true
                        break
                    }
                }
            }
        } catch (e: Exception) {
        }
        if (!isRunning) {
            if (!starting.get()) {
                try {
                    starting.set(true)
                    val startIntent = createServiceIntent()
                    startIntent.action = "com.teltatra.desktoppet.start"
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        // When a delay is wanted, the start runs on the main looper 5000 ms later.
                        // starting stays true for those 5 seconds, so calls made in that window
                        // start nothing.
                        if(StartupPolicy.instance.shouldDelayStart()) {
                            Handler(Looper.getMainLooper()).postDelayed(DelayedTask({
                                context.startForegroundService(startIntent)
                                starting.set(false)
                            }, 1), 5000)
                        }else{
                            context.startForegroundService(startIntent)
                            starting.set(false)
                        }
                    } else {
                        context.startService(startIntent)
                        starting.set(false)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    starting.set(false)
                }
            }
        }
    }

    fun createServiceIntent(): Intent {
        return Intent(App.instance, PetService::class.java)
    }

    fun removePet(petId: Int) {
        val intent = createServiceIntent()
        intent.putExtra("pet_id", petId)
        intent.action = "com.teltatra.desktoppet.remove"
        sendToService(intent)
    }

    /**
     * Failures are printed and dropped, so callers of addPet or removePet get no sign that the
     * command did not reach the service.
     */
    fun sendToService(intent: Intent) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                App.instance.startForegroundService(intent)
            } else {
                App.instance.startService(intent)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
