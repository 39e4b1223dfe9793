package com.teltatra.desktoppet.data

import com.teltatra.desktoppet.data.local.AppDatabase

/** Closes the app's database singleton and forgets it, so the next test opens its own file. */
fun resetDatabase() {
    val field = AppDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }
    (field.get(null) as AppDatabase?)?.close()
    field.set(null, null)
}
