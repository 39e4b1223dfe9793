/*
 * Holds app-wide settings as one singleton. Each public var delegates its reads and writes to a
 * private PersistentProperty built from a string key and a default, and that default's type
 * (Boolean, Long, Int or String) fixes the var's type. diyCancelled is the exception: a plain
 * in-memory flag with no key behind it.
 */
package app.prefs

import android.annotation.SuppressLint

import app.persistence.PersistentProperty

/**
 * Suppresses only the lint static-field-leak warning for this object; it changes nothing at
 * runtime.
 */
@SuppressLint("StaticFieldLeak")
object AppPreferences {

    /** Set when the DIY screen closes: DiyPetRepository stops generating on it. */
    @Volatile
    @JvmField
    var diyCancelled: Boolean = false

    /**
     * Each pair follows one pattern: the private holder carries the key and default, and the
     * public var uses `by` so callers read and assign it like a normal field.
     */
    private val confirmEvaPref = PersistentProperty("is_confirm_eva", false)
    var isConfirmEva by confirmEvaPref

    /**
     * The default is written as 0L so this var is a Long, not an Int.
     */
    private val lastEvaTimePref = PersistentProperty("last_eva_time", 0L)
    var lastEvaTime by lastEvaTimePref

    private val firstLaunchPref = PersistentProperty("config_is_first_launch", true)
    var isFirstLaunch by firstLaunchPref

    private val houseNamePref = PersistentProperty("house_name", "Little Buddy")
    var houseName by houseNamePref

    private val addedBuddyPref = PersistentProperty("is_added_buddy", false)
    var isAddedBuddy by addedBuddyPref

    private val firstAddBuddyPref = PersistentProperty("is_first_add_buddy", true)
    var isFirstAddBuddy by firstAddBuddyPref

    private val uploadInstallFbPref = PersistentProperty("is_upload_install_fb", false)
    var isUploadInstallFb by uploadInstallFbPref

    private val requestGaidPref = PersistentProperty("config_is_request_gaid", false)
    var isRequestGaid by requestGaidPref

    /**
     * Defaults to 100 rather than 0 until something assigns a value.
     */
    private val lastBatteryLevelPref = PersistentProperty("last_battery_level", 100)
    var lastBatteryLevel by lastBatteryLevelPref

    private val startWorkerPref = PersistentProperty("is_start_worker", false)
    var isStartWorker by startWorkerPref

    /**
     * The holder is given only the key string, and here it differs from the property name by a
     * suffix.
     */
    private val firstAdjustPref = PersistentProperty("is_first_adjust_2", true)
    var isFirstAdjust by firstAdjustPref

    /**
     * The key and the property name differ, so look up the stored value by "times_enter_info".
     */
    private val timesInfoWithin3Pref = PersistentProperty("times_enter_info", 0)
    var timesInfoWithin3 by timesInfoWithin3Pref

    private val finishBeginnerTaskPref = PersistentProperty("is_finish_beginner_task", false)
    var isFinishBeginnerTask by finishBeginnerTaskPref

    private val firstAdoptPref = PersistentProperty("is_first_adopt", true)
    var isFirstAdopt by firstAdoptPref

    private val hasAdoptedDiyPref = PersistentProperty("has_adopted_diy", false)
    var hasAdoptedDIY by hasAdoptedDiyPref

    private val behaviorTimePref = PersistentProperty("behavior_time", 0)
    var behaviorTime by behaviorTimePref

    private val promoSourcePref = PersistentProperty("promo_source", "")
    var promoSource by promoSourcePref

    private val promoCampaignPref = PersistentProperty("promo_campaign", "")
    var promoCampaign by promoCampaignPref

    private val promoAdgroupPref = PersistentProperty("promo_adgroup", "")
    var promoAdgroup by promoAdgroupPref

    private val promoCreativePref = PersistentProperty("promo_creative", "")
    var promoCreative by promoCreativePref

    private val showBehaviorIsLandscapePref = PersistentProperty("show_behavior_is_landscape", false)
    var showBehaviorIsLandscape by showBehaviorIsLandscapePref

    /** Times the purchase screen has opened by itself (at most three). */
    private val iapShowCountPref = PersistentProperty("iap_show_count", 0)
    /**
     * Int counter starting at 0.
     */
    var iapShowCount by iapShowCountPref

    /**
     * Starts as an empty String, not null, so the var's type is non-null String.
     */
    private val userIdPref = PersistentProperty("user_id", "")
    var userId by userIdPref
}
