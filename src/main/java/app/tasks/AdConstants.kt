package app.tasks

import ads.show.ShowListener

object AdConstants {
    /** A native-ad show listener with nothing to do: the screens that only show the ad pass it. */
    @JvmField
    val DEFAULT_CALLBACK: ShowListener = object : ShowListener {}
}
