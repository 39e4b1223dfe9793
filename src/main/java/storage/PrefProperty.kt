package storage

import android.content.Context
import app.persistence.MmkvPersistence
import app.persistence.Persistence
import app.persistence.PersistentProperty

/** The key-value store and its MMKV implementation under the names App uses. */
typealias KeyValueStore = Persistence

typealias MmkvStore = MmkvPersistence

/** [PersistentProperty]'s store and app context under the names App sets them by. */
object PrefProperty {
    var store: KeyValueStore
        get() = PersistentProperty.persistence
        set(value) {
            PersistentProperty.persistence = value
        }

    var context: Context
        get() = PersistentProperty.appContext
        set(value) {
            PersistentProperty.appContext = value
        }
}
